/*
 * Opens ID verification from the login screen with the account, password and tip it passes along,
 * types four ID characters and taps next, then checks that the user is signed in, the main screen
 * follows, and both the verify and login screens finish.
 */
package cn.elnora.hbzw.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.activity.MainActivity;
import cn.elnora.hbzw.app.UserInfoHelper;

/** ID verify as the login screen opens it for isAuth "1": four ID characters, then login with the authMark. */
@RunWith(RobolectricTestRunner.class)
public class IdVerifyActivityTest {

  @Before
  public void setUp() throws Exception {
    Screens.reset();
  }

  @Test
  public void verifiedIdLogsInAndOpensMain() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // Arguments are account, password, "0" and the tip shown on the verify screen.
    IdVerifyActivity.Companion.start(login, "zhangwei", "Abc12345", "0", "请验证身份证后四位");
    IdVerifyActivity verify = Screens.follow(login, IdVerifyActivity.class);
    assertEquals("请验证身份证后四位", ((TextView) verify.findViewById(R.id.tv_id_verify_tips)).getText().toString());

    ((EditText) verify.findViewById(R.id.et_input_code)).setText("12x4");
    // Setting the text directly fills the boxes; the lowercase x, third of "12x4", shows
    // uppercased in the third box.
    assertEquals("X", ((TextView) verify.findViewById(R.id.tv_code_3)).getText().toString());
    Screens.tap(verify.findViewById(R.id.btn_next));

    Screens.follow(verify, MainActivity.class);
    assertEquals("登录成功", Screens.lastTip());
    assertTrue(UserInfoHelper.getInstance().isLoggedIn());
    assertEquals("zhangwei", UserInfoHelper.getInstance().getAccount());
    // Verify finishes once it has opened the main screen.
    assertTrue(verify.isFinishing());
    // Event 1 closes the login screen under it.
    assertTrue(login.isFinishing());
  }
}
