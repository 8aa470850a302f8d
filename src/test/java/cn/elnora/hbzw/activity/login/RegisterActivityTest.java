/*
 * Drives registration from the login screen's register link through the three step panels, and
 * follows the activity that login starts. One next button serves every step, and which step it
 * acts on depends on the panel that is showing. Each step answers from the server asynchronously,
 * so the test waits for panel visibility instead of for fixed delays. The test ends when the
 * register screen finishes, the tip dialog shows, and the login screen it came from stays open
 * with the full phone filled in.
 */
package cn.elnora.hbzw.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.widget.XTextInputLayout;

/** Register from the login screen: name and ID, SMS code, password (with a step back), then login with the phone filled. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

  @Before
  public void setUp() throws Exception {
    Screens.reset();
  }

  @Test
  public void threeStepsEndOnLoginWithPhone() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    Screens.tap(login.findViewById(R.id.tv_register));
    RegisterActivity register = Screens.follow(login, RegisterActivity.class);
    View next = register.findViewById(R.id.btn_register_next);
    View step2 = register.findViewById(R.id.ll_register_view_step_2);
    View step3 = register.findViewById(R.id.ll_register_view_step_3);

    Screens.type(register.findViewById(R.id.xet_register_name), "张伟");
    Screens.type(register.findViewById(R.id.xet_register_idCard), "0011");
    Screens.tap(next);
    TestSupport.await(() -> step2.getVisibility() == View.VISIBLE);
    assertEquals("138****0001", ((XTextInputLayout) register.findViewById(R.id.xet_register_phone)).getContent());

    XTextInputLayout sms = register.findViewById(R.id.xet_register_sms);
    Screens.tap(sms.getBtnGetCode());
    // The get-code button turning disabled shows that the code request has been handled, and
    // waiting for it keeps the typed code from racing that request.
    TestSupport.await(() -> !sms.getBtnGetCode().isEnabled());
    Screens.type(sms, "123456");
    Screens.tap(next);
    TestSupport.await(() -> step3.getVisibility() == View.VISIBLE);

    // Back from step 3 shows step 2 again without finishing the activity, and next then advances
    // again, so the step-back path is covered before the final submit.
    Screens.tap(register.findViewById(R.id.iv_back));
    assertEquals(View.VISIBLE, step2.getVisibility());
    Screens.tap(next);
    TestSupport.await(() -> step3.getVisibility() == View.VISIBLE);

    Screens.type(register.findViewById(R.id.xet_password), "Abc12345");
    Screens.type(register.findViewById(R.id.xet_password_again), "Abc12345");
    // Both password fields now hold the same value, so next must already be enabled before it is
    // tapped.
    assertTrue(next.isEnabled());
    Screens.tap(next);

    TestSupport.await(register::isFinishing);
    assertEquals("注册成功", Screens.lastTip());
    // The login screen's account field now holds the unmasked phone, not the masked one that step
    // 2 showed.
    assertEquals("13800000001", ((XTextInputLayout) login.findViewById(R.id.xet_account)).getContent());
    assertFalse(login.isFinishing());
  }
}
