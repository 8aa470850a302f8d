package cn.elnora.hbzw.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.Display;

import com.alibaba.idst.nui.NativeNui;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.util.ReflectionHelpers;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.jsapi.TestPage;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpeechRecognitionDialogTest.ShadowVisualContext.class)
public class SpeechRecognitionDialogTest {

  /** On a device an activity's context has its display (the dialog sizes itself by it); Robolectric's has none. */
  @Implements(className = ShadowContextImpl.CLASS_NAME)
  public static class ShadowVisualContext extends ShadowContextImpl {
    @Implementation
    protected Display getDisplay() {
      return ShadowDisplay.getDefaultDisplay();
    }
  }

  @After
  public void tearDown() {
    NativeNui.setRecognizedText("");
  }

  /** Page asks for voice input: token from the server, push to talk, the recognised text to the page. */
  @Test
  public void recognisedSpeechReachesThePage() throws Exception {
    TestSupport.signIn("zhangwei");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    NativeNui.setRecognizedText("明天上午九点开会");

    TestPage page = TestPage.open();
    String callback = page.call("viewShow.translateVoiceAsync", "{}");
    shadowOf(Looper.getMainLooper()).idle();
    SpeechRecognitionDialog dialog = (SpeechRecognitionDialog) ShadowDialog.getLatestDialog();
    // the engine is set up once the server's token has come
    TestSupport.await(() -> ReflectionHelpers.<Boolean>getField(dialog, "mInit"));

    dialog.findViewById(R.id.iv_icon).performClick();
    dialog.findViewById(R.id.iv_icon).performClick();

    TestSupport.await(() -> page.result(callback) != null);
    JSONObject result = page.result(callback);
    assertEquals("0", result.getString("code"));
    assertEquals("明天上午九点开会", result.getString("result"));
  }
}
