/*
 * Drives the main activity under Robolectric against the local test server, with a fixture user
 * signed in before each test. It checks the four bottom tabs: the message list and its unread
 * counts, the contacts hierarchy, the work page's banner and app groups, and the mine page's
 * profile fields. It also checks the back-press prompt and the start-up location check. Each test
 * builds a fresh activity through start(), then polls network-backed lists with TestSupport.await
 * until rows appear. fragmentOf and tab find views by type and by visible text, so the tests
 * depend on the layout structure those helpers walk. unreadOnServer asks the server directly,
 * which lets a test confirm that a tap changed state on the server and not only in the list.
 */
package cn.elnora.hbzw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static cn.elnora.hbzw.TestSupport.findText;
import static cn.elnora.hbzw.TestSupport.rowWithText;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.adapter.MessageAdapter;
import cn.elnora.hbzw.fragment.ContactsMainFragment;
import cn.elnora.hbzw.fragment.MessageFragment;
import cn.elnora.hbzw.fragment.MineFragment;
import cn.elnora.hbzw.fragment.WorkFragment;
import cn.elnora.hbzw.model.AddressBookBean;
import cn.elnora.hbzw.model.LinkInfo;
import cn.elnora.hbzw.model.MessageInfo;
import cn.elnora.hbzw.model.UserInfo;
import cn.elnora.hbzw.utils.SPUtils;

