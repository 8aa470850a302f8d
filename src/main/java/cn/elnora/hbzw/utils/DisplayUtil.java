/*
 * Debug helpers that write the display size and density to the log, first as the app's resources
 * report them and then as the full physical display is.
 */
package cn.elnora.hbzw.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Logs the screen's size and density, as the app window sees it and as the whole display is.
 */
public class DisplayUtil {

    private static final String TAG = "DisplayUtil";

    private DisplayUtil() {
    }

    public static void getScreenRelatedInformation(Activity activity) {
        // These metrics come from the app's resources and may leave out areas taken by system
        // bars.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        LogUtils.i(TAG, "screen " + metrics.widthPixels + "x" + metrics.heightPixels
                + " density " + metrics.density + " densityDpi " + metrics.densityDpi);
    }

    @SuppressWarnings("deprecation")
    public static void getRealScreenRelatedInformation(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics covers the whole display, system bars included. Its deprecation on newer
        // platforms is why the warning is suppressed.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        LogUtils.i(TAG, "real screen " + metrics.widthPixels + "x" + metrics.heightPixels
                + " density " + metrics.density + " densityDpi " + metrics.densityDpi);
    }
}
