package cn.elnora.hbzw.jsapi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.activity.WebContainerActivity;
import cn.elnora.hbzw.model.LinkInfo;
import wendu.dsbridge.DWebView;

/**
 * A page shown in WebContainerActivity that calls the app's JavaScript objects as a DSBridge page
 * does (through the bridge object "_dsbridge"), and reads what the app hands back to its callbacks.
 */
public final class TestPage {
  public final WebContainerActivity activity;
  private final WebView webView;
  private int calls;

  private TestPage(WebContainerActivity activity) {
    this.activity = activity;
    DWebView dWebView = activity.findViewById(R.id.webview);
    this.webView = (WebView) dWebView.getView();
  }

  /** A micro-app page of the local server, opened as the app opens links (extra "data"). */
  public static TestPage open() {
    LinkInfo link = new LinkInfo();
    link.setTitle("测试页");
    link.setLinkUrl("http://" + TestSupport.server().address() + "/h5/a1");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebContainerActivity.class)
        .putExtra("data", link);
    return new TestPage(Robolectric.buildActivity(WebContainerActivity.class, intent).setup().get());
  }

  /** Calls e.g. "viewShow.AliFaceAsync" with a JSON argument and a fresh callback; returns its name. */
  public String call(String method, String argJson) {
    String callback = "cb" + (++calls);
    DWebView.JsBridge bridge = (DWebView.JsBridge) shadowOf(webView).getJavascriptInterface("_dsbridge");
    bridge.call(method, "{\"data\":" + argJson + ",\"_dscbstub\":\"" + callback + "\"}");
    return callback;
  }

  /** The value the app handed to the callback as a JSON object, or null while it has not. */
  public JSONObject result(String callback) {
    String js = shadowOf(webView).getLastEvaluatedJavascript();
    if (js == null) {
      return null;
    }
    Matcher m = Pattern.compile("window\\[\"" + callback + "\"\\]\\((.*)\\);delete").matcher(js);
    if (!m.find()) {
      return null;
    }
    try {
      Object value = new JSONTokener(m.group(1)).nextValue();
      return value instanceof JSONObject ? (JSONObject) value : new JSONObject(value.toString());
    } catch (Exception e) {
      throw new AssertionError("not a JSON object: " + m.group(1), e);
    }
  }
}
