/*
 * Holds the signed-in user's session in a lazily created singleton. Token, id and profile are
 * cached in memory, and the profile is saved as Base64-encoded JSON under the "user_json"
 * preference. Getters fall back to the stored profile when memory is empty. Login checks route to
 * LoginActivity, opened from AppManager's top activity with request code 9529 and an event name.
 * Clearing keeps only phone and account, and logout asks the server and reports the result through
 * a RequestListener.
 */
package cn.elnora.hbzw.app;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import cn.elnora.hbzw.activity.login.LoginActivity;
import cn.elnora.hbzw.http.HttpRequestClient;
import cn.elnora.hbzw.http.HttpRequestListener;
import cn.elnora.hbzw.http.ResponseData;
import cn.elnora.hbzw.listener.RequestListener;
import cn.elnora.hbzw.model.MessageEvent;
import cn.elnora.hbzw.model.UserInfo;
import cn.elnora.hbzw.utils.EventBusUtil;
import cn.elnora.hbzw.utils.GsonUtils;
import cn.elnora.hbzw.utils.SPUtils;
import cn.elnora.hbzw.utils.badgeManager.BadgeNumberManager;

import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;

public class UserInfoHelper {

    /**
     * Preference key of the account name last typed or registered, prefilled on the login screen.
     */
    public static final String INPUT_USER_NAME = "input_user_name";

    private static UserInfoHelper instance;
    //登录状态
    private boolean loggedIn = false;
    //token
    private String token;
    //用户id
    private String userId;
    //用户信息
    private UserInfo userInfo;


    private UserInfoHelper(){

    }

    public static UserInfoHelper getInstance(){
        if(instance==null){
            instance=new UserInfoHelper();
        }
        return instance;
    }

