/*
 * Tests the web container through WebPage, which opens WebContainerActivity from a LinkInfo or an
 * intent. WebPage's web() exposes the loaded URL, the reload count and the clients set on the
 * view, and call invokes a page bridge handler by name with a JSON string. The tests cover how
 * LinkInfo fields shape the title bar, pull-to-refresh and the back key, and the parameter round
 * trip between a parent page and a child it pushes. They also cover recovery after a failed load
 * and the file chooser path for album pictures and audio recordings. Page events are driven by
 * hand through the view's WebViewClient and WebChromeClient, so starts, finishes and errors happen
 * only when a test calls them. FailingRecorder replaces MediaRecorder in one test so that start
 * and stop throw.
 */
package cn.elnora.hbzw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.media.MediaRecorder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.constant.HtmlUrl;
import cn.elnora.hbzw.model.LinkInfo;
import cn.elnora.hbzw.model.NaviTitleStyle;
import cn.elnora.hbzw.model.TitleButtonItem;
import cn.elnora.hbzw.widget.RecordDialog;
import cn.elnora.hbzw.widget.XTitleLayout;

/**
 * The web container: a micro-app opened with a LinkInfo (its title bar, refresh and the parameters
 * it hands back), and file input from a page through MediaControlCenter.
 */
@RunWith(RobolectricTestRunner.class)
public class WebContainerActivityTest {

  @Before
  public void setUp() throws Exception {
    // Signs in before every test, so each container opens with a logged-in session.
    WebPage.signIn("zhangwei");
  }

