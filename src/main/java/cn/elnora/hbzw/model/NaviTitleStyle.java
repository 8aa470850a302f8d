/*
 * Holds title-bar settings: the bar type, search and picker options, keyboard display, the title
 * text, color and position to change, and the search text to restore next time. Every string field
 * stays null-free through its accessors: setters store an empty string for null, and getters
 * return one for an unset field. The only non-string setting, searchClearContent, defaults to
 * false.
 */
package cn.elnora.hbzw.model;

/**
 * 标题栏设置
 */
public class NaviTitleStyle{

	/**
	 * Kept as free text with no check against a set of known types, so callers must match the
	 * exact strings they expect.
	 */
	private String naviType;  //标题类型
	/**
	 * A string flag, not a boolean. An unset value reads as an empty string, which is distinct
	 * from any explicit value a caller might test for.
	 */
	private String showKeyBoard;  //是否显示系统键盘
	private String searchType; //搜索类型
	private String pickerType; //pickerView类型
	private String searchPlaceholder; //搜索框提示
	private String titleMethod; //需要改变的标题位置
	private String titleColor; //需要改变的标题颜色
	private String titleName; //需要改变的标题名字
	private String searchContent;//搜索完成之后搜索框里面保存的内容，方便下次打开标题检索

	//searchClearContent    是否需要清理当前搜索框的文字(默认不清除)
	private boolean searchClearContent = false;

	public String getNaviType() {
		return naviType == null ? "" : naviType;
	}

	public String getPickerType() {
		return pickerType == null ? "" : pickerType;
	}

	public String getSearchContent() {
		return searchContent == null ? "" : searchContent;
	}

	public String getSearchPlaceholder() {
		return searchPlaceholder == null ? "" : searchPlaceholder;
	}

	public String getSearchType() {
		return searchType == null ? "" : searchType;
	}

	public String getShowKeyBoard() {
		return showKeyBoard == null ? "" : showKeyBoard;
	}

	public String getTitleColor() {
		return titleColor == null ? "" : titleColor;
	}

	public String getTitleMethod() {
		return titleMethod == null ? "" : titleMethod;
	}

	public String getTitleName() {
		return titleName == null ? "" : titleName;
	}

	public boolean isSearchClearContent() {
		return searchClearContent;
	}

	public void setNaviType(String naviType) {
		this.naviType = naviType == null ? "" : naviType;
	}

	public void setPickerType(String pickerType) {
		this.pickerType = pickerType == null ? "" : pickerType;
	}

	public void setSearchClearContent(boolean searchClearContent) {
		this.searchClearContent = searchClearContent;
	}

	public void setSearchContent(String searchContent) {
		this.searchContent = searchContent == null ? "" : searchContent;
	}

	public void setSearchPlaceholder(String searchPlaceholder) {
		this.searchPlaceholder = searchPlaceholder == null ? "" : searchPlaceholder;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType == null ? "" : searchType;
	}

	public void setShowKeyBoard(String showKeyBoard) {
		this.showKeyBoard = showKeyBoard == null ? "" : showKeyBoard;
	}

	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor == null ? "" : titleColor;
	}

	public void setTitleMethod(String titleMethod) {
		this.titleMethod = titleMethod == null ? "" : titleMethod;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName == null ? "" : titleName;
	}
}
