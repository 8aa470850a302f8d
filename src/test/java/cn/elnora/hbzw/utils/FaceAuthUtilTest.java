package cn.elnora.hbzw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.activity.WebPage;

@RunWith(RobolectricTestRunner.class)
public class FaceAuthUtilTest {

  @After
  public void tearDown() {
    ServiceFactory.setResultStatus(ServiceFactory.RESULT_CANCELED);
  }

  /** Page asks for a face check: consent, server init, the SDK passes, the server confirms, the page hears 9000. */
  @Test
  public void agreedScanConfirmedByTheServerReachesThePage() throws Exception {
    WebPage.signIn("zhangwei");
    ServiceFactory.setResultStatus("9000");

    WebPage page = WebPage.openServerPage();
    String callback = page.callAsync("viewShow.AliFaceAsync", "{\"mobilePhone\":\"13800000001\"}");
    shadowOf(Looper.getMainLooper()).idle();
    Dialog consent = ShadowDialog.getLatestDialog();
    consent.findViewById(R.id.bt_privacy_agree).performClick();

    TestSupport.await(() -> page.resultOf(callback) != null);
    JSONObject result = new JSONObject((String) page.resultOf(callback));
    assertEquals("9000", result.getString("resultStatus"));
    assertFalse(result.getString("certifyId").isEmpty());
  }
}
