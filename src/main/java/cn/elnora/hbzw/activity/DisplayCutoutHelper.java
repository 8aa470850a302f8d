/*
 * Holds one helper that writes a cutout mode into window layout params.
 */
package cn.elnora.hbzw.activity;

import android.view.WindowManager;

public final class DisplayCutoutHelper {
    
    public static void setDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
