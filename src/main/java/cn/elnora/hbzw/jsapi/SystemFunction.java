/*
 * Object exposed to a WebView page, with methods marked @JavascriptInterface. It holds an optional
 * Activity from its constructor and a MediaControlCenter set through a chaining setter. Its
 * onActivityResult has nothing to do.
 */
package cn.elnora.hbzw.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import cn.elnora.hbzw.utils.MediaControlCenter;

/**
 * The page API namespace "systemFunction". The container also makes instances without an
 * Activity (reflection with the no-arg constructor) to run a method a title button names.
 */
public class SystemFunction {
    /**
     * Null when the no-arg constructor was used.
     */
    private Activity mActivity;
    /**
     * Null until setMediaControlCenter is called.
     */
    private MediaControlCenter mediaControlCenter;

    public SystemFunction() {
    }

    public SystemFunction(Activity activity) {
        mActivity = activity;
    }

    /**
     * 设置媒体资源管理器
     *
     * @param mediaControlCenter 管理器
     * @return this
     */
    public SystemFunction setMediaControlCenter(MediaControlCenter mediaControlCenter) {
        this.mediaControlCenter = mediaControlCenter;
        return this;
    }

    /**
     * None of this namespace's methods start another screen, so no result is waited for.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 联系客服; like ViewShow.JYCustomerServiceSync it has nothing to do yet.
     */
    @JavascriptInterface
    public void contactCustomerServiceSync(Object arg) {

    }
}
