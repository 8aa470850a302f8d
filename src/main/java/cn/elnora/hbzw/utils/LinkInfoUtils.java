package cn.elnora.hbzw.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.elnora.hbzw.activity.WebContainerActivity;
import cn.elnora.hbzw.model.LinkInfo;

/**
 * Opens pages described by a LinkInfo in WebContainerActivity (which reads it from extra "data").
 */
public class LinkInfoUtils {

    public static void startLinkActivity(Context context, LinkInfo linkInfo) {
        Intent intent = new Intent(context, WebContainerActivity.class);
        intent.putExtra("data", linkInfo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens a scanned link as a page of its own.
     */
    public static void gotoScanResult(Activity activity, String url) {
        LinkInfo linkInfo = new LinkInfo();
        linkInfo.setHideNavi("new");
        linkInfo.setLinkUrl(url);
        linkInfo.setIconArr(new int[]{0});
        startLinkActivity(activity, linkInfo);
    }

    /**
     * Opens the settings page of the mine tab; its relative address is put after HtmlUrl.HEAD_HTTP
     * by LinkInfo.
     */
    public static void gotoSetting(Context context) {
        LinkInfo linkInfo = new LinkInfo();
        linkInfo.setHideNavi("new");
        linkInfo.setTitle("设置");
        linkInfo.setLinkUrl("mine/setting.html");
        linkInfo.setIconArr(new int[]{0});
        startLinkActivity(context, linkInfo);
    }
}
