/*
 * Static helpers shared across the app: a tap filter driven by one shared timestamp, a phone
 * number check, and the steps taken when the server rejects the login.
 */
package cn.elnora.hbzw.utils;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.elnora.hbzw.app.AppManager;
import cn.elnora.hbzw.app.UserInfoHelper;
import cn.elnora.hbzw.model.MessageEvent;

import com.hjq.toast.ToastUtils;

import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Taps closer together than this count as one.
     */
    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starting at -500 lets the very first tap through even when elapsedRealtime is still below
     * 500. For example, 200 - (-500) = 700.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private CommonUtils() {
    }

    /**
     * False for a tap within 500 ms of the last accepted one.
     */
    public static boolean isNotFastClick() {
        // elapsedRealtime is counted since boot, so changes to the wall clock don't affect the
        // filter.
        long now = SystemClock.elapsedRealtime();
        // One timestamp serves every caller. For example, with a tap accepted at 1000, a tap at
        // 1300 is refused and the stamp stays 1000, so a tap at 1500 is accepted.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * A mainland mobile number: 11 digits starting with 13-19. With showTips, a wrong one shows a
     * toast.
     */
    public static boolean isPhone(String phone, boolean showTips) {
        // The empty check runs first, so a null phone never reaches the matcher.
        boolean valid = !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
        if (!valid && showTips) {
            ToastUtils.show("请输入正确的手机号");
        }
        return valid;
    }

    /**
     * The server said the login is no longer valid (code 401 or 200136): tells the user, drops the
     * stored login, sends event 2 (logged out) and goes back to the login screen.
     */
    public static void handleLoginInvalid(String msg) {
        // An empty message falls back to the built-in expiry text.
        ToastUtils.show(TextUtils.isEmpty(msg) ? "您的登录信息已过期，请重新登录" : msg);
        UserInfoHelper.getInstance().clearUserInfo();
        EventBusUtil.sendEvent(new MessageEvent<>(2));
        // With no open activity, only the stored login is cleared and the event sent.
        if (AppManager.getInstance().hasActivities()) {
            AppManager.getInstance().returnToLogin();
        }
    }
}
