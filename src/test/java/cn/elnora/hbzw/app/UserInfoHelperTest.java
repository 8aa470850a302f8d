/*
 * Signs in through TestSupport and checks that the helper singleton reports the login, its token
 * and its account. It also checks that the login is stored as JSON under user_json in SPUtils.
 * After clearUserInfo the token and the user name become empty strings, while the account is kept.
 */
package cn.elnora.hbzw.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.model.UserInfo;
import cn.elnora.hbzw.utils.SPUtils;

/** The stored login every screen reads: saved, read back, and cleared down to phone and account. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoHelperTest {

  @Test
  public void savesReadsAndClears() throws Exception {
    UserInfo user = TestSupport.signIn("zhaomin");
    UserInfoHelper helper = UserInfoHelper.getInstance();
    assertTrue(helper.isLoggedIn());
    assertEquals(user.getToken(), helper.getToken());
    assertEquals("zhaomin", helper.getAccount());
    assertFalse(SPUtils.getString("user_json").isEmpty());

    Robolectric.buildActivity(Activity.class).setup(); // the app clears from a screen
    helper.clearUserInfo();
    assertFalse(helper.isLoggedIn());
    assertEquals("", helper.getToken());
    // The account survives the clear, while the token and the user name are reset.
    assertEquals("zhaomin", helper.getAccount());
    assertEquals("", helper.getUserInfo().getUserName());
  }
}