    /**
     * 初始化用户信息
     */
    private void loadUserInfo() {
        // getUserInfo never returns null, so userInfo is non-null after this line.
        userInfo = getUserInfo();
        // Both token and userId must be non-empty to count as logged in. Otherwise loggedIn and
        // the cached fields keep their previous values.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken()) && !TextUtils.isEmpty(userInfo.getUserId())) {
            loggedIn = true;
            this.token = userInfo.getToken();
            this.userId = userInfo.getUserId();
        }
    }

    /**
     * 获取token
     */
    public String getToken() {
        // The cached token wins. If it is empty, the stored profile is re-read, and the result may
        // still be null or empty.
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        loadUserInfo();
        return token;
    }

    /**
     * 获取userId
     */
    public String getUserId() {
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }
        loadUserInfo();
        // Reads from userInfo, which loadUserInfo leaves non-null. This returns the stored id even
        // when the profile did not qualify as logged in.
        return userInfo.getUserId();
    }

    /**
     * 获取用户账号
     */
    public String getAccount() {
        // Falls back in order: account, then mobile phone, then user id, then "". Example: with
        // account "" and phone "p", the result is "p".
        UserInfo userInfo = getInstance().getUserInfo();
        String userAccount = userInfo.getUserAccount();
        if (TextUtils.isEmpty(userAccount)) {
            userAccount = userInfo.getMobilePhone();
        }
        if (TextUtils.isEmpty(userAccount)) {
            userAccount = userInfo.getUserId();
        }
        if (TextUtils.isEmpty(userAccount)) {
            userAccount = "";
        }
        return userAccount;
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(UserInfo user) {
        if (user == null) {
            return;
        }
        // Memory is updated before persisting, so the new session takes effect even if
        // serialisation fails.
        this.token = user.getToken();
        this.userId = user.getUserId();
        this.userInfo = user;

        try {
            // Encoded with the same Base64.DEFAULT flag that getUserInfo uses to decode.
            String userStr = Base64.encodeToString(GsonUtils.toJson(user).getBytes(), Base64.DEFAULT);
            if (!TextUtils.isEmpty(userStr)) {
                SPUtils.put("user_json", userStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo() {
        // The in-memory copy wins. The stored copy is read only when memory is null, for example
        // after a process restart.
        if (userInfo != null) {
            return userInfo;
        }
        try {
            String userJson = SPUtils.getString("user_json");
            if (!TextUtils.isEmpty(userJson)) {
                userInfo = GsonUtils.jsonToBean(new String(Base64.decode(userJson, Base64.DEFAULT)), UserInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or unreadable stored entry gives an empty UserInfo, so callers never get null.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    /**
     * 外部调用
     * 跳转登录页
     */
    public void startLogin() {
        startLoginForResult("");
    }

    /**
     * 跳转登录页，并携带事件名
     */
    public void startLoginForResult(String eventName) {
        // Needs a tracked activity, since currentActivity reads the top of AppManager's stack. The
        // login result returns to that activity's onActivityResult with request code 9529.
        Activity context = AppManager.getInstance().currentActivity();
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        // startLogin passes an empty string here.
        intent.putExtra("eventName", eventName);
        context.startActivityForResult(intent, 9529);
    }

    /**
     * 判断是否登录
     */
    public boolean isLoggedIn() {
        // Re-reads the stored profile on each call. loadUserInfo never sets loggedIn to false, so
        // it stays true until clearUserInfo.
        loadUserInfo();
        return loggedIn;
    }

    /**
     * 判断登录是否过期，当前始终返回false
     */
    public boolean isTokenExpired() {
        return false;
    }

    /**
     * 判断是否登录，未登录跳转登录页
     */
    public boolean checkLogin() {
        return checkLoginWithEvent("");
    }

    /**
     * 判断是否登录，未登录跳转登录页
     */
    public boolean checkLoginWithEvent(String eventName) {
        // isTokenExpired is always false, so a logged-in user gets true. Otherwise the login
        // screen opens and false tells the caller to stop.
        if (isLoggedIn()) {
            if (isTokenExpired()) {
                handleExpiredLogin(eventName);
                return false;
            } else {
                return true;
            }
        } else {
            startLoginForResult(eventName);
            return false;
        }
    }

    /**
     * 清除用户信息
     */
    public void clearUserInfo() {
        // Keeps phone and account so getAccount still has something to return. The stripped
        // profile is then saved over the stored one, which removes the token and id.
        if (userInfo != null) {
            String mobilePhone = userInfo.getMobilePhone();
            String userAccount = userInfo.getUserAccount();
            userInfo = new UserInfo();
            userInfo.setMobilePhone(mobilePhone);
            userInfo.setUserAccount(userAccount);
            saveUserInfo(userInfo);
        }
        loggedIn = false;
        userId = "";
        token = "";
        // Also blanks these separate preference keys, in addition to the "user_json" profile.
        SPUtils.put("userId", "");
        SPUtils.put("userLevel", "");
        SPUtils.put("userName", "");
        SPUtils.put("token", "");
        SPUtils.put("name", "");
        Activity context = AppManager.getInstance().currentActivity();
        if (context != null && !context.isFinishing()) {
            BadgeNumberManager.from(context).setBadgeNumber(0);
        }
    }

    public void handleExpiredLogin(String eventName) {
        ToastUtils.show("温馨提示：您的登录信息已过期，请重新登录！");
        clearUserInfo();
        // Posts a MessageEvent with code 2 on the event bus after clearing and before opening the
        // login screen.
        EventBusUtil.sendEvent(new MessageEvent<>(2));
        startLoginForResult(eventName);
    }

    /**
     * 退出登录
     */
    public void logout(RequestListener requestListener) {
        HttpRequestClient client = HttpRequestClient.getInstance();
        client.subscribe(client.getService().logout(), "logout", new HttpRequestListener<JsonObject>() {
            @Override
            public void onSuccess(String requestCode, JsonObject data) {
                // Success requires the response's "data" field to be boolean true. This method
                // leaves the local session untouched.
                boolean success = data.get("data").getAsBoolean();
                if (success) {
                    if (requestListener != null) {
                        requestListener.onRequestSuccess("success");
                    }
                } else {
                    if (requestListener != null) {
                        requestListener.onRequestFailed("failure");
                    }
                }
            }

            @Override
            public void onFailure(ResponseData<JsonObject> errResponse) {
                if (requestListener != null) {
                    // The error response's data is passed on as the failure value.
                    requestListener.onRequestFailed(errResponse.getData());
                }
            }
        });
    }

    /**
     * Sets only the in-memory token and does not persist it. After a process restart, getToken
     * returns the token from the last saveUserInfo.
     */
    public void setToken(String token) {
        this.token = token;
    }


}
