/*
 * Describes how to open a page: the link and how to load it, the title-bar color, text and
 * buttons, refresh behaviour, parameters from the previous page, and a few flags. It extends
 * BaseBean and exposes a CREATOR built from this class for BaseBean's creator mechanism. Most
 * string getters and setters replace null with an empty string, but id, eventTypeForCollect and
 * the internalFunction setter keep null as given. getLinkUrl is the one method with logic: it
 * turns a relative link into a full address and writes the result back into the field.
 */
package cn.elnora.hbzw.model;

import android.text.TextUtils;

import cn.elnora.hbzw.base.BaseBean;
import cn.elnora.hbzw.constant.HtmlUrl;

import java.util.List;
import java.util.Map;

/**
 * 打开页面的参数
 */
public class LinkInfo extends BaseBean {

    public static final BaseBean.Creator<LinkInfo> CREATOR = new BaseBean.Creator<>(LinkInfo.class);
    private String id;  // 标题的唯一标识号
    private String naviColor;  //标题栏的颜色
    private String pageType;  //打开新页面的样式
    private String refreshForGoBack; // 后台刷新新方式：返回上页时后台刷新
    private String refreshFordropdown; //是否下拉刷新（yes/no）
    private String webPageID; //微信应用ID
    private String closeCurrentPage; // 是否关闭当前页面,yes（关闭当前应用的页面进入当前选择的应用，即切换应用）
    private List<TitleButtonItem> rightBarButtonItems; //  标题栏右边的按钮
    //	linkUrl 网址链接（以http、file或content开头的按原样使用；包含jssdk的表示加载本地代码；其余的加上服务器地址）
    private String linkUrl;
    private String title;
    private String leftTitle; //标题栏的内容
    //	parDicForLastPage    上一页传过来的参数
    private Map<String, Object> parDicForLastPage;
    //	leftBarButtonItems   标题栏左边的按钮，可以多个View
    private List<TitleButtonItem> leftBarButtonItems;
    //	pageLevel	pageLevel ，标题栏左边按钮数量，-1表示全部切换到左边
    private String pageLevel;
    //	internalFunction	navigationbar.hide:设置是否隐藏当前窗口navigatonbar;  targetwindow.torefreshonshow:设置从新窗口返回上个窗口时是否刷新上个窗口
    private String internalFunction;
    //	hideNavi	是否显示导航  no / absent（显示），式样：absent
    private String hideNavi = "new";
    //  urlType 参数决定 linkUrl 的url类型。safari表示已safari打开，download表示已下载方式打开，默认为打开webView网页
    private String urlType;
    //  一个通过 H5 方式调用的 js 方法
    private String reloadForLogin;
    private String content;

    private NaviTitleStyle naviTitleStyle;
    private int[] iconArr; //数组，有icon时传值，0代表默认

	/**
	 * Starts as an empty string, but its setter stores null as given, so getEventTypeForCollect
	 * can return null after setEventTypeForCollect(null).
	 */
	private String eventTypeForCollect = "";

