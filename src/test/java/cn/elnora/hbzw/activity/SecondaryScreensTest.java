/*
 * Opens each secondary screen directly with the extras its caller would put, signs in the fixture
 * user before every test, and checks the screen against the local server's fixture data. The
 * screens covered are search and its more-results page, message notices with paging and retry
 * after failure, the profile with its remark editor and department list, and the contact picker.
 * It also checks favourites, the QR card, chat and a notice group row. start builds an activity
 * through its lifecycle and drains the main looper; openMessage wraps start with a MessageInfo
 * extra. Asynchronous loads are polled with TestSupport.await. currentList, visibleView and
 * section find views by layout position, so they rely on the newest picker level being the
 * container's last child and on every search section having a tv_section title.
 */
package cn.elnora.hbzw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static cn.elnora.hbzw.TestSupport.findText;
import static cn.elnora.hbzw.TestSupport.rowWithText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.net.ServerSocket;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.adapter.CollectActivityAdapter;
import cn.elnora.hbzw.model.AddressBookBean;
import cn.elnora.hbzw.model.CollectInfoBean;
import cn.elnora.hbzw.model.LinkInfo;
import cn.elnora.hbzw.model.MessageInfo;
import cn.elnora.hbzw.utils.SPUtils;

/**
 * The secondary screens, each started with the extras its caller puts, signed in as
 * zhangwei against the local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SecondaryScreensTest {

  @Before
  public void setUp() throws Exception {
    // The session is not kept because these tests never call the server themselves; the favourites
    // test signs in a second user partway through.
    TestSupport.signIn("zhangwei");
  }

  @Test
  public void searchRefusesEmptyKeywordShowsSectionsAndPagesMore() {
    // The search screen is started with the searchType extra its caller uses, and results are
    // added as sections inside ll_search_result_layout.
    SearchActivity search = start(SearchActivity.class, intent(SearchActivity.class).putExtra("searchType", "0"));
    ViewGroup results = search.findViewById(R.id.ll_search_result_layout);
    // With an empty keyword the click shows a toast and adds no section; zero children proves no
    // result was rendered.
    search.findViewById(R.id.btn_search).performClick();
    assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
    assertEquals(0, results.getChildCount());

    ((EditText) search.findViewById(R.id.et_search)).setText("李娜");
    search.findViewById(R.id.btn_search).performClick();
    // rowIn returns null until both the contacts section and the row in it exist, so one wait
    // covers the section being built and its list being bound.
    TestSupport.await(() -> rowIn(results, "联系人", "李娜") != null);
    rowIn(results, "联系人", "李娜").performClick();
    Intent profile = shadowOf(search).getNextStartedActivity();
    assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
    // The department name comes with the search result as its own string extra.
    assertEquals("办公室", profile.getStringExtra("department_name"));

    ((EditText) search.findViewById(R.id.et_search)).setText("审批");
    search.findViewById(R.id.btn_search).performClick();
    // A second search rebuilds the sections; waiting on the favourites row confirms the new
    // results replaced the old ones.
    TestSupport.await(() -> rowIn(results, "收藏", "办公审批") != null);
    View favourites = section(results, "收藏");
    // The section shows 3 matches while the more screen below loads 4 for the same keyword, so the
    // preview does not list them all and the more link is the way to the rest.
    assertEquals(3, ((RecyclerView) favourites.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    // The more link hands on the section's search type and the current keyword as string extras.
    favourites.findViewById(R.id.rl_list_more).performClick();
    Intent more = shadowOf(search).getNextStartedActivity();
    assertEquals("5", more.getStringExtra("searchType"));
    assertEquals("审批", more.getStringExtra("searchContent"));

    // The captured intent is started as it stands, so the more screen sees exactly what the search
    // screen sent.
    SearchMoreActivity moreScreen = start(SearchMoreActivity.class, more);
    BaseQuickAdapter<?, ?> adapter = adapterOf(moreScreen, R.id.rv_search_list);
    // Four items with status End means the paged load found no page after the first.
    TestSupport.await(() -> adapter.getData().size() == 4
        && adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
    assertNotNull(findText(moreScreen.findViewById(R.id.rv_search_list), "收藏"));
  }

  @Test
  public void messageNoticesLoadMoreOpenImageAndApp() {
    // Message m4 with associated type "1" selects this notice list, and the message name becomes
    // the screen title.
    MessageNoticeActivity notices = openMessage(MessageNoticeActivity.class, "m4", "办公审批", "1");
    assertEquals("办公审批", titleOf(notices));
    RecyclerView list = notices.findViewById(R.id.rv_sys_message);
    BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
    // The first page holds 10 notices; status Complete means another page may still be requested.
    TestSupport.await(() -> adapter.getData().size() == 10);
    assertEquals(LoadMoreStatus.Complete, adapter.getLoadMoreModule().getLoadMoreStatus());
    // Scrolling to the last item triggers load-more; the second page adds one notice, making 11,
    // and the status becomes End.
    list.scrollToPosition(adapter.getItemCount() - 1);
    TestSupport.await(() -> adapter.getData().size() == 11
        && adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);

    list.scrollToPosition(0);
    // Scrolling back rebinds the top rows; the wait also requires the image to be loaded, because
    // the click below opens the gallery for it.
    TestSupport.await(() -> rowWithText(list, "审批流程调整") != null
        && ((ImageView) rowWithText(list, "审批流程调整").findViewById(R.id.iv_img)).getDrawable() != null);
    // A click on the top area shows the photo gallery overlay inside this screen rather than
    // starting another one.
    rowWithText(list, "审批流程调整").findViewById(R.id.ll_top_item).performClick();
    assertEquals(View.VISIBLE, notices.findViewById(R.id.photo_gallery_view).getVisibility());

    // The read-all area opens the notice's app in the web container; that start is asynchronous,
    // so the intent is polled.
    rowWithText(list, "出差审批").findViewById(R.id.rl_read_all).performClick();
    Intent[] page = new Intent[1];
    TestSupport.await(() -> (page[0] = shadowOf(notices).getNextStartedActivity()) != null);
    assertEquals(WebContainerActivity.class.getName(), page[0].getComponent().getClassName());
    assertEquals("办公审批", ((LinkInfo) page[0].getParcelableExtra("data")).getTitle());

    // Message m3 with associated type "5" has 3 notices, all in one page, so the list ends at End
    // without any scrolling.
    MessageNoticeActivity sys = openMessage(MessageNoticeActivity.class, "m3", "警辅通消息提醒", "5");
    BaseQuickAdapter<?, ?> sysAdapter = adapterOf(sys, R.id.rv_sys_message);
    TestSupport.await(() -> sysAdapter.getData().size() == 3
        && sysAdapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
  }

  /** A new search without matches shows the no-data view, not the rows of the search before it. */
  @Test
  public void searchMoreShowsNoDataForNewSearchWithoutMatches() {
    SearchMoreActivity screen = start(SearchMoreActivity.class, intent(SearchMoreActivity.class)
        .putExtra("searchType", "5").putExtra("searchContent", "审批"));
    BaseQuickAdapter<?, ?> adapter = adapterOf(screen, R.id.rv_search_list);
    // Waiting for the first results makes the later check show that rows already on screen are
    // replaced, not merely that none ever appeared.
    TestSupport.await(() -> adapter.getData().size() == 4);
    ((EditText) screen.findViewById(R.id.et_search)).setText("没有这个词");
    screen.findViewById(R.id.btn_search).performClick();
    View noData = screen.findViewById(R.id.ll_no_data_layout);
    // A search with no matches must switch to the no-data view and hide the list rather than keep
    // the rows of the search before it.
    TestSupport.await(() -> noData.getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, screen.findViewById(R.id.rv_search_list).getVisibility());
  }

  /** A page of notices whose load fails (the connection drops) is the page asked again on retry. */
  @Test
  public void messageNoticesRetryTheFailedPage() throws Exception {
    // The title is left empty because this test only looks at paging.
    MessageNoticeActivity notices = openMessage(MessageNoticeActivity.class, "m4", "", "1");
    RecyclerView list = notices.findViewById(R.id.rv_sys_message);
    BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
    TestSupport.await(() -> adapter.getData().size() == 10);
    // The server address has the form host:port; only its port is swapped below, so the host part
    // stays valid.
    String server = TestSupport.server().address();
    // The socket is opened and closed at once, so nothing listens on its port and the next page
    // request fails to connect.
    try (ServerSocket closed = new ServerSocket(0)) {
      SPUtils.put("debugIp", server.substring(0, server.lastIndexOf(':') + 1) + closed.getLocalPort());
    }
    list.scrollToPosition(adapter.getItemCount() - 1);
    // Scrolling to the end asks for page two against the dead port, and the load-more status turns
    // to Fail.
    TestSupport.await(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
    // The real address goes back before the retry so the second attempt for the same page can
    // succeed.
    SPUtils.put("debugIp", server);
    adapter.getLoadMoreModule().loadMoreToLoading(); // the user taps the failed footer to retry
    TestSupport.await(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
    // A total of 11, one more than the first page, shows the retry fetched the page that failed
    // and nothing was skipped or doubled.
    assertEquals(11, adapter.getData().size());
  }

  @Test
  public void profileSavesRemarkAndListsDepartment() {
    // The bean carries only the fields the profile reads; userSex 2 pairs with the female marker
    // asserted below.
    AddressBookBean lina = new Gson().fromJson("{\"id\":\"p2\",\"name\":\"李娜\",\"type\":\"1\",\"positionName\":\"科员\","
        + "\"orgId\":\"d1\",\"userSex\":2}", AddressBookBean.class);
    PersonalInfoActivity profile = start(PersonalInfoActivity.class, intent(PersonalInfoActivity.class)
        .putExtra("AddressBookBean", lina).putExtra("department_name", "办公室"));
    assertEquals("李娜", text(profile, R.id.personal_name));
    assertEquals("科员", text(profile, R.id.personal_posts));
    // The department line is a fixed label, two spaces, then the name from the department_name
    // extra.
    assertEquals("部门  办公室", text(profile, R.id.personal_department));
    assertEquals(View.VISIBLE, profile.findViewById(R.id.personal_employee_female).getVisibility());
    assertEquals(View.GONE, profile.findViewById(R.id.personal_employee_male).getVisibility());

    profile.findViewById(R.id.personal_set_comment_and_description).performClick();
    Intent noteIntent = shadowOf(profile).getNextStartedActivity();
    // The remark editor receives the person's id from the bean as its "id" extra.
    assertEquals("p2", noteIntent.getStringExtra("id"));
    PersonalInfoNoteActivity note = start(PersonalInfoNoteActivity.class, noteIntent);
    EditText remark = note.findViewById(R.id.et_remark);
    remark.setText("办公室的李娜同事，负责文件收发与会议记录");
    remark.append("，常联系");
    // The first text is 20 characters and the appended part 4, so 24 shows the field kept the
    // whole text.
    assertEquals(24, remark.length());
    ((EditText) note.findViewById(R.id.et_description)).setText("请假审批找她");
    note.findViewById(R.id.iv_save).performClick();
    // Saving goes to the server; the editor finishes only once that is done, so the wait covers
    // the save.
    TestSupport.await(note::isFinishing);

    // A new editor started with the same intent loads the saved values back, which checks the save
    // as a round trip.
    PersonalInfoNoteActivity again = start(PersonalInfoNoteActivity.class, noteIntent);
    TestSupport.await(() -> "请假审批找她".equals(text(again, R.id.et_description)));
    assertEquals(remark.getText().toString(), text(again, R.id.et_remark));

    profile.findViewById(R.id.personal_department).performClick();
    Intent deptIntent = shadowOf(profile).getNextStartedActivity();
    // The department screen is titled with the department name and lists its members as rows.
    PersonalInfoDepartmentActivity dept = start(PersonalInfoDepartmentActivity.class, deptIntent);
    assertEquals("办公室", titleOf(dept));
    RecyclerView members = dept.findViewById(R.id.list);
    TestSupport.await(() -> rowWithText(members, "李娜") != null && rowWithText(members, "刘洋") != null);
    rowWithText(members, "刘洋").performClick();
    Intent next = shadowOf(dept).getNextStartedActivity();
    assertEquals("刘洋", ((AddressBookBean) next.getParcelableExtra("AddressBookBean")).getName());
  }

  @Test
  public void contactPickerSearchesDrillsPicksAndReturnsJson() {
    AddressBookActivity picker = start(AddressBookActivity.class, intent(AddressBookActivity.class));
    picker.findViewById(R.id.iv_search).performClick();
    EditText input = picker.findViewById(R.id.et_search);
    input.setText("王");
    // Enter is sent as a down and an up event, the pair a hardware key produces, to trigger the
    // search.
    input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    RecyclerView found = picker.findViewById(R.id.list);
    TestSupport.await(() -> rowWithText(found, "王强") != null);
    // Clearing the field leaves search results so the directory click below shows the top level
    // again.
    input.setText("");

    // Each picker level is a fragment view added to the container, so currentList always reads the
    // newest one.
    picker.findViewById(R.id.root_directory).performClick();
    TestSupport.await(() -> rowWithText(currentList(picker), "信息中心") != null);
    rowWithText(currentList(picker), "信息中心").performClick();
    TestSupport.await(() -> rowWithText(currentList(picker), "张伟") != null);
    assertNotNull(rowWithText(currentList(picker), "网络科"));
    // Each person clicked is selected and adds an avatar to the bar; two clicks give two avatars.
    rowWithText(currentList(picker), "张伟").performClick();
    rowWithText(currentList(picker), "陈静").performClick();
    assertEquals(2, avatars(picker));

    // The submit button is looked up in the newest level because each level view has its own.
    visibleView(picker, R.id.submit).performClick();
    assertTrue(picker.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    // The result is a JSON array string under the "userId" extra with one object per picked
    // person.
    JsonArray picked = new Gson().fromJson(shadowOf(picker).getResultIntent().getStringExtra("userId"), JsonArray.class);
    assertEquals(2, picked.size());
    // The pick order is not fixed, so the two names are joined and each is checked with contains.
    String names = picked.get(0).getAsJsonObject().get("name").getAsString()
        + picked.get(1).getAsJsonObject().get("name").getAsString();
    assertTrue(names, names.contains("张伟") && names.contains("陈静"));
  }

  @Test
  public void favouritesListTheUsersOwnAndShowEmptyStateWhenNone() throws Exception {
    CollectActivity collect = start(CollectActivity.class, intent(CollectActivity.class));
    BaseQuickAdapter<?, ?> adapter = adapterOf(collect, R.id.recycler_view);
    // The default user has 5 favourites; the collected layout is shown and the empty-state layout
    // hidden.
    TestSupport.await(() -> adapter.getData().size() == 5);
    assertEquals(View.VISIBLE, collect.findViewById(R.id.ll_collected).getVisibility());
    assertEquals(View.GONE, collect.findViewById(R.id.ll_no_collect).getVisibility());

    // Signing in a different user changes the session the next screen loads with; that user has no
    // favourites, so the empty state shows.
    TestSupport.signIn("lina");
    CollectActivity none = start(CollectActivity.class, intent(CollectActivity.class));
    TestSupport.await(() -> none.findViewById(R.id.ll_no_collect).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, none.findViewById(R.id.ll_collected).getVisibility());
  }

  @Test
  public void qrCardShowsTheSignedInUser() {
    QRCodedActivity card = start(QRCodedActivity.class, intent(QRCodedActivity.class));
    // The QR card is filled from the signed-in user at start-up, so no wait is needed.
    assertEquals("张伟", text(card, R.id.tv_user_name));
    assertEquals("信息中心", text(card, R.id.tv_department));
    assertEquals("主任", text(card, R.id.tv_user_job));
  }

  @Test
  public void chatShowsDemoRecordsUnderTheMessageName() {
    // Chat is opened with message m1 and takes its title from the message name.
    ChatActivity screen = openMessage(ChatActivity.class, "m1", "李娜", "3");
    assertEquals("李娜", titleOf(screen));
    RecyclerView list = screen.findViewById(R.id.rv_chat_list);
    TestSupport.await(() -> rowWithText(list, "你好") != null);
    // The chat list holds exactly 2 demo records.
    assertEquals(2, list.getAdapter().getItemCount());
  }

  @Test
  public void contactPickerLevelsSearchOnTheKeyboardSearchAction() {
    AddressBookActivity picker = start(AddressBookActivity.class, intent(AddressBookActivity.class));
    picker.findViewById(R.id.iv_search).performClick();
    EditText input = picker.findViewById(R.id.et_search);
    input.setText("王");
    // onEditorAction with IME_ACTION_SEARCH triggers the search the same way the soft keyboard's
    // search key does.
    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    TestSupport.await(() -> rowWithText(currentList(picker), "王强") != null);
    input.setText("");

    picker.findViewById(R.id.root_directory).performClick();
    TestSupport.await(() -> rowWithText(currentList(picker), "信息中心") != null);
    // Inside a level the search field belongs to that level's view, so it is reached through
    // visibleView, not activity.findViewById.
    visibleView(picker, R.id.iv_search).performClick();
    EditText levelInput = (EditText) visibleView(picker, R.id.et_search);
    levelInput.setText("陈");
    levelInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    TestSupport.await(() -> rowWithText(currentList(picker), "陈静") != null);
  }

  @Test
  public void favouriteWithoutCreationTimeIsListed() {
    CollectActivity collect = start(CollectActivity.class, intent(CollectActivity.class));
    RecyclerView favourites = collect.findViewById(R.id.recycler_view);
    TestSupport.await(() -> favourites.getAdapter().getItemCount() == 5);
    ((CollectActivityAdapter) favourites.getAdapter()).setList(Collections.singletonList(
        new Gson().fromJson("{\"title\":\"值班表\",\"createTime\":null}", CollectInfoBean.class)));
    TestSupport.await(() -> rowWithText(favourites, "值班表") != null);
  }

  @Test
  public void noticeGroupRowKeepsOneDividerWhenBoundAgain() {
    MessageNoticeActivity notices = openMessage(MessageNoticeActivity.class, "m5", "会议通知", "1");
    RecyclerView list = notices.findViewById(R.id.rv_sys_message);
    TestSupport.await(() -> rowWithText(list, "本周会议安排") != null);
    RecyclerView.ViewHolder group = list.getChildViewHolder(rowWithText(list, "本周会议安排"));
    ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(group, group.getBindingAdapterPosition());
    assertEquals(1, ((RecyclerView) group.itemView.findViewById(R.id.rv_children)).getItemDecorationCount());
  }

  private static Intent intent(Class<? extends Activity> type) {
    return new Intent(RuntimeEnvironment.getApplication(), type);
  }

  /**
   * Builds the MessageInfo extra that the message screens read, from an id, a name and an
   * associated type.
   */
  private static <T extends Activity> T openMessage(Class<T> type, String id, String name, String associatedType) {
    MessageInfo message = new MessageInfo();
    message.setId(id);
    message.setName(name);
    message.setAssociatedType(associatedType);
    return start(type, intent(type).putExtra("messageInfo", message));
  }

  /**
   * setup() runs create, start and resume; idling the main looper runs work posted during start-up
   * before the test reads views.
   */
  private static <T extends Activity> T start(Class<T> type, Intent intent) {
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static BaseQuickAdapter<?, ?> adapterOf(Activity activity, int listId) {
    // Fails with a ClassCastException if the list's adapter is not a BaseQuickAdapter.
    return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(listId)).getAdapter();
  }

  private static String titleOf(Activity activity) {
    return text(activity, R.id.tv_title);
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** The list of the picker level now shown (the last fragment view in the container). */
  private static RecyclerView currentList(Activity activity) {
    ViewGroup container = activity.findViewById(R.id.container);
    return container.getChildAt(container.getChildCount() - 1).findViewById(R.id.list);
  }

  /**
   * Looks the id up only inside the newest level's view, so views with the same id in older levels
   * are skipped.
   */
  private static View visibleView(Activity activity, int id) {
    ViewGroup container = activity.findViewById(R.id.container);
    return container.getChildAt(container.getChildCount() - 1).findViewById(id);
  }

  private static int avatars(Activity activity) {
    // Each selected person adds one child to the avatar bar, so the child count is the number
    // picked.
    return ((ViewGroup) visibleView(activity, R.id.personnel_avatar)).getChildCount();
  }

  /** The search section (a SearchItemTypeLayout) titled name, or null. */
  private static View section(ViewGroup results, String name) {
    for (int i = 0; i < results.getChildCount(); i++) {
      // Every child is assumed to be a section with a tv_section title; a child without one throws
      // here.
      TextView title = results.getChildAt(i).findViewById(R.id.tv_section);
      if (name.contentEquals(title.getText())) {
        return results.getChildAt(i);
      }
    }
    return null;
  }

  /** The row showing text in the search section titled name, or null. */
  private static View rowIn(ViewGroup results, String name, String text) {
    View section = section(results, name);
    return section == null ? null : rowWithText(section.findViewById(R.id.rv_list), text);
  }
}
