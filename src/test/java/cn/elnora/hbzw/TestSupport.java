/*
 * A lazily started LocalServer is kept in a static field for the whole JVM. useServer resets app
 * singletons by reflection and stores the server's address, and signIn builds on that by fetching
 * a user from the same server over HTTP. await and the view finders let tests drive the main
 * looper and find rows and labels by their text.
 */
package cn.elnora.hbzw;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.elnora.hbzw.app.AppManager;
import cn.elnora.hbzw.app.UserInfoHelper;
import cn.elnora.hbzw.model.UserInfo;
import cn.elnora.hbzw.utils.CommonUtils;
import cn.elnora.hbzw.utils.SPUtils;
import cn.elnora.stubserver.LocalServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared by the job tests: one local server (stubs/) per test JVM, the app pointed at it through
 * the "debugIp" setting that H5DemoActivity stores, and a user signed in as a stored login is.
 */
public final class TestSupport {

  private static LocalServer server;

  private TestSupport() {}

  public static synchronized LocalServer server() {
    if (server == null) {
      // Port 0 is passed, so callers always read the real address back through address().
      server = LocalServer.start(0);
    }
    return server;
  }

  /**
   * Points the app at the server and signs nobody in. Robolectric gives each test new preferences but
   * keeps the singletons: the activities of earlier tests are finished, the cached user dropped, and
   * the tap throttle forgets taps of earlier tests (their clock started anew).
   */
  public static void useServer() throws Exception {
    SPUtils.put("debugIp", server().address());
    AppManager.getInstance().finishAllActivities();
    // These static fields are reached by name; renaming instance or lastClickTime in the app makes
    // these lines throw NoSuchFieldException.
    Field cached = UserInfoHelper.class.getDeclaredField("instance");
    cached.setAccessible(true);
    cached.set(null, null);
    Field lastTap = CommonUtils.class.getDeclaredField("lastClickTime");
    lastTap.setAccessible(true);
    // A time before the new test's clock began, standing for taps that happened long ago.
    lastTap.setLong(null, -500L);
  }

  /** Signs the seed user in: a token the server accepts, and the user that getUserInfo answers for it, saved. */
  public static UserInfo signIn(String account) throws Exception {
    useServer();
    // The server issues the token, so the app and the server agree on who is signed in.
    String token = server().tokenFor(account);
    Request request = new Request.Builder()
        .url("http://" + server().address() + "/jingfutong-user/user/getUserInfo")
        .header("token", token)
        .build();
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      JsonObject body = new Gson().fromJson(response.body().string(), JsonObject.class);
      // Only the "data" object of the answer becomes the UserInfo, and the token is set on it
      // before saving so the saved user carries it.
      UserInfo user = new Gson().fromJson(body.get("data"), UserInfo.class);
      user.setToken(token);
      UserInfoHelper.getInstance().saveUserInfo(user);
      return user;
    }
  }

  /** Runs the main looper (100 ms of its clock a step) until the condition holds; answers come on other threads. */
  public static void await(BooleanSupplier condition) {
    // The limit is 10 s of wall time. Each step moves the looper clock by 100 ms, so a condition
    // met after three steps has seen 300 ms pass.
    long end = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("condition not met within 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** The TextView at or below view that shows text, or null. */
  public static TextView findText(View view, String text) {
    // contentEquals compares the whole text character by character, so a styled label matches, but
    // a longer text that contains this one does not.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return (TextView) view;
    }
    // Searches depth first in child order, and the first match wins.
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        TextView found = findText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The row of list that shows text, or null. */
  public static View rowWithText(RecyclerView list, String text) {
    // Only rows the list currently holds as children are searched; rows scrolled out or not yet
    // laid out are skipped.
    for (int i = 0; i < list.getChildCount(); i++) {
      if (findText(list.getChildAt(i), text) != null) {
        return list.getChildAt(i);
      }
    }
    return null;
  }
}
