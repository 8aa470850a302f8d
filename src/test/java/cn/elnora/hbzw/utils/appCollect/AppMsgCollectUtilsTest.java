package cn.elnora.hbzw.utils.appCollect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.activity.SplashActivity;
import cn.elnora.hbzw.db.appCollect.AppCollectDbManager;
import cn.elnora.hbzw.model.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class AppMsgCollectUtilsTest {

  /** The app starts (splash): its start event is stored, sent to event/collect by the ten-second flush, then cleared. */
  @Test
  public void startEventIsStoredSentAndCleared() throws Exception {
    UserInfo user = TestSupport.signIn("zhaomin");

    Robolectric.buildActivity(SplashActivity.class).create();

    // the flush comes every ten seconds of real time
    waitUpTo(Duration.ofSeconds(30), () -> startEventOf(user.getUserId()) != null);
    JSONObject event = startEventOf(user.getUserId());
    assertEquals(SplashActivity.class.getName(), event.getString("pageUrl"));
    waitUpTo(Duration.ofSeconds(5), () -> AppCollectDbManager.Companion.getInstance().getCount() == 0);
  }

  private static JSONObject startEventOf(String userId) {
    for (String text : TestSupport.server().collected()) {
      try {
        JSONObject event = new JSONObject(text);
        if ("start".equals(event.optString("eventType")) && userId.equals(event.optString("userId"))) {
          return event;
        }
      } catch (Exception e) {
        // not an event object
      }
    }
    return null;
  }

  private static void waitUpTo(Duration limit, BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + limit.toMillis();
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("condition not met within " + limit);
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(50);
    }
  }
}