  /** A finger pulling the page down from the top and letting go. */
  private static void pullDown(View view) {
    // All events share down time t and their event times rise with y, so the moves form one
    // continuous gesture.
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
    // Moves run from 60 to 900 in 30-pixel steps, 29 events, giving the refresh layout a long
    // downward drag before the release.
    for (int y = 60; y <= 900; y += 30) {
      view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
    // Idling for three seconds lets the header's animations and any refresh posted by the release
    // run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
  }

  @Test
  public void opensMicroAppAndHandsParametersBack() throws Exception {
    LinkInfo info = new LinkInfo();
    info.setTitle("办公审批");
    info.setLinkUrl("app/index.html");
    info.setHideNavi("normal");
    info.setRefreshFordropdown("1");
    info.setRefreshForGoBack("1");
    // parDicForLastPage is the map the opened page can read back through the bridge.
    info.setParDicForLastPage(Collections.singletonMap("orderId", "42"));
    WebPage parent = WebPage.open(info);

    // relative link under the H5 host, normal title bar with the title, pull-to-refresh reloads
    assertEquals(HtmlUrl.HEAD_HTTP + "app/index.html", parent.web().getLastLoadedUrl());
    View titleLayout = parent.activity.findViewById(R.id.title_layout);
    assertEquals(View.VISIBLE, titleLayout.getVisibility());
    assertEquals("办公审批", ((TextView) titleLayout.findViewById(R.id.tv_title)).getText().toString());
    SmartRefreshLayout refresh = parent.activity.findViewById(R.id.refreshLayout);
    pullDown(refresh);
    // With refreshFordropdown set, the pull reloads the web view exactly once.
    assertEquals(1, parent.web().getReloadInvocations());
    // once the page has loaded the header is idle, and the next pull reloads again
    parent.web().getWebViewClient().onPageFinished(parent.webView, parent.web().getLastLoadedUrl());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(RefreshState.None, refresh.getState());
    pullDown(refresh);
    assertEquals(2, parent.web().getReloadInvocations());
    // the page reads what its opener passed
    assertEquals("{\"orderId\":\"42\"}", parent.call("viewShow.getParForLastPageSync", "{}"));

    // the page pushes a child page; the app opens it in a new container with its own bar
    parent.call("viewShow.pushWebViewSync", "{\"title\":\"详情\",\"linkUrl\":\"https://h5.example:10443/app/detail.html\"}");
    // pushWebViewSync starts a new container for a result, which is what lets the parent receive
    // the child's parameters later.
    Intent pushed = shadowOf(parent.activity).getNextStartedActivityForResult().intent;
    assertEquals(WebContainerActivity.class.getName(), pushed.getComponent().getClassName());
    WebPage child = WebPage.open(pushed);
    assertEquals("https://h5.example:10443/app/detail.html", child.web().getLastLoadedUrl());
    // The pushed child shows app_title_layout, a different bar from the parent's title_layout.
    assertEquals(View.VISIBLE, child.activity.findViewById(R.id.app_title_layout).getVisibility());

    // the child hands parameters back and closes itself
    child.call("viewShow.passParametersToThePreviousPageSync", "{\"isNativeMethod\":\"0\",\"method\":\"onChildBack\",\"orderId\":\"43\"}");
    child.call("viewShow.closeWebViewSync", "{}");
    assertTrue(child.activity.isFinishing());
    Intent result = shadowOf(child.activity).getResultIntent();
    assertEquals(Activity.RESULT_OK, shadowOf(child.activity).getResultCode());
    assertEquals("43", new JSONObject(result.getStringExtra("returnParams")).getString("orderId"));

    // the opener gets them: reloads (refreshForGoBack), calls the page's method, and the page can read them
    shadowOf(parent.activity).receiveResult(pushed, Activity.RESULT_OK, result);
    // refreshForGoBack makes the parent reload on return, so the count rises from 2 to 3.
    assertEquals(3, parent.web().getReloadInvocations());
    // The parent calls the page method named in the returned parameters through its bridge
    // handler.
    assertTrue(parent.lastHandlerCall().contains("\"method\":\"onChildBack\""));
    // getParForReturnPageSync then gives the page the parameters the child returned.
    assertEquals("43", new JSONObject((String) parent.call("viewShow.getParForReturnPageSync", "{}")).getString("orderId"));
  }

  /** On a level-1 service page a volume key leaves the page open; back closes it. */
  @Test
  public void levelOnePageClosesOnBackOnly() {
    LinkInfo info = new LinkInfo();
    info.setLinkUrl("app/index.html");
    info.setPageType("1");
    info.setPageLevel("1");
    WebPage page = WebPage.open(info);
    page.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
    assertFalse(page.activity.isFinishing());
    // On this page the back key finishes the activity at once; the volume key above left it open.
    page.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertTrue(page.activity.isFinishing());
  }

  /** A page whose load failed is shown again when a refresh loads it. */
  @Test
  public void failedPageShowsAgainAfterRefreshLoadsIt() {
    LinkInfo info = new LinkInfo();
    info.setLinkUrl("app/index.html");
    info.setRefreshFordropdown("1");
    WebPage page = WebPage.open(info);
    WebViewClient client = page.web().getWebViewClient();
    String url = page.web().getLastLoadedUrl();
    View web = page.activity.findViewById(R.id.webview);
    // The calls follow the order of a real failed load: start, a main-frame error, then finish.
    client.onPageStarted(page.webView, url, null);
    client.onReceivedError(page.webView, mainFrame(url), new WebResourceError() {
      @Override public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
      @Override public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
    });
    client.onPageFinished(page.webView, url);
    // After the error the web view is hidden, with the error state view shown in its place.
    assertEquals(View.GONE, web.getVisibility());

    pullDown(page.activity.findViewById(R.id.refreshLayout));
    // The refresh's new load is started and finished without an error, as a successful load would
    // be.
    client.onPageStarted(page.webView, url, null);
    client.onPageFinished(page.webView, url);
    // A clean load after a failure must show the web view again and hide the state view.
    assertEquals(View.VISIBLE, web.getVisibility());
    assertEquals(View.GONE, page.activity.findViewById(R.id.state_view).getVisibility());
  }

  private static WebResourceRequest mainFrame(String url) {
    // A main-frame request, so the error counts as the page's own load failing rather than one of
    // its resources; the other fields are plain fixed values.
    return new WebResourceRequest() {
      @Override public Uri getUrl() { return Uri.parse(url); }
      @Override public boolean isForMainFrame() { return true; }
      @Override public boolean isRedirect() { return false; }
      @Override public boolean hasGesture() { return false; }
      @Override public String getMethod() { return "GET"; }
      @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    };
  }

  /** Title bar: a title with its description, a text button, and a search from the soft keyboard. */
  @Test
  @Config(qualifiers = "xxhdpi")
  public void titleBarDescriptionButtonAndKeyboardSearch() throws Exception {
    LinkInfo info = new LinkInfo();
    info.setTitle("审批");
    info.setLinkUrl("app/index.html");
    info.setHideNavi("normal");
    NaviTitleStyle style = new NaviTitleStyle();
    style.setNaviType("4");
    style.setTitleName("共3条");
    // naviType "4" with a titleName adds that text to the title; the check below reads the span on
    // its last character.
    info.setNaviTitleStyle(style);
    TitleButtonItem save = new TitleButtonItem();
    save.setButtonName("保存");
    info.setRightBarButtonItems(Collections.singletonList(save));
    WebPage page = WebPage.open(info);
    Spanned title = (Spanned) ((TextView) page.activity.findViewById(R.id.tv_title)).getText();
    // Only the span over the last character is read, which is the added description text; it must
    // be one AbsoluteSizeSpan of 14.
    AbsoluteSizeSpan[] last = title.getSpans(title.length() - 1, title.length(), AbsoluteSizeSpan.class);
    assertEquals(1, last.length);
    assertEquals(14, last[0].getSize());
    XTitleLayout bar = page.activity.findViewById(R.id.title_layout);
    float sp = page.activity.getResources().getDisplayMetrics().scaledDensity;
    // The right button's text is 16sp, converted to pixels with scaledDensity and compared within
    // half a pixel.
    assertEquals(16 * sp, ((TextView) bar.getRightButtons().get(0)).getTextSize(), 0.5f);

    // The same style object is changed and reopened, so the title, link and button set before
    // still apply to the second page.
    style.setNaviType("2");
    style.setSearchType("2");
    style.setTitleMethod("onSearch");
    page = WebPage.open(info);
    EditText box = page.activity.findViewById(R.id.et_search);
    box.setText("报销");
    // The keyboard search action hands both the keyword and the configured method name to the
    // page's bridge handler.
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertTrue(page.lastHandlerCall(), page.lastHandlerCall().contains("onSearch"));
    assertTrue(page.lastHandlerCall().contains("报销"));
  }

  /** A start without its link is refused ("参数错误"), and the screen closes without throwing. */
  @Test
  public void startWithoutLinkIsRefusedAndClosesCleanly() {
    // Only create runs; without a link the container shows the refusal toast and finishes during
    // create.
    ActivityController<WebContainerActivity> controller = Robolectric.buildActivity(WebContainerActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), WebContainerActivity.class)).create();
    assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    assertTrue(controller.get().isFinishing());
    // Destroying after a refused create must not throw, even though the page was never set up.
    controller.destroy();
  }

  @Test
  public void fileInputGetsPictureAndRecording() throws Exception {
    LinkInfo info = new LinkInfo();
    info.setLinkUrl("https://h5.example:10443/app/form.html");
    WebPage page = WebPage.open(info);
    WebChromeClient chrome = page.web().getWebChromeClient();

    // <input type=file accept=image/*>: the album opens; the picked picture comes back compressed, as this app's uri
    List<Uri[]> got = new ArrayList<>();
    // The callback collects whatever Uri array the chooser delivers, so the test sees both results
    // and cancellations.
    chrome.onShowFileChooser(page.webView, got::add, accept("image/*"));
    ShadowActivity.IntentForResult album = shadowOf(page.activity).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_PICK, album.intent.getAction());
    File picture = new File(page.activity.getCacheDir(), "picked.png");
    // A 400 by 300 PNG is written to the cache so the album result points at a real, readable
    // picture.
    Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
    try (FileOutputStream out = new FileOutputStream(picture)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(page.activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    // Compression runs off the result callback, so the delivered Uri is waited for.
    TestSupport.await(() -> !got.isEmpty());
    // The picture comes back through the app's FileProvider authority rather than as the original
    // file Uri.
    assertEquals("cn.elnora.hbzw.jft.fileprovider", got.get(0)[0].getAuthority());

    // accept=audio/*: the recorder; start, stop, and the recording goes to the page
    shadowOf(page.activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    got.clear();
    chrome.onShowFileChooser(page.webView, got::add, accept("audio/*"));
    Dialog recorder = ShadowDialog.getLatestDialog();
    assertTrue(recorder instanceof RecordDialog);
    // The first icon click starts recording and the second stops it; the .amr file Uri reaches the
    // page at once.
    recorder.findViewById(R.id.iv_icon).performClick();
    recorder.findViewById(R.id.iv_icon).performClick();
    assertTrue(got.get(0)[0].getPath().endsWith(".amr"));
  }

  /** The recorder fails to start, is stopped at once, or is cancelled: no file, no crash, the microphone let go. */
  @Test
  @Config(shadows = FailingRecorder.class)
  public void recordingThatFailsOrIsCancelledHandsNoFile() throws Exception {
    LinkInfo info = new LinkInfo();
    info.setLinkUrl("https://h5.example:10443/app/form.html");
    WebPage page = WebPage.open(info);
    // Start succeeds while busy is false, so this first recording begins normally.
    shadowOf(page.activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    List<Uri[]> got = new ArrayList<>();
    page.web().getWebChromeClient().onShowFileChooser(page.webView, got::add, accept("audio/*"));
    Dialog recorder = ShadowDialog.getLatestDialog();
    recorder.findViewById(R.id.iv_icon).performClick();
    // Cancelling delivers a null result, so the page's callback is still answered and the list
    // holds one null.
    recorder.findViewById(R.id.iv_cancel).performClick();
    assertEquals(Collections.singletonList(null), got);

    // busy makes the next start throw, as a microphone in use would.
    FailingRecorder.busy = true;
    page.web().getWebChromeClient().onShowFileChooser(page.webView, got::add, accept("audio/*"));
    recorder = ShadowDialog.getLatestDialog();
    recorder.findViewById(R.id.iv_icon).performClick();
    // busy is static and outlives this test, so it is reset straight after the failing start.
    FailingRecorder.busy = false;
    assertEquals(Arrays.asList(null, null), got);
    // A failed start hands null to the page and closes the dialog.
    assertFalse(recorder.isShowing());

    RecordDialog cancelable = new RecordDialog(page.activity);
    cancelable.show();
    cancelable.findViewById(R.id.iv_icon).performClick();
    // The recorder is read from the dialog's private mediaRecorder field by reflection, so
    // renaming that field breaks this test.
    MediaRecorder microphone = ReflectionHelpers.getField(cancelable, "mediaRecorder");
    cancelable.onBackPressed();
    // Backing out of a recording must release the recorder even though stop always throws under
    // FailingRecorder.
    assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) Shadow.extract(microphone)).getState());
  }

  /** A device's recorder: start fails while the microphone is busy, and stop fails when no audio came yet. */
  @Implements(MediaRecorder.class)
  public static class FailingRecorder extends ShadowMediaRecorder {
    /**
     * Static, so it applies to every recorder created while it is set; start throws while it is
     * true.
     */
    static boolean busy;

    @Implementation
    protected void start() {
      if (busy) {
        throw new IllegalStateException("start failed");
      }
      super.start();
    }

    @Implementation
    protected void stop() {
      // Stop always throws, so every path that ends a recording in this test must cope with a
      // failed stop.
      throw new RuntimeException("stop failed");
    }
  }

  /** What a page's file input asks for. */
  private static WebChromeClient.FileChooserParams accept(String type) {
    // A single accept type in MODE_OPEN; createIntent returns null, so the ACTION_PICK intent seen
    // in the test is built by the container.
    return new WebChromeClient.FileChooserParams() {
      @Override public int getMode() { return MODE_OPEN; }
      @Override public String[] getAcceptTypes() { return new String[]{type}; }
      @Override public boolean isCaptureEnabled() { return false; }
      @Override public CharSequence getTitle() { return null; }
      @Override public String getFilenameHint() { return null; }
      @Override public Intent createIntent() { return null; }
    };
  }
}
