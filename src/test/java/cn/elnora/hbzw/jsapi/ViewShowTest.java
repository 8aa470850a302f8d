/*
 * Opens WebContainerActivity pages through WebPage and calls viewShow functions on them the way a
 * page would. Each native dialog, picker or popup is answered by tapping its views, and the value
 * the page's callback received is read afterwards. Sync calls act at once, while async calls
 * return a callback id whose result is set only after the user acts. openPage gives every page one
 * right title button that calls the page method onSave, which the title-button test relies on.
 * Other tests cover the page stack across two containers, the app screens a page opens, and
 * logout.
 */
package cn.elnora.hbzw.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.smtt.sdk.VideoActivity;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.activity.AddressBookActivity;
import cn.elnora.hbzw.activity.WebContainerActivity;
import cn.elnora.hbzw.activity.WebPage;
import cn.elnora.hbzw.activity.login.ChangePasswordActivity;
import cn.elnora.hbzw.activity.login.LoginActivity;
import cn.elnora.hbzw.app.UserInfoHelper;
import cn.elnora.hbzw.model.LinkInfo;
import cn.elnora.hbzw.model.TitleButtonItem;
import cn.elnora.hbzw.widget.WaterMarkBg;
import cn.elnora.hbzw.widget.XCustomDialog;
import cn.elnora.hbzw.widget.XTitleLayout;

/** The page API namespace "viewShow", called by a page in WebContainerActivity as a page calls it. */
@RunWith(RobolectricTestRunner.class)
public class ViewShowTest {

  @Before
  public void setUp() throws Exception {
    // Every test runs signed in, because calls such as loginOutSync and openServiceSync act on the
    // stored login.
    WebPage.signIn("zhangwei");
  }

  private static WebPage openPage(String url) {
    LinkInfo info = new LinkInfo();
    info.setTitle("办公审批");
    info.setLinkUrl(url);
    info.setHideNavi("normal");
    TitleButtonItem save = new TitleButtonItem();
    save.setButtonName("保存");
    save.setIsNativeMethod("0");
    save.setButtonMethod("onSave");
    info.setRightBarButtonItems(Collections.singletonList(save));
    return WebPage.open(info);
  }

  private static JSONObject json(Object value) throws Exception {
    // Async results arrive as JSON text, so a result that is not a String throws here.
    return new JSONObject((String) value);
  }

  @Test
  public void dialogsPickersAndLoading() throws Exception {
    WebPage page = openPage("https://h5.example:10443/app/index.html");

    page.call("viewShow.toastSync", "{\"text\":\"已提交\"}");
    assertEquals("已提交", ShadowToast.getTextOfLatestToast());

    String alert = page.callAsync("viewShow.alertAsync", "{\"title\":\"提示\",\"message\":\"保存成功\",\"buttonName\":\"知道了\"}");
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof XCustomDialog);
    TextView ok = dialog.findViewById(R.id.tv_dialog_btn1);
    assertEquals("知道了", ok.getText().toString());
    // The alert's callback is answered with JSONObject.NULL, meaning it carries no value.
    ok.performClick();
    assertEquals(JSONObject.NULL, page.resultOf(alert));

    String confirm = page.callAsync("viewShow.confirmAsync", "{\"title\":\"确认\",\"message\":\"删除？\",\"buttonLabels\":[\"取消\",\"删除\"]}");
    // tv_dialog_btn1 stands for the second of buttonLabels, so the result's buttonIndex is 1.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_btn1).performClick();
    assertEquals(1, json(page.resultOf(confirm)).getInt("buttonIndex"));

