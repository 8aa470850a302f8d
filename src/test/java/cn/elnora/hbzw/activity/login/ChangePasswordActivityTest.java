/*
 * Signs in a user, requests an SMS code on the change-password screen, fills in code, old and new
 * password, submits, and checks that a login screen follows with the success tip while this screen
 * finishes.
 */
package cn.elnora.hbzw.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.widget.XTextInputLayout;

/** Change password for the signed-in user: SMS to the bound phone, old and new password, back to login. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

  @Before
  public void setUp() throws Exception {
    // Runs before each test so earlier screens and tips do not leak into this one.
    Screens.reset();
  }

  @Test
  public void changedPasswordReturnsToLogin() throws Exception {
    TestSupport.signIn("zhaomin");
    ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    XTextInputLayout phone = screen.findViewById(R.id.xet_phone);
    XTextInputLayout code = screen.findViewById(R.id.xet_sms_code);
    // The bound phone is filled in from the signed-in user, not typed.
    assertEquals("13800000004", phone.getContent());

    Screens.tap(code.getBtnGetCode());
    // The code button turning disabled is what shows that the code request went through.
    TestSupport.await(() -> !code.getBtnGetCode().isEnabled());
    Screens.type(code, "123456");
    Screens.type(screen.findViewById(R.id.xet_old_password), "Abc12345");
    Screens.type(screen.findViewById(R.id.xet_new_password), "Xyz12345");
    // Submit is enabled only once code, old and new password are all filled.
    assertTrue(screen.findViewById(R.id.btn_submit).isEnabled());
    Screens.tap(screen.findViewById(R.id.btn_submit));

    Screens.follow(screen, LoginActivity.class);
    assertEquals("修改成功", Screens.lastTip());
    assertTrue(screen.isFinishing());
  }
}
