/*
 * Unit conversions that read display metrics through UtilsManager's context, which must be set
 * before any of them is called.
 */
package cn.elnora.hbzw.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp/sp/px conversions with the app's display metrics.
 */
public class DimensionUtils {

    private DimensionUtils() {
    }

    private static DisplayMetrics metrics() {
        return UtilsManager.getContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 10
        // dp at density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int sp2Px(int sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static float px2Sp(int px) {
        // Not rounded, so the result may have a fraction.
        return px / metrics().scaledDensity;
    }

    /**
     * Uses the given context rather than UtilsManager's.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
