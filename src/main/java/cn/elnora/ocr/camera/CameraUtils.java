/*
 * Keeps one shared android.hardware.Camera in a static field behind synchronized methods, so
 * opening, reading and releasing all see the same instance. openCamera must run before getCamera
 * returns anything, and releaseCamera resets the field so the next open starts afresh.
 */
package cn.elnora.ocr.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * Holds the one camera the ID-card screen uses. CameraPreview opens and releases it; the screen
 * reads it through getCamera to take a one-shot preview frame.
 */
public class CameraUtils {
    private static Camera camera;

    /**
     * Opens the first back-facing camera, or returns the one already open. Null when the device has
     * none or another app holds it.
     */
    public static synchronized Camera openCamera() {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                // A busy camera makes Camera.open throw a RuntimeException; the field stays null
                // so a later call tries again.
                e.printStackTrace();
                camera = null;
            }
        }
        return camera;
    }

    /**
     * The camera CameraPreview opened, or null while the preview is stopped.
     */
    public static synchronized Camera getCamera() {
        return camera;
    }

    public static synchronized void releaseCamera() {
        if (camera != null) {
            // The frame callback is cleared before the preview stops, so no frame is delivered for
            // a camera that is being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public static boolean hasFlash(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
