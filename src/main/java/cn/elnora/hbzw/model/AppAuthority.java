/*
 * Holds one app entry's id, name, URL, status and visibility flag as a plain bean. Each string
 * setter turns null into an empty string, and each string getter does the same for a field never
 * set, so callers can read any string without a null check.
 */
package cn.elnora.hbzw.model;

public class AppAuthority {
    private String appId;
    private String appName;
    private String appUrl;
    private String status;
    /**
     * Primitive, so it needs no null handling and reads false until setVisible is called.
     */
    private boolean visible;

    public String getAppId() {
        return appId == null ? "" : appId;
    }

    public String getAppName() {
        return appName == null ? "" : appName;
    }

    public String getAppUrl() {
        return appUrl == null ? "" : appUrl;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAppId(String appId) {
        this.appId = appId == null ? "" : appId;
    }

    public void setAppName(String appName) {
        this.appName = appName == null ? "" : appName;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl == null ? "" : appUrl;
    }

    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