    String prompt = page.callAsync("viewShow.promptAsync", "{\"title\":\"请假\",\"message\":\"原因\",\"placeholder\":\"请输入\",\"buttonLabels\":[\"取消\",\"确定\"]}");
    dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.dialog_input)).setText("看病");
    dialog.findViewById(R.id.tv_dialog_btn1).performClick();
    // The prompt returns the input's text under value.
    assertEquals("看病", json(page.resultOf(prompt)).getString("value"));

    String sheet = page.callAsync("viewShow.actionSheetAsync", "{\"title\":\"操作\",\"cancelButton\":\"取消\",\"otherButtons\":[\"编辑\",\"删除\"]}");
    ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.ll_container);
    // The container's children line up with otherButtons, so child 1 returns index 1 together with
    // that button's name.
    items.getChildAt(1).performClick();
    JSONObject picked = json(page.resultOf(sheet));
    assertEquals(1, picked.getInt("buttonIndex"));
    assertEquals("删除", picked.getString("buttonName"));

    String date = page.callAsync("viewShow.datePickerAsync", "{\"columnsType\":\"3\",\"title\":\"选择日期\"}");
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // updateDate takes a zero-based month, so month 4 comes back as "05", and the day 6 comes back
    // as "06".
    picker.updateDate(2024, 4, 6);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling runs the work that the click posted to the main looper, which must happen before the
    // result is read.
    shadowOf(Looper.getMainLooper()).idle();
    JSONObject day = json(page.resultOf(date));
    assertEquals("2024-05-06", day.getString("year") + "-" + day.getString("month") + "-" + day.getString("day"));

    String choose = page.callAsync("viewShow.showChoosePopupWindowAsync", "{\"title\":\"选择部门\",\"firstLine\":\"name\",\"secondLine\":\"id\","
        + "\"listData\":[{\"name\":\"办公室\",\"id\":\"d1\"},{\"name\":\"信息中心\",\"id\":\"d2\"}]}");
    // A popup window is not a dialog, so it is found through the application's shadow.
    PopupWindow popup = shadowOf(page.activity.getApplication()).getLatestPopupWindow();
    assertTrue(popup.isShowing());
    View content = popup.getContentView();
    // The popup content is measured at 720 px wide with unlimited height and laid out by hand, so
    // the RecyclerView creates its rows; otherwise findViewHolderForAdapterPosition gives null.
    content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    content.layout(0, 0, 720, content.getMeasuredHeight());
    RecyclerView rows = content.findViewById(R.id.rv_choose_multi_row);
    rows.findViewHolderForAdapterPosition(1).itemView.performClick();
    // Tapping row 1 returns that row's listData object, here id d2, and dismisses the popup.
    assertEquals("d2", json(page.resultOf(choose)).getString("id"));
    assertFalse(popup.isShowing());

    page.call("viewShow.showPreloaderSync", "{\"text\":\"加载中\"}");
    Dialog loading = ShadowDialog.getLatestDialog();
    assertTrue(loading.isShowing());
    page.call("viewShow.hidePreloaderSync", "{}");
    // hidePreloaderSync closes the same dialog that showPreloaderSync opened.
    assertFalse(loading.isShowing());
  }

  @Test
  public void choosePopupInOneColumnHidesTheSecondLine() throws Exception {
    WebPage page = openPage("https://h5.example:10443/app/index.html");
    page.callAsync("viewShow.showChoosePopupWindowAsync", "{\"title\":\"选择部门\",\"firstLine\":\"name\",\"secondLine\":\"id\","
        + "\"singleColumns\":\"1\",\"listData\":[{\"name\":\"办公室\",\"id\":\"d1\"}]}");
    View content = shadowOf(page.activity.getApplication()).getLatestPopupWindow().getContentView();
    content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    content.layout(0, 0, 720, content.getMeasuredHeight());
    // With singleColumns "1" the list goes into rv_choose_single_row, and its rows hide the
    // secondLine text.
    View row = ((RecyclerView) content.findViewById(R.id.rv_choose_single_row)).findViewHolderForAdapterPosition(0).itemView;
    assertEquals(View.GONE, row.findViewById(R.id.tv_second).getVisibility());
  }

  @Test
  public void pageStackWatermarkAndTitleButton() throws Exception {
    WebPage first = openPage("https://h5.example:10443/app/index.html");

    first.call("viewShow.setWatermarkSync", "{\"watermark\":\"张伟,信息中心\"}");
    TextView watermark = first.activity.findViewById(R.id.tv_watermark);
    assertEquals(View.VISIBLE, watermark.getVisibility());
    // The watermark text is split on commas into the labels that the WaterMarkBg background draws.
    assertEquals(java.util.Arrays.asList("张伟", "信息中心"), ((WaterMarkBg) watermark.getBackground()).getLabels());

    first.call("viewShow.changeThePictureForItemSync", "{\"location\":\"right\",\"index\":\"0\",\"changeName\":\"完成\",\"changeColor\":\"#FF0000\"}");
    XTitleLayout title = first.activity.findViewById(R.id.title_layout);
    // location right and index 0 pick the first right title button, and changeName replaces its
    // text.
    TextView button = (TextView) title.getRightButtons().get(0);
    assertEquals("完成", button.getText().toString());
    button.performClick();
    // After renaming, the button still calls onSave on the page.
    assertTrue(first.lastHandlerCall().contains("\"method\":\"onSave\""));

    // a second page on top; the top page refreshes the pages it names (0 = itself, 1 = the one below)
    first.call("viewShow.pushWebViewSync", "{\"title\":\"详情\",\"linkUrl\":\"https://h5.example:10443/app/detail.html\"}");
    // pushWebViewSync starts another container for result, and WebPage.open builds it from that
    // intent so both pages are alive at once.
    WebPage second = WebPage.open(shadowOf(first.activity).getNextStartedActivityForResult().intent);
    second.call("viewShow.refreshTheSpecifiedPageSync", "{\"index\":[1]}");
    // Reload counts are checked for each page, so refreshing index 1 must reload only the page
    // below.
    assertEquals(1, first.web().getReloadInvocations());
    second.call("viewShow.refreshCurrentWebSync", "{}");
    assertEquals(1, second.web().getReloadInvocations());

    // back to page 1 closes the pages above it; index 0 closes every web page
    second.call("viewShow.goBackFromIndexSync", "{\"index\":\"1\"}");
    // Going back to index 1 finishes only the page above it.
    assertTrue(second.activity.isFinishing());
    assertFalse(first.activity.isFinishing());
    first.call("viewShow.goBackFromIndexSync", "{\"index\":\"0\"}");
    assertTrue(first.activity.isFinishing());

    // a page in another screen has no watermark view: the call does nothing
    new ViewShow(Robolectric.buildActivity(Activity.class).setup().get()).setWatermarkSync("{\"watermark\":\"张伟\"}");
  }

  @Test
  public void pageOpensAppScreensAndLogsOut() throws Exception {
    WebPage page = openPage("https://h5.example:10443/app/index.html");
    ShadowActivity screen = shadowOf(page.activity);

    // openSelectPeople starts AddressBookActivity for result and returns the userId extra to the
    // page.
    String people = page.callAsync("viewShow.openSelectPeople", "{}");
    ShadowActivity.IntentForResult picker = screen.getNextStartedActivityForResult();
    assertEquals(AddressBookActivity.class.getName(), picker.intent.getComponent().getClassName());
    screen.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("userId", "[{\"userId\":\"u1002\"}]"));
    // The extra reaches the page as the raw string, without being parsed.
    assertEquals("[{\"userId\":\"u1002\"}]", page.resultOf(people));

    page.call("viewShow.openChangePasswordPageSync", "{}");
    assertEquals(ChangePasswordActivity.class.getName(), screen.getNextStartedActivityForResult().intent.getComponent().getClassName());

    page.call("viewShow.showLoginPageSync", "{}");
    ShadowActivity.IntentForResult login = screen.getNextStartedActivityForResult();
    assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
    assertEquals(9529, login.requestCode);

    page.call("viewShow.videoPlayerSync", "{\"videoUrl\":\"https://h5.example:10443/media/intro.mp4\"}");
    Intent video = screen.getNextStartedActivityForResult().intent;
    assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
    // The video URL is handed on under the "link" extra.
    assertEquals("https://h5.example:10443/media/intro.mp4", video.getStringExtra("link"));

    // a service of the work bench by its id, looked up on the server, opens in a new container
    page.call("viewShow.openServiceSync", "{\"serviceId\":\"a1\",\"params\":\"{\\\"from\\\":\\\"page\\\"}\"}");
    // The service is looked up on the server, so its intent arrives later. peek checks without
    // removing, and get takes the intent only once it is there.
    Intent[] service = new Intent[1];
    TestSupport.await(() -> (service[0] = screen.peekNextStartedActivityForResult() == null ? null
        : screen.getNextStartedActivityForResult().intent) != null);
    assertEquals(WebContainerActivity.class.getName(), service[0].getComponent().getClassName());
    LinkInfo opened = service[0].getParcelableExtra("data");
    assertEquals("办公审批", opened.getTitle());
    // The params string is parsed into the map kept as parDicForLastPage, while the title comes
    // from the service the server found.
    assertEquals("page", opened.getParDicForLastPage().get("from"));

    // logout: the server ends the token, the page hears "legalWay", and the login screen comes back
    page.call("viewShow.loginOutSync", "{}");
    // Logout waits on the server before the page activity finishes.
    TestSupport.await(() -> page.activity.isFinishing());
    // lastHandlerCall holds the latest message sent to the page's handler.
    assertTrue(page.lastHandlerCall().contains("\"method\":\"legalWay\""));
    assertFalse(UserInfoHelper.getInstance().isLoggedIn());
    // The login screen is started after the logout completes.
    assertEquals(LoginActivity.class.getName(), screen.getNextStartedActivityForResult().intent.getComponent().getClassName());
  }
}
