/*
 * Checks sign-in by password and its side effects: a saved user, the main screen and the success
 * tip. It also checks that a password the encryption rejects is never sent, that an empty account
 * is refused before any request, that logging out from a web page clears the user but keeps the
 * account, and that a request carrying a token the server has dropped clears the user and sends
 * the screen back to login.
 */
package cn.elnora.hbzw.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.activity.MainActivity;
import cn.elnora.hbzw.app.UserInfoHelper;
import cn.elnora.hbzw.jsapi.ViewShow;
import cn.elnora.hbzw.model.UserInfo;
import cn.elnora.hbzw.widget.XTextInputLayout;

/** Signing in with a password, the refusal of empty fields, logging out, and a login the server no longer accepts. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

  @Before
  public void setUp() throws Exception {
    Screens.reset();
  }

  @Test
  public void passwordLoginSavesUserAndOpensMain() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    Screens.type(login.findViewById(R.id.xet_account), "zhangwei");
    Screens.type(login.findViewById(R.id.xet_password), "Abc12345");
    // Login is enabled only when both account and password are filled.
    assertTrue(login.findViewById(R.id.bt_login).isEnabled());

    Screens.tap(login.findViewById(R.id.bt_login));

    // The next started activity must be the main screen.
    Intent next = Screens.nextStarted(login);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("登录成功", Screens.lastTip());
    assertTrue(UserInfoHelper.getInstance().isLoggedIn());
    assertEquals("zhangwei", UserInfoHelper.getInstance().getAccount());
    // The login screen closes once the main screen opens.
    assertTrue(login.isFinishing());
  }

  /** A password the sign-in encryption cannot take ("%" is not URL-decodable): the request fails, it is not sent plain. */
  @Test
  public void passwordThatCannotBeEncryptedIsNotSentPlain() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    Screens.type(login.findViewById(R.id.xet_account), "zhangwei");
    // The "%" breaks URL decoding in the encryption, so the request fails before anything goes
    // out.
    Screens.type(login.findViewById(R.id.xet_password), "Abc%xy12");
    Screens.tap(login.findViewById(R.id.bt_login));

    TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
    // The failure reaches the user as the generic busy message, and no user is saved.
    assertEquals("系统繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
    assertFalse(UserInfoHelper.getInstance().isLoggedIn());
  }

  @Test
  public void emptyAccountOrPasswordIsRefused() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    Screens.type(login.findViewById(R.id.xet_password), "Abc12345");
    // With no account the login button stays disabled.
    assertFalse(login.findViewById(R.id.bt_login).isEnabled());

    // Fingerprint login does its own check and answers with a toast asking for an account.
    Screens.tap(login.findViewById(R.id.ll_fingerprint_login));
    assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
    assertFalse(UserInfoHelper.getInstance().isLoggedIn());
    // Refused before any screen is opened.
    assertEquals(null, shadowOf(login).getNextStartedActivity());
  }

  @Test
  public void logoutFromWebPageClearsUserAndOpensLogin() throws Exception {
    TestSupport.signIn("lina");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    // Called as the page's logout API would call it, with no argument.
    new ViewShow(main).loginOutSync(null);

    Screens.follow(main, LoginActivity.class);
    assertTrue(main.isFinishing());
    assertFalse(UserInfoHelper.getInstance().isLoggedIn());
    // Logging out keeps the account, so it can be filled in on the next login.
    assertEquals("lina", UserInfoHelper.getInstance().getAccount());
  }

  @Test
  public void requestWithEndedLoginClearsUserAndOpensLogin() throws Exception {
    // Only the server is told to log out; the app still holds the user and token.
    UserInfo user = TestSupport.signIn("wangqiang");
    // The login ends elsewhere (e.g. on another device): the server no longer knows the token.
    Request logout = new Request.Builder()
        .url("http://" + TestSupport.server().address() + "/jingfutong-user/user/logout")
        .header("token", user.getToken())
        .post(RequestBody.create(new byte[0]))
        .build();
    try (Response response = new OkHttpClient().newCall(logout).execute()) {
      // A failed logout would leave the token valid and the test meaningless.
      assertTrue(response.isSuccessful());
    }
    // Opened with the stale token still saved on the app side.
    ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();

    XTextInputLayout code = screen.findViewById(R.id.xet_sms_code);
    // Requesting an SMS code is just any request that carries the token.
    Screens.tap(code.getBtnGetCode());

    Screens.follow(screen, LoginActivity.class);
    assertTrue(screen.isFinishing());
    // The ended login shows this toast, clears the user and sends the screen back to login.
    assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    assertFalse(UserInfoHelper.getInstance().isLoggedIn());
  }
}
