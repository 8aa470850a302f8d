/*
 * Holds a single static check for a display cutout; the private constructor keeps the class from
 * being instantiated.
 */
package cn.elnora.hbzw.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * True when the window reports a display cutout (notch); false before Android 9 or before the
     * window is attached.
     */
    public static boolean hasNotchInScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // getRootWindowInsets is null until the decor view is attached, so asking from onCreate
        // gives false even on a notched screen.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
