/*
 * Binds fingerprint sign-in from the main screen and then signs in with it from the login screen.
 * setUp gives the device fingerprint hardware with one enrolled finger, a secure keyguard and an
 * empty key store; the bind writes a key there, and the later login depends on that same key, so
 * both halves must run in one test.
 */
package cn.elnora.hbzw.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.activity.MainActivity;
import cn.elnora.hbzw.app.UserInfoHelper;

/**
 * Fingerprint sign-in: the main screen offers it, a fingerprint read binds it, and the login screen
 * then signs in by fingerprint. Robolectric's fingerprint and keyguard shadows play the device.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintLoginTest {

  /**
   * Kept so the test can report a successful read whenever a fingerprint fragment is waiting.
   */
  private ShadowFingerprintManager fingerprints;

  @Before
  public void setUp() throws Exception {
    Screens.reset();
    Context context = RuntimeEnvironment.getApplication();
    // The feature flag, detected hardware, enrolled fingerprint and secure keyguard together make
    // the device able to offer fingerprint sign-in.
    shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
    shadowOf(context.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
    fingerprints = Shadow.extract(context.getSystemService(FingerprintManager.class));
    fingerprints.setIsHardwareDetected(true);
    fingerprints.setDefaultFingerprints(1);
    // Fresh provider and no keys, so nothing bound in an earlier test can help this one.
    DeviceKeyStore.install();
  }

  @Test
  public void bindOnMainThenLoginByFingerprint() throws Exception {
    TestSupport.signIn("zhangwei");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Waits for a dialog that has a confirm button, which is the fingerprint offer.
    TestSupport.await(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
    Dialog offer = ShadowDialog.getLatestDialog();
    Screens.tap(offer.findViewById(R.id.btn_confirm));
    // The read is reported only once the "fingerprint" fragment is shown and listening.
    TestSupport.await(() -> main.getFragmentManager().findFragmentByTag("fingerprint") != null);
    fingerprints.authenticationSucceeds();
    TestSupport.await(() -> "指纹登录开启成功".equals(ShadowToast.getTextOfLatestToast()));

    // Clears the main screen's state before the login half of the test starts.
    Screens.reset();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    Screens.type(login.findViewById(R.id.xet_account), "zhangwei");
    // The account is typed first; with an empty account the login screen refuses the tap.
    Screens.tap(login.findViewById(R.id.ll_fingerprint_login));
    TestSupport.await(() -> login.getFragmentManager().findFragmentByTag("fingerprint") != null);
    fingerprints.authenticationSucceeds();

    Screens.follow(login, MainActivity.class);
    assertEquals("登录成功", Screens.lastTip());
    assertTrue(UserInfoHelper.getInstance().isLoggedIn());
    assertEquals("zhangwei", UserInfoHelper.getInstance().getAccount());
  }
}
