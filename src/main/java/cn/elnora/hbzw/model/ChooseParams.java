/*
 * Carries the settings for a local selection page: the title text, the option lines, where the
 * title-bar button sits, the layout style, whether an "all" option exists, and the list of item
 * data. String fields are kept null-free by both setters and getters, which map null to an empty
 * string. The boolean and the list are passed through as given.
 */
package cn.elnora.hbzw.model;

import java.util.List;

/**
 * 本地选择
 */
public class ChooseParams{

	private String title;  //	选择页面的标题
	private String firstLine;  // 第一行选项
	private String secondLine;  //第二行选项
	private String titleLocation;//标题栏，右边按钮的位置，在标题的左边或右边 （left=左边，right=右边）
	private String type;  //标题样式，三种样式（“title+firstLine” / “title+secondLine”/ “title+firstLine+secondLine”）
	/**
	 * Kept as a string rather than a boolean, so callers compare text such as "true". A missing
	 * value reads as an empty string, not as false.
	 */
	private String hasAll; //是否有“全部”选项（true和false）
	private String singleColumns; //每一个选项都是全宽的单列栏（不支持“title+secondLine”）（isTitleBold为粗体字的则不可点击）
	private boolean isTitleBold;  //选项是否为加粗字体（true和false，点击项会直接返回上一页，并且不会出现其他选项）
 	private List<Object> listData; // 列表中每一个item的数据

	public String getFirstLine() {
		return firstLine == null ? "" : firstLine;
	}

	public String getHasAll() {
		return hasAll == null ? "" : hasAll;
	}

	/**
	 * Unlike the string getters, this returns null when no list was set. It hands back the same
	 * list object that was stored, so changes the caller makes to it show up here.
	 */
	public List<Object> getListData() {
		return listData;
	}

	public String getSecondLine() {
		return secondLine == null ? "" : secondLine;
	}

	public String getSingleColumns() {
		return singleColumns == null ? "" : singleColumns;
	}

	public String getTitle() {
		return title == null ? "" : title;
	}

	public String getTitleLocation() {
		return titleLocation == null ? "" : titleLocation;
	}

	public String getType() {
		return type == null ? "" : type;
	}

	public boolean isTitleBold() {
		return isTitleBold;
	}

	public void setFirstLine(String firstLine) {
		this.firstLine = firstLine == null ? "" : firstLine;
	}

	public void setHasAll(String hasAll) {
		this.hasAll = hasAll == null ? "" : hasAll;
	}

	public void setListData(List<Object> listData) {
		this.listData = listData;
	}

	public void setSecondLine(String secondLine) {
		this.secondLine = secondLine == null ? "" : secondLine;
	}

	public void setSingleColumns(String singleColumns) {
		this.singleColumns = singleColumns == null ? "" : singleColumns;
	}

	public void setTitle(String title) {
		this.title = title == null ? "" : title;
	}

	public void setTitleBold(boolean titleBold) {
		isTitleBold = titleBold;
	}

	public void setTitleLocation(String titleLocation) {
		this.titleLocation = titleLocation == null ? "" : titleLocation;
	}

	public void setType(String type) {
		this.type = type == null ? "" : type;
	}
}
