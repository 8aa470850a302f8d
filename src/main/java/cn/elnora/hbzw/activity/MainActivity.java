/*
 * Main shell of the app: four tab fragments sit under an EasyNavigationBar, the X5 web environment
 * starts one second after setup, and a GPS dialog is shown. Each time the screen resumes for a
 * logged-in user on a device that supports fingerprints, a per-account flag and a server check
 * decide whether to offer fingerprint login. If the user accepts and a fingerprint matches,
 * bindFingerprint registers the device's unique id with the server. The back key leaves the app
 * unless the contacts hierarchy fragment is visible.
 */
package cn.elnora.hbzw.activity;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.app.AppManager;
import cn.elnora.hbzw.app.UserInfoHelper;
import cn.elnora.hbzw.base.BaseActivity;
import cn.elnora.hbzw.databinding.ActivityMainBinding;
import cn.elnora.hbzw.easynavigation.EasyNavigationBar;
import cn.elnora.hbzw.fragment.ContactsHierarchyFragment;
import cn.elnora.hbzw.fragment.ContactsMainFragment;
import cn.elnora.hbzw.fragment.FingerprintDialogFragment;
import cn.elnora.hbzw.fragment.MessageFragment;
import cn.elnora.hbzw.fragment.MineFragment;
import cn.elnora.hbzw.fragment.WorkFragment;
import cn.elnora.hbzw.http.HttpRequestClient;
import cn.elnora.hbzw.http.HttpRequestListener;
import cn.elnora.hbzw.http.ResponseData;
import cn.elnora.hbzw.listener.RequestListener;
import cn.elnora.hbzw.utils.CommonFunctionUtils;
import cn.elnora.hbzw.utils.FingerUtils;
import cn.elnora.hbzw.utils.LogUtils;
import cn.elnora.hbzw.utils.PhoneUtils;
import cn.elnora.hbzw.utils.SPUtils;
import cn.elnora.hbzw.utils.ViewUtils;
import cn.elnora.hbzw.widget.FingerprintLoginDialog;

