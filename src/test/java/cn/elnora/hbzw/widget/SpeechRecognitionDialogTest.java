package cn.elnora.hbzw.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.alibaba.idst.nui.NativeNui;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.activity.WebPage;

@RunWith(RobolectricTestRunner.class)
public class SpeechRecognitionDialogTest {

  @After
  public void tearDown() {
    NativeNui.setRecognizedText("");
  }

  /** Page asks for voice input: token from the server, push to talk, the recognised text to the page. */
  @Test
  public void recognisedSpeechReachesThePage() throws Exception {
    WebPage.signIn("zhangwei");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    NativeNui.setRecognizedText("明天上午九点开会");

    WebPage page = WebPage.openServerPage();
    String callback = page.callAsync("viewShow.translateVoiceAsync", "{}");
    shadowOf(Looper.getMainLooper()).idle();
    SpeechRecognitionDialog dialog = (SpeechRecognitionDialog) ShadowDialog.getLatestDialog();
    // the engine is set up once the server's token has come
    TestSupport.await(() -> ReflectionHelpers.<Boolean>getField(dialog, "mInit"));

    dialog.findViewById(R.id.iv_icon).performClick();
    dialog.findViewById(R.id.iv_icon).performClick();

    TestSupport.await(() -> page.resultOf(callback) != null);
    JSONObject result = new JSONObject((String) page.resultOf(callback));
    assertEquals("0", result.getString("code"));
    assertEquals("明天上午九点开会", result.getString("result"));
  }
}