/** The main screen and its four tabs, signed in as zhangwei against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

  /**
   * The signed-in session set in setUp; unreadOnServer sends its user id and token, so it must be
   * set before any server check.
   */
  private UserInfo user;

  @Before
  public void setUp() throws Exception {
    // Runs before every test so each activity starts logged in; the returned user is kept only for
    // direct server calls.
    user = TestSupport.signIn("zhangwei");
  }

  @Test
  public void messagesTabListsUnreadAndTapMarksReadAndOpensChat() {
    MainActivity activity = start();
    View page = fragmentOf(activity, MessageFragment.class).getView();
    RecyclerView list = page.findViewById(R.id.rv_message);
    // Rows arrive asynchronously, so the test waits until both expected rows are bound before
    // reading the adapter; reading earlier could sum an empty list and expect the bare title.
    TestSupport.await(() -> rowWithText(list, "李娜") != null && rowWithText(list, "赵敏") != null);

    // The expected total is summed from the adapter's own data rather than fixed, so the test
    // follows whatever counts the server returns; counts 2 and 1 give 3 and the title "消息（3）".
    int unread = 0;
    for (MessageInfo info : ((MessageAdapter) list.getAdapter()).getData()) {
      unread += info.getCount();
    }
    TextView title = page.findViewById(R.id.app_title_layout).findViewById(R.id.tv_title);
    // With zero unread the title is the bare tab text; the full-width parentheses must match the
    // displayed text exactly.
    assertEquals(unread > 0 ? "消息（" + unread + "）" : "消息", title.getText().toString());
    // The badge is reached by position: the tab's first child is a group whose second child is the
    // count TextView, so a layout change fails here with a cast error rather than at the
    // assertion.
    TextView badge = (TextView) ((ViewGroup) ((ViewGroup) tab(activity, "消息")).getChildAt(0)).getChildAt(1);
    assertEquals(unread > 0 ? View.VISIBLE : View.GONE, badge.getVisibility());

    rowWithText(list, "李娜").performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("李娜", ((MessageInfo) next.getParcelableExtra("messageInfo")).getName());
    // The read mark reaches the server asynchronously, so the count for message m1 is polled from
    // the server itself until it drops to 0.
    TestSupport.await(() -> unreadOnServer("m1") == 0);
  }

  @Test
  public void contactsTabDrillsIntoDepartmentOpensPersonAndGoesBack() {
    MainActivity activity = start();
    // The tab is clicked as a user would so the contacts fragment is attached before fragmentOf
    // searches for it.
    tab(activity, "通讯录").performClick();
    Fragment contacts = fragmentOf(activity, ContactsMainFragment.class);
    RecyclerView top = contacts.getView().findViewById(R.id.list);
    TestSupport.await(() -> rowWithText(top, "信息中心") != null && rowWithText(top, "办公室") != null);

    rowWithText(top, "信息中心").performClick();
    // A one-element array lets the await lambda store the fragment it finds, since a lambda can
    // only capture effectively final locals.
    Fragment[] level = new Fragment[1];
    // The department level is a child fragment added under this tag; existing, having a view and
    // having bound its rows happen at different times after the click, so all three are waited
    // for.
    TestSupport.await(() -> (level[0] = contacts.getChildFragmentManager()
        .findFragmentByTag("CONTACTSHIERARCHYFRAGMENT")) != null && level[0].getView() != null
        && rowWithText(level[0].getView().findViewById(R.id.list), "张伟") != null);
    RecyclerView sub = level[0].getView().findViewById(R.id.list);
    assertNotNull(rowWithText(sub, "网络科"));
    assertNotNull(rowWithText(sub, "陈静"));

    rowWithText(sub, "张伟").performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(PersonalInfoActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("张伟", ((AddressBookBean) next.getParcelableExtra("AddressBookBean")).getName());
    // The department name travels as its own string extra, separate from the person bean.
    assertEquals("信息中心", next.getStringExtra("department_name"));

    level[0].getView().findViewById(R.id.iv_back).performClick();
    // The back click pops the child fragment; idling the main looper lets that pending work run,
    // otherwise the tag lookup would still find it.
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(contacts.getChildFragmentManager().findFragmentByTag("CONTACTSHIERARCHYFRAGMENT"));
  }

  @Test
  public void workTabShowsBannerAndAppGroupsAndTapOpensApp() {
    MainActivity activity = start();
    tab(activity, "工作台").performClick();
    View page = fragmentOf(activity, WorkFragment.class).getView();
    RecyclerView apps = page.findViewById(R.id.micro_app_list);
    View defaultImage = page.findViewById(R.id.default_page_image);
    // The placeholder image hides once data arrives, so waiting for GONE together with both group
    // titles ensures the app list is bound.
    TestSupport.await(() -> defaultImage.getVisibility() == View.GONE
        && findText(apps, "办公审批") != null && findText(apps, "生活服务") != null);
    // The banner widget's first child is a pager whose first child is a RecyclerView; the adapter
    // is read through that structure.
    ViewGroup bannerPager = (ViewGroup) ((ViewGroup) page.findViewById(R.id.banner_view)).getChildAt(0);
    RecyclerView.Adapter<?> banner = ((RecyclerView) bannerPager.getChildAt(0)).getAdapter();
    assertNotNull(banner);
    assertTrue(banner.getItemCount() >= 3);

    View app = findText(apps, "办公审批");
    // findText returns the label; climbing parents until the direct child of the RecyclerView
    // reaches the item view that takes the click.
    while (!(app.getParent() instanceof RecyclerView)) {
      app = (View) app.getParent();
    }
    app.performClick();
    Intent[] next = new Intent[1];
    // The app is not started synchronously with the click, so the next started intent is polled.
    TestSupport.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
    assertEquals(WebContainerActivity.class.getName(), next[0].getComponent().getClassName());
    LinkInfo link = next[0].getParcelableExtra("data");
    assertEquals("办公审批", link.getTitle());
    // Only the path ending is compared because the host depends on configuration; the URL is
    // passed as the failure message.
    assertTrue(link.getLinkUrl(), link.getLinkUrl().endsWith("/h5/a1"));
  }

  @Test
  public void mineTabShowsUserAndOpensQrCard() {
    MainActivity activity = start();
    tab(activity, "我的").performClick();
    View page = fragmentOf(activity, MineFragment.class).getView();
    // These fields are bound from the signed-in user without a server round trip, so they are
    // asserted right after the tab click with no wait.
    assertEquals("张伟", ((TextView) page.findViewById(R.id.tv_mine_user_name)).getText().toString());
    assertEquals("主任", ((TextView) page.findViewById(R.id.tv_mine_user_job)).getText().toString());
    assertEquals("信息中心", ((TextView) page.findViewById(R.id.tv_mine_department)).getText().toString());

    // The fast-click guard remembers taps of earlier tests; let its window pass.
    ShadowSystemClock.advanceBy(Duration.ofHours(1));
    page.findViewById(R.id.rl_mine_qr_code).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(QRCodedActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void backOnMainAsksToPressAgainBeforeExit() {
    MainActivity activity = start();
    // AppManager times the presses; make any earlier one long past.
    ShadowSystemClock.advanceBy(Duration.ofHours(1));
    // Only one press is sent, so the test checks the first-press behaviour: the prompt toast and
    // an activity that keeps running.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertEquals("再点一次退出", ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());
  }

  /** At start the main screen locates when GPS is on (the fix is stored), else offers the GPS settings. */
  @Test
  public void startLocatesWithGpsOnElseOffersGpsSettings() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Granting both location permissions up front lets start-up reach the location path instead of
    // asking for permission.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(30.5928);
    fix.setLongitude(114.3055);
    fix.setTime(System.currentTimeMillis());
    // The shadow location manager hands back this fix as the last known GPS location; its time is
    // the current clock value.
    shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    // Clearing the key first makes the wait below prove that this start stored the fix, not an
    // earlier test.
    SPUtils.remove("location");
    start();
    // The fix is stored asynchronously as a JSON string with latitude and longitude fields,
    // compared here to within 1e-6.
    TestSupport.await(() -> SPUtils.contains("location"));
    JSONObject stored = new JSONObject(SPUtils.getString("location"));
    assertEquals(30.5928, stored.getDouble("latitude"), 1e-6);
    assertEquals(114.3055, stored.getDouble("longitude"), 1e-6);

    // A second start with GPS disabled shows a dialog instead; ShadowDialog.getLatestDialog
    // returns the most recently shown one.
    shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    MainActivity activity = start();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // The settings button both dismisses the dialog and starts the location source settings screen
    // for a result.
    findText(dialog.getWindow().getDecorView(), "去设置").performClick();
    assertFalse(dialog.isShowing());
    assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
        shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
  }

  /**
   * setup() runs create, start and resume; idling the main looper afterwards runs anything posted
   * during start-up before the test reads views.
   */
  private static MainActivity start() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /**
   * Searches only the activity's top-level fragments, so child fragments such as the contacts
   * hierarchy are not found here; no match fails the test with the type's name.
   */
  private static Fragment fragmentOf(MainActivity activity, Class<? extends Fragment> type) {
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(fragment)) {
        return fragment;
      }
    }
    throw new AssertionError(type.getSimpleName() + " is not shown");
  }

  /** The bottom tab whose title is text (the tab row is the bar's last child, under the pages). */
  private static View tab(MainActivity activity, String text) {
    ViewGroup bar = activity.findViewById(R.id.bottom_tab_view);
    // The tab is the parent of its label; text that is not in the tab row makes findText return
    // null and this line throw.
    return (View) findText(bar.getChildAt(bar.getChildCount() - 1), text).getParent();
  }



  /**
   * Sends a GET to getMassList with the user's id and token header, then scans the data array for
   * the message id and returns its count.
   */
  private int unreadOnServer(String messageId) {
    Request request = new Request.Builder()
        .url("http://" + TestSupport.server().address()
            + "/jingfutong-core/messageList/getMassList?userId=" + user.getUserId())
        .header("token", user.getToken())
        .build();
    // try-with-resources closes the response and its body after the JSON is read.
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      JsonObject body = new Gson().fromJson(response.body().string(), JsonObject.class);
      for (JsonElement message : body.getAsJsonArray("data")) {
        if (messageId.equals(message.getAsJsonObject().get("id").getAsString())) {
          return message.getAsJsonObject().get("count").getAsInt();
        }
      }
    } catch (Exception e) {
      // Network and parse errors become AssertionError, as does an id missing from the list below,
      // so the failure names the cause.
      throw new AssertionError(e);
    }
    throw new AssertionError("no message " + messageId);
  }
}
