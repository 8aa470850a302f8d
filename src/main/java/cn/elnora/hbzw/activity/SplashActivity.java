/*
 * Launch screen. When attached to a window it records the screen metrics, the status bar height
 * and, on API 28 and later, the notch height in SPUtils. initData refreshes the stored user from
 * the server when a token exists and clears it if that request fails. Every path then waits one
 * second and routes to login, H5DemoActivity or MainActivity.
 */
package cn.elnora.hbzw.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;

import cn.elnora.hbzw.activity.login.LoginActivity;
import cn.elnora.hbzw.app.CtyApplication;
import cn.elnora.hbzw.app.UserInfoHelper;
import cn.elnora.hbzw.base.BaseActivity;
import cn.elnora.hbzw.databinding.ActivitySplashBinding;
import cn.elnora.hbzw.http.HttpRequestClient;
import cn.elnora.hbzw.http.HttpRequestListener;
import cn.elnora.hbzw.http.ResponseData;
import cn.elnora.hbzw.model.UserInfo;
import cn.elnora.hbzw.utils.DisplayUtil;
import cn.elnora.hbzw.utils.GsonUtils;
import cn.elnora.hbzw.utils.SPUtils;
import cn.elnora.hbzw.utils.ViewUtils;

import com.google.gson.JsonObject;

public class SplashActivity extends BaseActivity<ActivitySplashBinding>{

    /**
     * One handler carries the delayed navigation, so onDestroy can cancel it and keep a destroyed
     * splash from starting another screen.
     */
    private final Handler handler = new Handler();

    @Override
    protected boolean shouldShowActionBar() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayUtil.getScreenRelatedInformation(this);
        DisplayUtil.getRealScreenRelatedInformation(this);
        //保存一下状态栏高度
        SPUtils.put("statusBarHeight", ViewUtils.getStatusBarHeight());
        // Cutout modes and DisplayCutout exist only from Android P (API 28), so older devices
        // store no notch height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //以下代码为设置开启刘海屏显示模式
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            DisplayCutoutHelper.setDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            getWindow().setAttributes(lp);

            // The secure setting "display_notch_status" counts as showing the cutout only when it
            // reads 0, and a missing setting also gives 0.
            boolean cutoutVisible = Settings.Secure.getInt(getContentResolver(),
                    "display_notch_status", 0) == 0;

            // This runs in onAttachedToWindow so the decor view is attached and its root insets
            // can exist; if they are still null, no notch height is stored.
            WindowInsets windowInsets = getWindow().getDecorView().getRootView().getRootWindowInsets();
            int notchHeight = 0;
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null && cutoutVisible) {
                    // With a cutout present and shown, the stored height is its top safe inset;
                    // otherwise 0 is stored.
                    notchHeight = displayCutout.getSafeInsetTop();
                    SPUtils.put("displayNotchHeight", notchHeight);
                } else {
                    notchHeight = 0;
                    SPUtils.put("displayNotchHeight", notchHeight);
                }
            }
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Without a token no request is made and navigation is scheduled at once; with one, the
        // success and failure callbacks both schedule it, so each path reaches
        // navigateAfterSplash.
        String token = UserInfoHelper.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            HttpRequestClient manager = HttpRequestClient.getInstance();
            manager.subscribe(manager.getService().getUserInfo(), "getUserInfoByToken", new HttpRequestListener<JsonObject>() {
                @Override
                public void onSuccess(String tag, JsonObject jsonObject) {
                    UserInfo userInfo = GsonUtils.jsonToBean(jsonObject.getAsJsonObject("data"), UserInfo.class);
                    // The token already held is put on the fetched info before saving, so the
                    // token check in navigateAfterSplash reads it from the saved user.
                    userInfo.setToken(token);
                    UserInfoHelper.getInstance().saveUserInfo(userInfo);
                    scheduleNavigation();
                }

                @Override
                public void onFailure(ResponseData<JsonObject> failureResponse) {
                    // A failed refresh clears the stored user, so navigateAfterSplash then finds
                    // empty fields and sends the user to login.
                    UserInfoHelper.getInstance().clearUserInfo();
                    scheduleNavigation();
                }
            });
        }else {
            scheduleNavigation();
        }

    }

    private void scheduleNavigation(){
        handler.postDelayed(() -> navigateAfterSplash(), 1000); // 1秒后执行跳转逻辑
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including the delayed
        // navigation.
        handler.removeCallbacksAndMessages(null);
    }

    private void navigateAfterSplash() {
        UserInfo userInfo = UserInfoHelper.getInstance().getUserInfo();
        // The phone number, token and account must all be non-empty; if any one is missing, the
        // user goes to login.
        if (TextUtils.isEmpty(userInfo.getMobilePhone()) || TextUtils.isEmpty(userInfo.getToken())
                || TextUtils.isEmpty(userInfo.getUserAccount())){
            navigateToLogin();
            return;
        }
        Intent intent = new Intent();
        // When CtyApplication.isInitialized is true the debug web screen opens instead of the main
        // tabs.
        if (CtyApplication.isInitialized){
            intent.setClass(SplashActivity.this, H5DemoActivity.class);
        }else {
            intent.setClass(SplashActivity.this, MainActivity.class);
        }

        startActivity(intent);
        finish();
    }

    private void navigateToLogin(){
        // Stored user info is cleared before opening login, so partial data from an earlier
        // session is removed.
        UserInfoHelper.getInstance().clearUserInfo();
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        finish();
    }
}
