/*
 * Holds H5 page addresses as compile-time constants, each built by appending a page path to
 * HEAD_HTTP.
 */
package cn.elnora.hbzw.constant;

/**
 * Addresses of the H5 pages. A relative linkUrl in LinkInfo is put after HEAD_HTTP.
 */
public class HtmlUrl {

    public static final String HEAD_HTTP = "https://h5.example:10443/";

    /**
     * 我的 - 个人信息
     */
    public static final String MINE_PERSONAL_INFORMATION = HEAD_HTTP + "mine/personalInformation.html";
}
