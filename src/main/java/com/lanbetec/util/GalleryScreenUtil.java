/*
 * Reads two screen measures from the context's resources: the platform's status bar dimension,
 * looked up by name, and the display metrics as a rect anchored at the origin.
 */
package com.lanbetec.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.util.DisplayMetrics;

/**
 * Screen measures for GalleryView: the status bar height and the whole display as a rect.
 */
public class GalleryScreenUtil {

    /**
     * 获取状态栏高度; 0 when the system has no such dimen.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier answers 0 when the name is unknown, so the dimension is read only for a
        // real id.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The display from (0, 0) to its full width and height in pixels, status bar included.
     */
    public static RectF getScreenRect(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new RectF(0, 0, metrics.widthPixels, metrics.heightPixels);
    }
}
