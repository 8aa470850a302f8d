/*
 * Static banner helpers: rounded dp to pixel conversion, index wrapping for looping, and error
 * logging gated by the debug flag.
 */
package com.elnora.viewpagerbannerview.utils;

import android.content.res.Resources;
import android.util.Log;

/**
 * @description 帮助函数
 */
public class BannerUtils {

    private static boolean debugEnabled;

    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds: 10dp at density 2.625 is 26.25, plus 0.5, truncated
        // to 26.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 返回不大于 500 且为 itemCount 整数倍的位置
     */
    public static int getLoopOffset(int itemCount) {
        return 500 - 500 % itemCount;
    }

    public static int wrapIndex(int index, int itemCount) {
        if (itemCount == 0) return 0; // 避免除以0
        // 让 -1 之类的负 index 也能映射到 [0, itemCount) 内
        return (index + itemCount) % itemCount;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void logBannerError(String msg){
        if (isDebugEnabled()) {
            logError("BVP", msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.e(tag, msg);
        }
    }
}
