/*
 * Routes scanned QR text: empty text gets a toast, http and https links go to
 * LinkInfoUtils.gotoScanResult, and anything else is toasted back to the user.
 */
package cn.elnora.hbzw.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

/**
 * Acts on the text read from a QR code.
 */
public class ScanUtil {

    /**
     * A web link is opened as a page; any other text is shown as it is.
     *
     * @param from where the scan was started (e.g. "home"), for the log
     */
    public static void handleScanResult(Activity activity, String barCode, String from) {
        LogUtils.i("ScanUtil", from + " scanned: " + barCode);
        if (TextUtils.isEmpty(barCode)) {
            ToastUtils.show("未识别到二维码内容");
            return;
        }
        String text = barCode.trim();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            LinkInfoUtils.gotoScanResult(activity, text);
        } else {
            ToastUtils.show("扫描结果：" + text);
        }
    }
}
