/*
 * Shares one Camera held by CameraUtils: onStart opens it, onStop releases it, and the
 * SurfaceHolder callbacks start, restart and stop the picture. Starting needs both an open camera
 * and a live surface, so whichever of onStart and surfaceCreated finds both in place starts it.
 * The flash state lives in flashOn and changes only through setFlash.
 */
package cn.elnora.ocr.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * Live picture of the back camera. The camera is held between onStart and onStop (the screen's own
 * start and stop); the picture runs while the surface exists. The screen takes its frame through
 * CameraUtils.getCamera().
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Set by the surface callbacks, so onStart never starts the picture without a surface to draw
     * on.
     */
    private boolean surfaceReady;
    /**
     * What setFlash last applied; it is not read back from the camera.
     */
    private boolean flashOn;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
        setKeepScreenOn(true);
    }

    public void onStart() {
        if (CameraUtils.openCamera() != null && surfaceReady) {
            startPreview();
        }
    }

    public void onStop() {
        // Cleared along with the camera, so after the release the flag does not claim the light is
        // still on.
        flashOn = false;
        CameraUtils.releaseCamera();
    }

    /**
     * Shows the camera's picture on this surface again, e.g. after a frame was taken and the
     * picture stopped.
     */
    public void startPreview() {
        Camera camera = CameraUtils.getCamera();
        if (camera == null) {
            return;
        }
        // setPreviewDisplay can throw IOException, and the camera calls throw RuntimeException
        // once the camera is released; both are only logged.
        try {
            // The display is set before startPreview, or the picture has nowhere to show.
            camera.setPreviewDisplay(getHolder());
            camera.setDisplayOrientation(displayOrientation());
            camera.startPreview();
            focus();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Auto-focus once on the middle of the picture, where the card frame is.
     */
    public void focus() {
        Camera camera = CameraUtils.getCamera();
        if (camera == null) {
            return;
        }
        try {
            camera.cancelAutoFocus();
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            // not previewing (e.g. while a frame is shown): there is nothing to focus
        }
    }

    /**
     * Turns the flash light on or off; returns whether it is on now.
     */
    public boolean switchFlashLight() {
        setFlash(!flashOn);
        return flashOn;
    }

    /**
     * Back to the state of a fresh picture: the flash is off.
     */
    public void reset() {
        setFlash(false);
    }

    private void setFlash(boolean on) {
        Camera camera = CameraUtils.getCamera();
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // A null list means the camera has no flash, so the state is forced off.
        if (modes == null) {
            flashOn = false;
            return;
        }
        String mode;
        if (!on) {
            mode = Camera.Parameters.FLASH_MODE_OFF;
        } else if (modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            mode = Camera.Parameters.FLASH_MODE_TORCH;
        } else {
            mode = Camera.Parameters.FLASH_MODE_ON;
        }
        // A mode the camera lacks leaves both the parameters and flashOn unchanged; a camera
        // listing torch but not off cannot be switched off here.
        if (!modes.contains(mode)) {
            return;
        }
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
        flashOn = on;
    }

    /**
     * The picture's turn for the back camera at the activity's current rotation.
     */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        int degrees = 0;
        if (getContext() instanceof Activity) {
            switch (((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        // For a sensor turned 90 degrees, ROTATION_0 gives 90, ROTATION_90 gives 0 and
        // ROTATION_270 gives (90-270+360)%360 = 180. A context that is not an activity counts as
        // ROTATION_0.
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set first so that onStart, if it runs later, knows it may start the picture.
        surfaceReady = true;
        if (CameraUtils.openCamera() != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Camera camera = CameraUtils.getCamera();
        if (camera == null) {
            return;
        }
        // The picture is stopped before the restart so the new surface size and the current
        // rotation apply.
        try {
            camera.stopPreview();
        } catch (RuntimeException e) {
            // it was not previewing
        }
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        Camera camera = CameraUtils.getCamera();
        if (camera != null) {
            // Only the picture stops here; the camera stays held until onStop.
            camera.stopPreview();
        }
    }
}
