/*
 * Opens a server page in the web container and calls the licence OCR page API, then acts as the
 * camera app. It reads the output URI from the capture intent, writes a generated JPEG to the
 * matching cache file and returns RESULT_OK. The app then uploads the photo, and the server's
 * reading comes back as the result of the async call. The test polls for that result and parses
 * it.
 */
package cn.elnora.hbzw.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.activity.WebPage;
import cn.elnora.hbzw.utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class BusinessLicenseOcrTest {

  /**
   * Page asks for a business licence: camera photo, the server's reading goes back to the page. The
   * photo is under 100 KB, so the compressor hands back the camera's own file for the upload.
   */
  @Test
  public void photographedLicenceIsReadByTheServerAndGoesToThePage() throws Exception {
    WebPage.signIn("wangqiang");
    // Granting the camera permission beforehand lets the API go straight to the capture intent.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

    WebPage page = WebPage.openServerPage();
    String callback = page.callAsync("viewShow.businessLicenseOCRAsync", "{}");
    ShadowActivity.IntentForResult camera = shadowOf(page.activity).getNextStartedActivityForResult();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

    // the camera app writes its photo to the file behind EXTRA_OUTPUT
    Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // The file is rebuilt from the URI's last path segment inside the image cache dir, because
    // that is where the camera app is expected to write.
    File photo = new File(FileUtils.getImageCacheDir(page.activity), output.getLastPathSegment());
    BufferedImage picture = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
    // A fixed seed gives the same pixels and so the same file size on every run. Noise compresses
    // poorly, yet at 160 by 120 the JPEG still stays under the limit checked below.
    Random noise = new Random(7);
    for (int y = 0; y < picture.getHeight(); y++) {
      for (int x = 0; x < picture.getWidth(); x++) {
        picture.setRGB(x, y, noise.nextInt(0xffffff));
      }
    }
    ImageIO.write(picture, "jpg", photo);
    // This checks the size the method comment relies on, so the compressor takes the path that
    // hands back the camera's own file.
    assertTrue(photo.length() < 100 * 1024);
    // An empty result intent is enough, because the photo already sits at EXTRA_OUTPUT.
    shadowOf(page.activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());

    TestSupport.await(() -> page.resultOf(callback) != null);
    // The result is JSON text, and legalPerson must match the signed-in user.
    JSONObject licence = new JSONObject((String) page.resultOf(callback));
    assertEquals("王强", licence.getString("legalPerson"));
  }
}
