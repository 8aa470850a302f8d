/*
 * Holds one notice record: its text, summary, image and link; who created and sent it and to whom;
 * the creation and publish times; the read and pinned flags; and its status and type. Every field
 * is a string, and none can be read as null: each setter stores an empty string for null, and each
 * getter returns one when the field was never set. Flags such as isRead, the two isTop fields and
 * the times are kept as raw text with no parsing or checking, so callers compare or convert them
 * themselves.
 */
package cn.elnora.hbzw.model;

public class NoticeBean {

    private String content;
    /**
     * Held as text exactly as supplied. Nothing here parses it, so comparisons on this value are
     * string comparisons unless the caller converts it.
     */
    private String createTime;
    private String createUser;
    private String id;
    private String imgUrl;
    private String introduction;
    /**
     * Text rather than a boolean. A notice never given a value reads as an empty string, so a
     * check for a specific marker string treats it as not matching.
     */
    private String isRead;
    private String isTopApp;
    /**
     * Separate from isTopApp. The two pinned flags are set and read on their own, and nothing here
     * keeps them in step.
     */
    private String isTopPortal;
    /**
     * Returned as supplied. Unlike LinkInfo.getLinkUrl, no server address is added to a relative
     * link here.
     */
    private String linkUrl;
    private String publishTime;
    private String sendArea;
    private String sendBy;
    private String sendFor;
    private String sendPort;
    private String status;
    private String title;
    private String type;

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getCreateUser() {
        return createUser == null ? "" : createUser;
    }

    /**
     * An unset id reads as an empty string, so two notices without ids compare equal by id.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public String getImgUrl() {
        return imgUrl == null ? "" : imgUrl;
    }

    public String getIntroduction() {
        return introduction == null ? "" : introduction;
    }

    public String getIsRead() {
        return isRead == null ? "" : isRead;
    }

    public String getIsTopApp() {
        return isTopApp == null ? "" : isTopApp;
    }

    public String getIsTopPortal() {
        return isTopPortal == null ? "" : isTopPortal;
    }

    public String getLinkUrl() {
        return linkUrl == null ? "" : linkUrl;
    }

    public String getPublishTime() {
        return publishTime == null ? "" : publishTime;
    }

    public String getSendArea() {
        return sendArea == null ? "" : sendArea;
    }

    public String getSendBy() {
        return sendBy == null ? "" : sendBy;
    }

    public String getSendFor() {
        return sendFor == null ? "" : sendFor;
    }

    public String getSendPort() {
        return sendPort == null ? "" : sendPort;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime == null ? "" : createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser == null ? "" : createUser;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl == null ? "" : imgUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction == null ? "" : introduction;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead == null ? "" : isRead;
    }

    public void setIsTopApp(String isTopApp) {
        this.isTopApp = isTopApp == null ? "" : isTopApp;
    }

    public void setIsTopPortal(String isTopPortal) {
        this.isTopPortal = isTopPortal == null ? "" : isTopPortal;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl == null ? "" : linkUrl;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime == null ? "" : publishTime;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea == null ? "" : sendArea;
    }

    public void setSendBy(String sendBy) {
        this.sendBy = sendBy == null ? "" : sendBy;
    }

    public void setSendFor(String sendFor) {
        this.sendFor = sendFor == null ? "" : sendFor;
    }

    public void setSendPort(String sendPort) {
        this.sendPort = sendPort == null ? "" : sendPort;
    }

    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }
}
