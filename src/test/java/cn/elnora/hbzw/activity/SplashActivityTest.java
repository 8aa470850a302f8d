/*
 * Checks where a launch ends up: with only the test server set and no stored token it ends on
 * login, and once a fixture user signs in it ends on the main screen.
 */
package cn.elnora.hbzw.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.elnora.hbzw.StartApp;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.activity.login.LoginActivity;

/** The app's start: the launcher routes by the stored login. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  @Test
  public void withoutStoredTokenEndsOnLogin() throws Exception {
    // useServer sets up the server without signing in, so no token is stored.
    TestSupport.useServer();
    assertEquals(LoginActivity.class, StartApp.launch().getClass());
  }

  @Test
  public void withAcceptedStoredTokenEndsOnMain() throws Exception {
    TestSupport.signIn("lina");
    assertEquals(MainActivity.class, StartApp.launch().getClass());
  }
}