    public String getCloseCurrentPage() {
        return closeCurrentPage == null ? "" : closeCurrentPage;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getEventTypeForCollect() {
		return eventTypeForCollect;
	}

    /**
     * Returns "new" for a fresh object, because the field starts with that value. Only an explicit
     * null passed to the setter yields an empty string.
     */
    public String getHideNavi() {
        return hideNavi == null ? "" : hideNavi;
    }

    /**
     * When no array was set, each call returns a fresh one-element array holding 0, so writes into
     * it are not kept. An array that was set is returned by reference.
     */
    public int[] getIconArr() {
        return iconArr == null ? new int[]{0} : iconArr;
    }

    /**
     * Unlike most getters here, this returns null when no id was set.
     */
    public String getId() {
        return id;
    }

    /**
     * The getter maps null to an empty string, but the setter stores null unchanged, so the field
     * itself may hold null.
     */
    public String getInternalFunction() {
        return internalFunction == null ? "" : internalFunction;
    }

    /**
     * Lists and maps in this class are returned as stored and may be null. They have no empty
     * default, unlike the string getters.
     */
    public List<TitleButtonItem> getLeftBarButtonItems() {
        return leftBarButtonItems;
    }

    public String getLeftTitle() {
        return leftTitle == null ? "" : leftTitle;
    }

    /**
     * Rewrites linkUrl in place, so reading the link also changes the stored field.
     */
    public String getLinkUrl() {
        if (!TextUtils.isEmpty(linkUrl)){
            if (!linkUrl.trim().startsWith("http") && !linkUrl.startsWith("file") && !linkUrl.startsWith("content")){
                // A relative link containing "jssdk" anywhere, not only at the start, is loaded
                // from the app's bundled assets.
                if (linkUrl.contains("jssdk")){
                    //本地加载
                    linkUrl = "file:///android_asset/web/pages/"+linkUrl;
                }else {
                    linkUrl = HtmlUrl.HEAD_HTTP + linkUrl;
                }
            }
        }
        // Null gives an empty string. Surrounding spaces are removed only from the returned value,
        // not from the stored field.
        return linkUrl == null ? "" : linkUrl.trim();
    }

    public String getNaviColor() {
        return naviColor == null ? "" : naviColor;
    }

    public NaviTitleStyle getNaviTitleStyle() {
        return naviTitleStyle;
    }

    public String getPageLevel() {
        return pageLevel == null ? "" : pageLevel;
    }

    public String getPageType() {
        return pageType == null ? "" : pageType;
    }

    public Map<String, Object> getParDicForLastPage() {
        return parDicForLastPage;
    }

    public String getRefreshForGoBack() {
        return refreshForGoBack == null ? "" : refreshForGoBack;
    }

    public String getRefreshFordropdown() {
        return refreshFordropdown == null ? "" : refreshFordropdown;
    }

    public String getReloadForLogin() {
        return reloadForLogin == null ? "" : reloadForLogin;
    }

    public List<TitleButtonItem> getRightBarButtonItems() {
        return rightBarButtonItems;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUrlType() {
        return urlType == null ? "" : urlType;
    }

    public String getWebPageID() {
        return webPageID == null ? "" : webPageID;
    }

    public void setCloseCurrentPage(String closeCurrentPage) {
        this.closeCurrentPage = closeCurrentPage == null ? "" : closeCurrentPage;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public void setEventTypeForCollect(String eventTypeForCollect) {
		this.eventTypeForCollect = eventTypeForCollect;
	}

    public void setHideNavi(String hideNavi) {
        this.hideNavi = hideNavi == null ? "" : hideNavi;
    }

    public void setIconArr(int[] iconArr) {
        this.iconArr = iconArr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInternalFunction(String internalFunction) {
        this.internalFunction = internalFunction;
    }

    public void setLeftBarButtonItems(List<TitleButtonItem> leftBarButtonItems) {
        this.leftBarButtonItems = leftBarButtonItems;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle == null ? "" : leftTitle;
    }

    /**
     * Stores the link as given, null included. Expansion to a full address happens later, in
     * getLinkUrl.
     */
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNaviColor(String naviColor) {
        this.naviColor = naviColor == null ? "" : naviColor;
    }

    public void setNaviTitleStyle(NaviTitleStyle naviTitleStyle) {
        this.naviTitleStyle = naviTitleStyle;
    }

    public void setPageLevel(String pageLevel) {
        this.pageLevel = pageLevel == null ? "" : pageLevel;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType == null ? "" : pageType;
    }

    public void setParDicForLastPage(Map<String, Object> parDicForLastPage) {
        this.parDicForLastPage = parDicForLastPage;
    }

    public void setRefreshForGoBack(String refreshForGoBack) {
        this.refreshForGoBack = refreshForGoBack == null ? "" : refreshForGoBack;
    }

    public void setRefreshFordropdown(String refreshFordropdown) {
        this.refreshFordropdown = refreshFordropdown == null ? "" : refreshFordropdown;
    }

    public void setReloadForLogin(String reloadForLogin) {
        this.reloadForLogin = reloadForLogin == null ? "" : reloadForLogin;
    }

    public void setRightBarButtonItems(List<TitleButtonItem> rightBarButtonItems) {
        this.rightBarButtonItems = rightBarButtonItems;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType == null ? "" : urlType;
    }

    public void setWebPageID(String webPageID) {
        this.webPageID = webPageID == null ? "" : webPageID;
    }
}
