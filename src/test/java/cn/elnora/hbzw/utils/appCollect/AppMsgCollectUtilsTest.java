package cn.elnora.hbzw.utils.appCollect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.activity.WebPage;
import cn.elnora.hbzw.activity.SplashActivity;
import cn.elnora.hbzw.db.appCollect.AppCollectDbManager;
import cn.elnora.hbzw.model.LinkInfo;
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

  /**
   * A work-bench service opens with an open record that carries its id; the next screen's record
   * carries none.
   */
  @Test
  public void openRecordKeepsItsService() throws Exception {
    String user = TestSupport.signIn("wangqiang").getUserId();
    LinkInfo info = new LinkInfo();
    info.setId("a1");
    info.setLinkUrl("http://" + TestSupport.server().address() + "/h5/a1");
    info.setEventTypeForCollect("open");
    WebPage.open(info);
    waitUpTo(Duration.ofSeconds(5), () -> recorded(user, "open", info.getLinkUrl()) != null);
    assertEquals("a1", recorded(user, "open", info.getLinkUrl()).getString("serviceId"));

    Robolectric.buildActivity(Activity.class).setup();
    waitUpTo(Duration.ofSeconds(5), () -> recorded(user, "view", "android.app.Activity") != null);
    assertEquals("", recorded(user, "view", "android.app.Activity").getString("serviceId"));
  }

  private static JSONObject startEventOf(String userId) {
    return eventOf(TestSupport.server().collected(), userId, "start", SplashActivity.class.getName());
  }

  /** The event stored and not yet sent, or received by the server. */
  private static JSONObject recorded(String userId, String type, String pageUrl) {
    List<String> events = TestSupport.server().collected();
    try {
      JSONArray stored = new JSONArray(AppCollectDbManager.Companion.getInstance().toJsonArray());
      for (int i = 0; i < stored.length(); i++) {
        events.add(stored.get(i).toString());
      }
    } catch (Exception e) {
      // rows that are not one JSON array
    }
    return eventOf(events, userId, type, pageUrl);
  }

  private static JSONObject eventOf(List<String> events, String userId, String type, String pageUrl) {
    for (String text : events) {
      try {
        JSONObject event = new JSONObject(text);
        if (type.equals(event.optString("eventType")) && userId.equals(event.optString("userId"))
            && pageUrl.equals(event.optString("pageUrl"))) {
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