import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity<ActivityMainBinding>{


    @Override
    protected void initViews() {
        // bottomTabBar must be found here before initData configures it.
        bottomTabBar = findViewById(R.id.bottom_tab_view);
    }

    @Override
    protected void initData() {
        // The tab titles, fragments and the two icon arrays are matched by index, so their order
        // must stay the same; index 0 is the message tab that setMessageBadgeCount targets.
        String[] tabText = {"消息", "通讯录", "工作台", "我的"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The message fragment is also kept in a field, unlike the other three tabs.
        messageFragment = new MessageFragment();
        fragments.add(messageFragment);
        fragments.add(new ContactsMainFragment());
        fragments.add(new WorkFragment());
        fragments.add(new MineFragment());
        bottomTabBar.titleItems(tabText)
                .msgPointColor(Color.parseColor("#FFF65B56"))
                .iconSize(26)
                .tabTextSize(16)
                .msgPointTop(-10)
                .msgPointLeft(-12)
                .msgPointSize(16)
                .msgPointTextSize(10)
                .normalTextColor(Color.parseColor("#A6000000"))
                .selectTextColor(getResources().getColor(R.color.colorPrimary))
                .normalIconItems(new int[]{R.drawable.icon_tab_message, R.drawable.icon_tab_contacts, R.drawable.icon_tab_work, R.drawable.icon_tab_mine})
                .selectIconItems(new int[]{R.drawable.icon_tab_message_selected, R.drawable.icon_tab_contacts_selected, R.drawable.icon_tab_work_selected, R.drawable.icon_tab_mine_selected})
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .canScroll(false)
                .build();

        // The no-argument Handler posts to the current thread's looper, which is the main thread
        // here, so initX5Sdk runs on it about 1000 ms later.
        new Handler().postDelayed(() -> initX5Sdk(), 1000);
        ViewUtils.showGPSDialog(this);
    }

    private void initX5Sdk() {
        // The callback only logs whether the X5 view core was used; the core-finished hook does
        // nothing.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5) {
                LogUtils.i("QbSdk", " onViewInitFinished is " + isX5);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to this screen, so the fingerprint check can repeat; the
        // per-account flag in checkFingerprintPrompt is what stops it.
        if (UserInfoHelper.getInstance().isLoggedIn() && FingerUtils.supportFingerprintNoTips()) {
            checkFingerprintPrompt();
        }
    }

    /**
     * Sets the badge count on tab 0, the message tab.
     */
    public void setMessageBadgeCount(int count) {
        bottomTabBar.setMsgPointCount(0, count);
    }

    private void checkFingerprintPrompt() {
        String account = UserInfoHelper.getInstance().getAccount();
        if (TextUtils.isEmpty(account)){
            return;
        }
        // The flag is stored per account and defaults to true, so an account that has never seen
        // the prompt is offered it.
        final boolean showOpenDialog = SPUtils.getBoolean("show_open_fingerprint_dialog_" + account, true);
        if (!showOpenDialog) {
            return;
        }

        // Only a success reply that is exactly the string "0" opens the dialog; any other reply or
        // a failure does nothing.
        CommonFunctionUtils.ifOpenFingerprint(account, new RequestListener() {
            @Override
            public void onRequestSuccess(String ret) {
                if (!TextUtils.isEmpty(ret)){
                    if ("0".equals(ret)){
                        showFingerprintLogin(account);
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {

            }
        });
    }

    private void showFingerprintLogin(String account){
        FingerprintLoginDialog dialog = new FingerprintLoginDialog(MainActivity.this, new RequestListener() {
            @Override
            public void onRequestSuccess(String result) {
                // The flag is cleared both when the user accepts and when the dialog fails, so
                // each account sees the prompt at most once.
                SPUtils.put("show_open_fingerprint_dialog_" + account, false);
                // The fingerprint data and key are set up before startListener is called, in this
                // order.
                FingerUtils.updateFingerData();
                FingerUtils.initKey2("",false);
                FingerUtils.startListener(MainActivity.this, new FingerprintDialogFragment.OnFingerprintChangeListener() {
                    @Override
                    public void onSuccess() {
                        // The server is contacted only after a fingerprint is matched.
                        bindFingerprint();
                    }

                    @Override
                    public void onFingerChange() {
                        ToastUtils.show("指纹验证暂不可用");
                    }
                });
            }

            @Override
            public void onRequestFailed(String msg) {
                SPUtils.put("show_open_fingerprint_dialog_" + account, false);
            }
        });
        dialog.show();
    }

    /**
     * Sends the device's unique id with type "1" to bindBiometric under the tag
     * "bindUserAndMachine". showLoading is matched by hideLoading on both the success and failure
     * paths. A JSONException while building the body is rethrown unchecked.
     */
    private void bindFingerprint(){
        showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bioIdentifier", PhoneUtils.getUniqueId(this));
            jsonObject.put("type", "1");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        HttpRequestClient manager = HttpRequestClient.getInstance();
        manager.subscribe(manager.getService().bindBiometric(requestBody), "bindUserAndMachine", new HttpRequestListener<JsonObject>() {
            @Override
            public void onSuccess(String tag, JsonObject jsonObject) {
                hideLoading();
                try {
                    // A missing or non-boolean "data" throws, and the catch below turns that into
                    // the same failure toast as a false value.
                    boolean result = jsonObject.get("data").getAsBoolean();
                    if (result) {
                        ToastUtils.show("指纹登录开启成功");
                    } else {
                        ToastUtils.show("指纹登录开启失败");
                    }
                }catch (Exception e){
                    ToastUtils.show("指纹登录开启失败");
                }
            }

            @Override
            public void onFailure(ResponseData<JsonObject> failureResponse) {
                hideLoading();
                ToastUtils.show("指纹登录开启失败");
            }
        });
    }

    private MessageFragment messageFragment;

    private EasyNavigationBar bottomTabBar;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment is looked up by the tag "CONTACTSHIERARCHYFRAGMENT"; while it is visible,
        // every key goes to it first and then to default handling, so back does not leave the app.
        ContactsHierarchyFragment f = (ContactsHierarchyFragment) getSupportFragmentManager().findFragmentByTag("CONTACTSHIERARCHYFRAGMENT");
        if (f != null && f.isVisible()) {
            f.onBackKey(keyCode, event);
            return super.onKeyDown(keyCode, event);
        }

        // Back consumes the event and exits through AppManager instead of the default back
        // behaviour; other keys fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 这里是监听返回键
            AppManager.getInstance().exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
