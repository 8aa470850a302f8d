/*
 * Drives H5DemoActivity through its buttons, using WebPage to sign in and open the web container.
 * Each step is checked through the started intents, the history list, the stored settings and the
 * last toast.
 */
package cn.elnora.hbzw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.model.LinkInfo;
import cn.elnora.hbzw.utils.SPUtils;

/** The debug screen: open a typed or remembered address, the demo page, and store the server address ("设置IP"). */
@RunWith(RobolectricTestRunner.class)
public class H5DemoActivityTest {

  @Test
  public void opensAddressesAndStoresDebugIp() throws Exception {
    WebPage.signIn("zhangwei");
    // An empty history makes the list hold exactly the one typed address below.
    SPUtils.put("url_history", "");
    H5DemoActivity demo = Robolectric.buildActivity(H5DemoActivity.class).setup().get();
    EditText input = demo.findViewById(R.id.et_input_url);

    // a typed address opens in the web container and is remembered
    input.setText("https://h5.example:10443/app/debug.html");
    WebPage.gap();
    demo.findViewById(R.id.btn_check_app).performClick();
    WebPage page = WebPage.open(shadowOf(demo).getNextStartedActivity());
    // The container loads the typed address unchanged, with the title "调试" carried by the LinkInfo
    // in the "data" extra.
    assertEquals("https://h5.example:10443/app/debug.html", page.web().getLastLoadedUrl());
    assertEquals("调试", ((LinkInfo) page.activity.getIntent().getParcelableExtra("data")).getTitle());

    // picking it from the history puts it back in the field
    input.setText("");
    RecyclerView history = demo.findViewById(R.id.rv_url_history);
    // Robolectric lays nothing out by itself. Measuring and laying out the list makes it create
    // its row; without that, the view holder would be null.
    history.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
    history.layout(0, 0, 720, history.getMeasuredHeight());
    assertEquals(1, history.getAdapter().getItemCount());
    history.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertEquals("https://h5.example:10443/app/debug.html", input.getText().toString());

    // the demo page
    WebPage.gap();
    demo.findViewById(R.id.btn_look_demo).performClick();
    Intent demoPage = shadowOf(demo).getNextStartedActivity();
    // The demo address keeps the scheme, host and port of the field, which holds the address
    // picked from the history.
    assertEquals("https://h5.example:10443/jssdk/demo/html/index.html",
        ((LinkInfo) demoPage.getParcelableExtra("data")).getLinkUrl());

    // "设置IP": the address of the server the app should use is stored
    String address = TestSupport.server().address();
    input.setText(address);
    WebPage.gap();
    demo.findViewById(R.id.btn_set_ip).performClick();
    assertEquals(address, SPUtils.getString("debugIp"));
    assertEquals("设置成功，重启应用生效", ShadowToast.getTextOfLatestToast());
    // Storing the address also closes the debug screen.
    assertTrue(demo.isFinishing());
  }
}
