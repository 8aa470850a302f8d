/*
 * Opens a WebContainerActivity under Robolectric and plays a micro-app page against it. The static
 * open methods build the activity, mark its base context, then run setup(), and the constructor
 * finds the web view and the bridge object registered on it. call and callAsync feed JSON to that
 * bridge after letting the tap throttle pass. resultOf and lastHandlerCall read back only the last
 * script the web view evaluated, so a result must be read before another script runs. Call signIn
 * before open so the page starts with a user and an empty page stack.
 */
package cn.elnora.hbzw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import androidx.core.content.FileProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.app.AppManager;
import cn.elnora.hbzw.model.LinkInfo;
import cn.elnora.hbzw.widget.ScrollWebView;
import wendu.dsbridge.DWebView;

/**
 * A micro-app opened in WebContainerActivity as the app opens it (Intent extra "data" = LinkInfo),
 * seen from the page: its calls go in through the DSBridge stand-in's "_dsbridge" object as a page
 * sends them, and what comes back to the page is read from the scripts the web view ran.
 */
public final class WebPage {
  public final ActivityController<WebContainerActivity> controller;
  public final WebContainerActivity activity;
  public final WebView webView;
  private final DWebView.JsBridge bridge;
  /**
   * Async callback counter for this page only: the first callAsync names its callback "dscb1", the
   * next "dscb2".
   */
  private int callbacks;

  private WebPage(ActivityController<WebContainerActivity> controller) {
    this.controller = controller;
    this.activity = controller.get();
    ScrollWebView view = activity.findViewById(R.id.webview);
    this.webView = (WebView) view.getView();
    // Whatever object the activity registered under DWebView.BRIDGE_NAME; the cast fails at once
    // if it is not a JsBridge.
    this.bridge = (DWebView.JsBridge) web().getJavascriptInterface(DWebView.BRIDGE_NAME);
  }

  /**
   * A signed-in user and nothing left from earlier tests: Robolectric keeps AppManager's stack of
   * web pages and FileProvider's cached folders (each test gets new folders) between tests.
   */
  public static void signIn(String account) throws Exception {
    TestSupport.signIn(account);
    AppManager.getInstance().getWebContainerStack().clear();
    // sCache is a static map, which is why get(null) reads it without an instance.
    Field roots = FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((Map<?, ?>) roots.get(null)).clear();
  }

  /** The local server's micro-app page a1. */
  public static WebPage openServerPage() {
    LinkInfo info = new LinkInfo();
    info.setLinkUrl("http://" + TestSupport.server().address() + "/h5/a1");
    return open(info);
  }

  public static WebPage open(LinkInfo info) {
    return open(new Intent(RuntimeEnvironment.getApplication(), WebContainerActivity.class).putExtra("data", info));
  }

  public static WebPage open(Intent intent) {
    ActivityController<WebContainerActivity> controller = Robolectric.buildActivity(WebContainerActivity.class, intent);
    // Done before setup() so that create, start and resume already run with the activity context
    // type.
    asActivityContext(controller.get());
    return new WebPage(controller.setup());
  }

  /**
   * On a device an activity's base context is an activity context, which has a display
   * (RecordDialog asks for it); Robolectric's is a plain one, so it is marked as a device would.
   */
  static void asActivityContext(Activity activity) {
    try {
      Context base = ((ContextWrapper) activity).getBaseContext();
      // Without a base context there is nothing to mark.
      if (base == null) {
        return;
      }
      Field type = base.getClass().getDeclaredField("mContextType");
      type.setAccessible(true);
      type.setInt(base, 2); // ContextImpl.CONTEXT_TYPE_ACTIVITY
    } catch (ReflectiveOperationException e) {
      // Any reflection failure becomes a test failure rather than a checked exception.
      throw new AssertionError(e);
    }
  }

  public ShadowWebView web() {
    return shadowOf(webView);
  }

  /** A synchronous API call ("namespace.method", argument as JSON); returns the value the page gets. */
  public Object call(String method, String argJson) throws Exception {
    gap();
    // The argument is wrapped as the bridge expects: argJson "\"x\"" is sent as {"data":"x"}, and
    // the page's value is the reply's "data" field.
    JSONObject reply = new JSONObject(bridge.call(method, "{\"data\":" + argJson + "}"));
    // Code 0 means the call was accepted; otherwise the whole reply is the failure message.
    assertEquals(reply.toString(), 0, reply.getInt("code"));
    return reply.opt("data");
  }

  /** An asynchronous API call; returns the name of the page callback that will get the result. */
  public String callAsync(String method, String argJson) throws Exception {
    gap();
    String callback = "dscb" + (++callbacks);
    // The "_dscbstub" field names the page callback the app will answer through.
    JSONObject reply = new JSONObject(
        bridge.call(method, "{\"data\":" + argJson + ",\"_dscbstub\":\"" + callback + "\"}"));
    assertEquals(reply.toString(), 0, reply.getInt("code"));
    return callback;
  }

  /** The value the page's callback got last (a String, or JSONObject.NULL for none); null if not called. */
  public Object resultOf(String callback) {
    String script = web().getLastEvaluatedJavascript();
    String start = "window[\"" + callback + "\"](";
    // Null means the callback has not been called yet, or a later script replaced its call.
    if (script == null || !script.contains(start)) {
      return null;
    }
    // Example: window["dscb1"]("ok");delete … yields value "\"ok\"", everything before the last
    // ");delete ".
    String rest = script.substring(script.indexOf(start) + start.length());
    String value = rest.substring(0, rest.lastIndexOf(");delete "));
    try {
      // Wrapping the value in an array lets JSONArray parse any JSON value, so a string comes back
      // as "ok" and a JSON null as JSONObject.NULL.
      return new JSONArray("[" + value + "]").get(0);
    } catch (JSONException e) {
      throw new AssertionError("not a JSON value: " + value, e);
    }
  }

  /** The page handler the app called last through callHandler. */
  public String lastHandlerCall() {
    String script = web().getLastEvaluatedJavascript();
    // Fails with the script itself as the message if the app's last script was not a handler call.
    assertTrue(script, script.startsWith("window._handleMessageFromNative"));
    return script;
  }

  /** Lets the 500 ms tap throttle (CommonUtils.isNotFastClick) pass the next call. */
  public static void gap() {
    // 600 ms exceeds the 500 ms window; idling the main looper also runs any tasks posted to it
    // within that time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
  }
}
