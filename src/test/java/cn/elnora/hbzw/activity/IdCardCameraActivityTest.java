/*
 * Takes a signed-in page through the ID-card flow from end to end in a 640×360 dp landscape
 * configuration. The page's async call starts the camera screen for a result, and the shadow
 * camera previews. An all-zero frame is then taken and confirmed, and the result is fed back to
 * the page, whose callback receives the server's reading.
 */
package cn.elnora.hbzw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.ocr.camera.CameraPreview;
import cn.elnora.ocr.camera.CameraUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp")
public class IdCardCameraActivityTest {

  @After
  public void tearDown() {
    // ShadowCamera keeps its camera info in static state, so it is cleared for later tests.
    ShadowCamera.clearCameraInfo();
  }

  /** Page asks for an ID card: camera screen, take, confirm, the server's reading goes back to the page. */
  @Test
  public void takenCardIsReadByTheServerAndGoesToThePage() throws Exception {
    WebPage.signIn("lina");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    Camera.CameraInfo back = new Camera.CameraInfo();
    back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    back.orientation = 90;
    // One back camera at id 0 gives Camera.open a camera to open.
    ShadowCamera.addCameraInfo(0, back);

    WebPage page = WebPage.openServerPage();
    // callAsync answers with the id that is later used to read the callback's result.
    String callback = page.callAsync("viewShow.IDCardOCRAsync", "{}");
    ShadowActivity.IntentForResult started = shadowOf(page.activity).getNextStartedActivityForResult();
    assertEquals(300001, started.requestCode);
    assertEquals(IdCardCameraActivity.class.getName(), started.intent.getComponent().getClassName());

    IdCardCameraActivity screen =
        Robolectric.buildActivity(IdCardCameraActivity.class, started.intent).setup().get();
    CameraPreview preview = screen.findViewById(R.id.camera_preview);
    // Robolectric creates no surface, so the surface callbacks are run by hand to let
    // CameraPreview open the camera and start the preview.
    for (SurfaceHolder.Callback surface : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
      surface.surfaceCreated(preview.getHolder());
    }
    assertTrue(shadowOf(CameraUtils.getCamera()).isPreviewing());

    // the user looks at the picture a moment before tapping
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    screen.findViewById(R.id.iv_camera_take).performClick();
    // 640×480×3/2 bytes is the size of a 640×480 frame at 12 bits per pixel, as NV21 stores it.
    shadowOf(CameraUtils.getCamera()).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
    View cropView = screen.findViewById(R.id.crop_image_view);
    // The crop view must be shown and laid out before confirming, because crop answers null for a
    // zero-size view.
    TestSupport.await(() -> cropView.getVisibility() == View.VISIBLE && cropView.getWidth() > 0);

    screen.findViewById(R.id.iv_camera_result_ok).performClick();
    TestSupport.await(screen::isFinishing);
    assertEquals(300002, shadowOf(screen).getResultCode());

    Intent result = shadowOf(screen).getResultIntent();
    // Robolectric doesn't pass results between activities, so the camera screen's result is handed
    // to the page by hand.
    shadowOf(page.activity).receiveResult(started.intent, 300002, result);
    TestSupport.await(() -> page.resultOf(callback) != null);
    JSONObject card = new JSONObject((String) page.resultOf(callback));
    assertEquals("李娜", card.getString("name"));
    assertEquals("女", card.getString("sex"));
  }
}
