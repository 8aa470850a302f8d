/*
 * Signs in and replaces OkGo's static client with a copy that has a network interceptor recording
 * every outgoing request. It then opens a web page whose networkRequest calls are checked both by
 * their answer and by the recorded request. The sent list is indexed in call order, so each call
 * is awaited before the next one to keep sent.get(n) equal to the nth request. The download test
 * adds a PNG MIME mapping, confirms the dialog, and checks the view intent and the saved file.
 * tearDown clears the client field afterwards.
 */
package cn.elnora.hbzw.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMimeTypeMap;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.activity.WebPage;
import cn.elnora.hbzw.app.UserInfoHelper;
import cn.elnora.hbzw.model.LinkInfo;

/** The page API namespace "networkRequest": requests forwarded to the server, and downloads. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRequestTest {
  /**
   * The list is synchronized because the interceptor adds to it on OkHttp's threads while the test
   * thread reads it.
   */
  private final List<Request> sent = Collections.synchronizedList(new ArrayList<>());
  private WebPage page;
  private String server;

  @Before
  public void setUp() throws Exception {
    WebPage.signIn("zhangwei");
    // Pages are given full URLs built on this local server address.
    server = "http://" + TestSupport.server().address();
    // what goes over the wire (the OkHttp client OkGo hands its requests to)
    setOkGoClient(OkGo.getOkHttpClient().newBuilder()
        .addNetworkInterceptor(chain -> {
          // A network interceptor sees the request as it goes over the wire, after the app has
          // added its headers, so token, signature and device headers can be checked.
          sent.add(chain.request());
          return chain.proceed(chain.request());
        }).build());
    LinkInfo info = new LinkInfo();
    info.setLinkUrl("https://h5.example:10443/app/index.html");
    page = WebPage.open(info);
  }

  @After
  public void tearDown() throws Exception {
    // Clearing the static field stops the recording client from outliving this test.
    setOkGoClient(null);
  }

  private static void setOkGoClient(okhttp3.OkHttpClient client) throws Exception {
    // The client field is private and static, so it is set through reflection with a null
    // receiver; if the field is renamed, this fails with NoSuchFieldException.
    Field field = OkGo.class.getDeclaredField("client");
    field.setAccessible(true);
    field.set(null, client);
  }

  private JSONObject await(String callback) throws Exception {
    Object[] result = new Object[1];
    TestSupport.await(() -> {
      try {
        // resultOf can throw a checked exception, which the condition lambda cannot, so it is
        // rethrown as an AssertionError that fails the wait.
        return (result[0] = page.resultOf(callback)) != null;
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    });
    return new JSONObject((String) result[0]);
  }

  private static String bodyOf(Request request) throws Exception {
    okio.Buffer buffer = new okio.Buffer();
    // This writes the request body into an in-memory buffer, so it applies only to requests that
    // have a body.
    request.body().writeTo(buffer);
    return buffer.readUtf8();
  }

  @Test
  public void getAndPostReachServerWithSignedHeaders() throws Exception {
    String save = page.callAsync("networkRequest.requestPostAsync", "{\"url\":\"" + server
        + "/jingfutong-user/user/txl/remark/save\",\"method\":\"post\",\"headers\":{\"contentType\":\"application/json\"},"
        + "\"data\":{\"contactPersonId\":\"p2\",\"remark\":\"小李\",\"description\":\"办公室\"}}");
    assertEquals(1, await(save).getInt("code"));
    // Index 0 assumes the save is the first request recorded since the client was swapped in.
    Request post = sent.get(0);
    assertEquals("POST", post.method());
    // Only the presence of the signature header is checked, not its value.
    assertNotNull(post.header("ehbzwsign"));
    assertEquals("android", post.header("os_type"));
    assertEquals("1.0.4", post.header("app_version"));
    assertNotNull(post.header("device_id"));
    // The token header carries the stored login token.
    assertEquals(UserInfoHelper.getInstance().getToken(), post.header("token"));

    String read = page.callAsync("networkRequest.requestGetAsync", "{\"url\":\"" + server
        + "/jingfutong-user/user/txl/remark/getLxrBz\",\"method\":\"get\",\"data\":{\"contactPersonId\":\"p2\"},\"needToken\":\"yes\"}");
    assertEquals("小李", await(read).getJSONObject("data").getString("remark"));
    // For a GET, the data object is sent as query parameters.
    assertEquals("p2", sent.get(1).url().queryParameter("contactPersonId"));

    // form posts send the data as form fields
    String form = page.callAsync("networkRequest.requestPostAsync", "{\"url\":\"" + server
        + "/jingfutong-user/user/collect/queryMyCollectListPage\",\"method\":\"post\","
        + "\"headers\":{\"contentType\":\"application/x-www-form-urlencoded\"},\"data\":{\"current\":\"1\",\"pageSize\":\"10\"}}");
    assertTrue(await(form).getJSONObject("data").getJSONArray("records").length() > 0);
    // Form posts join the data fields in their given order, for example current=1&pageSize=10.
    assertEquals("current=1&pageSize=10", bodyOf(sent.get(2)));

    // a page may leave the token out
    String anonymous = page.callAsync("networkRequest.requestGetAsync", "{\"url\":\"" + server
        + "/jingfutong-user/user/txl/remark/getLxrBz\",\"method\":\"get\",\"data\":{\"contactPersonId\":\"p2\"},\"needToken\":\"no\"}");
    await(anonymous);
    // With needToken "no" the token header is left off, while "yes" above adds it.
    assertEquals(null, sent.get(3).header("token"));

    // a form type with a charset sends form fields too; with no content type the data goes as JSON
    String charset = page.callAsync("networkRequest.requestPostAsync", "{\"url\":\"" + server
        + "/jingfutong-user/user/collect/queryMyCollectListPage\",\"method\":\"post\","
        + "\"headers\":{\"contentType\":\"application/x-www-form-urlencoded; charset=UTF-8\"},\"data\":{\"current\":\"1\",\"pageSize\":\"10\"}}");
    await(charset);
    assertEquals("current=1&pageSize=10", bodyOf(sent.get(4)));
    String plain = page.callAsync("networkRequest.requestPostAsync", "{\"url\":\"" + server
        + "/jingfutong-user/user/txl/remark/save\",\"method\":\"post\",\"data\":{\"contactPersonId\":\"p2\",\"remark\":\"小李\",\"description\":\"办公室\"}}");
    await(plain);
    // With no content type, the data object goes as JSON text with its keys in the same order.
    assertEquals("{\"contactPersonId\":\"p2\",\"remark\":\"小李\",\"description\":\"办公室\"}", bodyOf(sent.get(5)));
  }

  @Test
  public void downloadsAndOpensFile() throws Exception {
    // The PNG mapping is added so the open intent can resolve "image/png" as its type.
    shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
    page.call("networkRequest.downloadFileAsync", "{\"url\":\"" + server + "/files/report.png\",\"fileName\":\"report.png\"}");
    // The wait is for a dialog whose layout has dialog_content, which is the prompt shown after
    // the download.
    TestSupport.await(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) != null);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_btn1).performClick();
    // Tapping the first dialog button starts a view intent for the saved file.
    Intent open = shadowOf(page.activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    assertEquals("image/png", open.getType());
    // The file is shared through the app's FileProvider authority instead of as a raw file path.
    assertEquals("cn.elnora.hbzw.jft.fileprovider", open.getData().getAuthority());
    // The download is saved under file/ in the external files dir, using the fileName the page
    // passed.
    File saved = new File(page.activity.getExternalFilesDir(null), "file/report.png");
    assertTrue(saved.length() > 0);

    String envelope = page.callAsync("networkRequest.downloadFileEnvelopeAsync", "{\"url\":\"" + server + "/files/seal.png\",\"fileName\":\"seal.png\"}");
    // The envelope variant answers the page with code "0" as a string. The latest dialog is still
    // the one dismissed above, so no new dialog is shown.
    assertEquals("0", await(envelope).getString("code"));
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }
}
