/*
 * Walks the find-password flow from the login screen through two screens, first name and ID
 * number, then phone, SMS code and new password, and checks that both flow screens finish with the
 * reset tip while the login screen stays open.
 */
package cn.elnora.hbzw.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.widget.XTextInputLayout;

/** Find password from the login screen: name and ID, then phone, SMS code and new password, back to login. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

  @Before
  public void setUp() throws Exception {
    // Clears what earlier tests left in Screens before the login screen is built.
    Screens.reset();
  }

  @Test
  public void twoScreensEndOnLogin() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    Screens.tap(login.findViewById(R.id.tv_forget_password));
    FindPassword1Activity first = Screens.follow(login, FindPassword1Activity.class);
    Screens.type(first.findViewById(R.id.xet_name), "张伟");
    Screens.type(first.findViewById(R.id.xet_id_card), "110101199001010011");
    Screens.tap(first.findViewById(R.id.btn_next));

    FindPassword2Activity second = Screens.follow(first, FindPassword2Activity.class);
    XTextInputLayout code = second.findViewById(R.id.xet_sms_code);
    // The code button stays disabled until a phone number is typed.
    assertFalse(code.getBtnGetCode().isEnabled());
    Screens.type(second.findViewById(R.id.xet_phone), "13800000001");
    Screens.tap(code.getBtnGetCode());
    // Waits for the button to turn disabled, the sign that the code was sent.
    TestSupport.await(() -> !code.getBtnGetCode().isEnabled());
    Screens.type(code, "123456");
    Screens.type(second.findViewById(R.id.xet_password), "Abc12345");
    Screens.tap(second.findViewById(R.id.btn_submit));

    // Finishing the second screen marks the end of the reset request.
    TestSupport.await(second::isFinishing);
    assertEquals("重置成功", Screens.lastTip());
    assertTrue(first.isFinishing());
    // The login screen is kept as the place the flow returns to.
    assertFalse(login.isFinishing());
  }
}
