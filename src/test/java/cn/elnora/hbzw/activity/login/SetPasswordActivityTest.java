/*
 * Opens the first-password screen the way login does, through the companion start method, and
 * follows the activity that login starts. The submit button stays disabled for a password with no
 * uppercase letter and becomes enabled once one is added. Submitting closes the screen, shows the
 * success tip, and fills login's account field while login stays open.
 */
package cn.elnora.hbzw.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.widget.XTextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** First password, as login opens it for isFirstLogin "1": the password rules, setPassword, back to login with the account filled. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

  @Before
  public void setUp() throws Exception {
    Screens.reset();
  }

  @Test
  public void newPasswordReturnsToLoginWithAccount() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // The last argument is the account, and it must come back in login's account field after
    // submitting.
    SetPasswordActivity.Companion.start(login, "", "lina");
    SetPasswordActivity screen = Screens.follow(login, SetPasswordActivity.class);

    Screens.type(screen.findViewById(R.id.xet_password), "abc12345");
    // The two passwords differ only in the case of the first letter, so the rule checked here is
    // that the password needs an uppercase letter.
    assertFalse(screen.findViewById(R.id.btn_submit).isEnabled());
    Screens.type(screen.findViewById(R.id.xet_password), "Abc12345");
    assertTrue(screen.findViewById(R.id.btn_submit).isEnabled());
    Screens.tap(screen.findViewById(R.id.btn_submit));

    XTextInputLayout account = login.findViewById(R.id.xet_account);
    TestSupport.await(screen::isFinishing);
    assertEquals("设置成功", Screens.lastTip());
    assertEquals("lina", account.getContent());
    assertFalse(login.isFinishing());
  }
}
