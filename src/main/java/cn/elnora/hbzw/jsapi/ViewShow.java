/*
 * Exposes native actions to JavaScript running in a web view: methods marked as JavaScript
 * interfaces parse a JSON argument, then open dialogs, pickers, camera and recognition screens,
 * other activities or event-bus messages. Methods ending in Sync act and return at once. Async
 * methods receive a CompletionHandler and answer it later from a dialog click, a network reply or
 * an activity result. Several async methods store their handler in the shared dsHandler field, and
 * dialog buttons reach onClickBtn or onClickBtnWithInput, which use showType to shape the reply.
 * The host activity must forward onActivityResult and onDestroy, and must call
 * setMediaControlCenter before business-licence recognition is used.
 */
package cn.elnora.hbzw.jsapi;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.activity.AddressBookActivity;
import cn.elnora.hbzw.activity.ChatActivity;
import cn.elnora.hbzw.activity.IdCardCameraActivity;
import cn.elnora.hbzw.activity.MainActivity;
import cn.elnora.hbzw.activity.WebContainerActivity;
import cn.elnora.hbzw.activity.login.ChangePasswordActivity;
import cn.elnora.hbzw.app.AppManager;
import cn.elnora.hbzw.app.UserInfoHelper;
import cn.elnora.hbzw.base.BaseActivity;
import cn.elnora.hbzw.http.HttpRequestClient;
import cn.elnora.hbzw.http.HttpRequestListener;
import cn.elnora.hbzw.http.ResponseData;
import cn.elnora.hbzw.listener.ForegroundCallbacks;
import cn.elnora.hbzw.listener.OnMediaControlCallback;
import cn.elnora.hbzw.listener.RequestListener;
import cn.elnora.hbzw.model.ChooseParams;
import cn.elnora.hbzw.model.DataX;
import cn.elnora.hbzw.model.LinkInfo;
import cn.elnora.hbzw.model.MessageEvent;
import cn.elnora.hbzw.model.MessageInfo;
import cn.elnora.hbzw.model.SheetItem;
import cn.elnora.hbzw.model.WebRefreshParams;
import cn.elnora.hbzw.utils.CommonUtils;
import cn.elnora.hbzw.utils.EventBusUtil;
import cn.elnora.hbzw.utils.FaceAuthUtil;
import cn.elnora.hbzw.utils.GsonUtils;
import cn.elnora.hbzw.utils.MediaControlCenter;
import cn.elnora.hbzw.utils.PermissionUtils;
import cn.elnora.hbzw.utils.ServiceHelper;
import cn.elnora.hbzw.utils.ViewUtils;
import cn.elnora.hbzw.widget.ChoosePopupWindow;
import cn.elnora.hbzw.widget.SpeechRecognitionDialog;
import cn.elnora.hbzw.widget.XBottomDialog;
import cn.elnora.hbzw.widget.XCustomDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.tencent.smtt.sdk.VideoActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * Serves as the JavaScript bridge object for one activity and also acts as the button listener for
 * the custom dialogs it opens, so dialog clicks return here instead of to a per-call callback.
 */
public class ViewShow implements XCustomDialog.OnButtonClickListener, DialogInterface.OnKeyListener {
    private Activity mActivity;
    /**
     * Holds the handler of the most recent async call that answers later through onClickBtn,
     * onClickBtnWithInput, onActivityResult, the date picker or the choose popup; each such call
     * overwrites it, so only the latest caller can be answered.
     */
    private CompletionHandler<String> dsHandler;
    private SpeechRecognitionDialog speechRecognitionDialog;
    private MediaControlCenter mediaControlCenter;
    /**
     * Selects the reply format in onClickBtn: 0 (alert) completes with no value, and any other
     * value (1 confirm, 2 prompt) completes with a buttonIndex object.
     */
    private int showType;

    /**
     * Registered while the external app launched by openWeworklocalSync is in front, so the
     * loading view shown before the launch is hidden when the user returns to this app.
     */
    private ForegroundCallbacks.Listener foregroundCallback = new ForegroundCallbacks.Listener() {
        @Override
        public void onForeground() {
            // Foreground events may arrive off the UI thread, so hiding the loading view is posted
            // to it and skipped once the activity is finishing.
            mActivity.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                if (mActivity instanceof BaseActivity) {
                    ((BaseActivity) mActivity).hideLoading();
                }
            });
        }

        @Override
        public void onBackground() {

        }

    };

    public ViewShow(Activity activity) {
        mActivity = activity;
    }

    /**
     * Both face-auth bridge methods share this; the listener is set on a singleton, so each call
     * replaces the previous listener and only the latest handler receives a result.
     */
    private void gotoFaceAuth(Object arg, CompletionHandler<String> handler) {
        FaceAuthUtil.getInstance().setOnFaceAuthListener(new FaceAuthUtil.OnFaceAuthListener() {
            @Override
            public void onFaceAuthFailed(int statusCode, String msg) {
                JSONObject object = new JSONObject();
                try {
                    // On failure the numeric status is sent as a string, e.g. status 6001 becomes
                    // {"resultStatus":"6001","msg":...}, so JavaScript can compare it the same way
                    // as the success status.
                    object.put("resultStatus", String.valueOf(statusCode));
                    object.put("msg", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }

            @Override
            public void onFaceAuthSuccess(String result) {
                JSONObject object = new JSONObject();
                try {
                    // On success the status is always the string "9000"; if the result is not
                    // valid JSON, the catch below leaves only resultStatus in the reply and
                    // certifyId is omitted.
                    object.put("resultStatus", "9000");
                    JSONObject resultObj = new JSONObject(result);
                    object.put("certifyId", resultObj.optString("certifyId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }
        }).startFaceAuthByAlipay(mActivity, arg.toString());
    }

    /**
     * 支付宝人脸识别认证
     */
    @JavascriptInterface
    public void AliFaceAsync(Object arg, CompletionHandler<String> handler) {
        gotoFaceAuth(arg, handler);
    }

    /**
     * 人脸身份认证
     */
    @JavascriptInterface
    public void AliFaceComparisonAsync(Object arg, CompletionHandler<String> handler) {
        gotoFaceAuth(arg, handler);
    }

    /**
     * 识别身份证
     */
    @JavascriptInterface
    public void IDCardOCRAsync(Object arg, CompletionHandler<String> handler) {
        // Saved so onActivityResult can answer once IdCardCameraActivity returns with result code
        // 300002.
        dsHandler = handler;
        // Repeated taps inside the debounce window are ignored and the handler is never completed
        // for them.
        if (CommonUtils.isNotFastClick()) {
            PermissionUtils.getInstance()
                    .requestPermission(mActivity, new PermissionUtils.OnRequestPermissionListener() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(mActivity, IdCardCameraActivity.class);
                            // Request code 300001 is the value onActivityResult matches before
                            // reading the idCardInfo extra.
                            mActivity.startActivityForResult(intent, 300001);
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.show("权限拒绝，请开启权限后再试");
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }
    }

    @JavascriptInterface
    public void JYCustomerServiceSync(Object arg) {

    }

    /**
     * 操作列表
     */
    @JavascriptInterface
    public void actionSheetAsync(Object arg, CompletionHandler<String> handler) {
        this.dsHandler = handler;
        try {
            JSONObject json = new JSONObject(arg.toString());
            String title = json.optString("title");
            String cancel = json.optString("cancelButton");
            // Each otherButtons entry must be a string; a non-string entry makes getString throw,
            // the outer catch logs it, and no sheet is shown.
            JSONArray arrays = json.optJSONArray("otherButtons");
            List<SheetItem> sheetItems = new ArrayList<>();
            if (arrays != null) {
                int len = arrays.length();
                for (int i = 0; i < len; i++) {
                    String name = arrays.getString(i);
                    // Each label becomes a sheet item with an empty second value; the click reply
                    // echoes the index and label, e.g. tapping the second of ["A","B"] answers
                    // {"buttonIndex":1,"buttonName":"B"} if XBottomDialog indexes from zero.
                    sheetItems.add(new SheetItem(name, ""));
                }
            }
            XBottomDialog.builder(mActivity).setTitle(title).setCancelText(cancel).addSheetItems(sheetItems)
                    .setOnItemClickListener(new XBottomDialog.OnItemClickListener() {
                        @Override
                        public void onClickItem(int index, String name) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("buttonIndex", index);
                                object.put("buttonName", name);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Completes through the captured handler rather than dsHandler, so a
                            // later async call does not redirect this answer.
                            handler.complete(object.toString());
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 警告框
     */
    @JavascriptInterface
    public void alertAsync(Object arg, CompletionHandler<String> handler) {
        dsHandler = handler;
        // Tells onClickBtn that the single button must complete with no value.
        showType = 0;
        String title, message, buttonName;
        try {
            JSONObject json = new JSONObject(arg.toString());
            title = json.optString("title");
            message = json.optString("message");
            buttonName = json.optString("buttonName");
            Dialog dialog = new XCustomDialog(mActivity, title, message, new String[]{buttonName}, 0,
                    this);
            // Not cancelable, so the only way to close the alert is its button, which guarantees
            // the JavaScript caller gets an answer.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 营业执照识别
     */
    @JavascriptInterface
    public void businessLicenseOCRAsync(Object arg, CompletionHandler<String> handler) {
        if (CommonUtils.isNotFastClick()) {
            PermissionUtils.getInstance()
                    .requestPermission(mActivity, new PermissionUtils.OnRequestPermissionListener() {
                        @Override
                        public void onGranted() {
                            // Uses mediaControlCenter, so setMediaControlCenter must have been
                            // called earlier; the photo path delivered to onTakePhoto is then
                            // uploaded for recognition.
                            mediaControlCenter.goToTakePhoto(false, false, "");
                            mediaControlCenter.registerListener(new OnMediaControlCallback() {
                                @Override
                                public void onTakePhoto(String path) {
                                    File file = new File(path);
                                    startBusinessLicenseOCR(handler, file);
                                }
                            });
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.show("权限拒绝，请开启权限后再试");
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 查看新引导
     */
    @JavascriptInterface
    public void cardShowNewGuidelinesSync(Object arg) {

    }

    /**
     * 更换一张图片
     */
    @JavascriptInterface
    public void changeThePictureForItemSync(Object arg) {
        if (mActivity instanceof WebContainerActivity) {
            String url = arg.toString();
            ((WebContainerActivity) mActivity).updateNavButton(url);
        }
    }

    /**
     * 关闭webview
     */
    @JavascriptInterface
    public void closeWebViewSync(Object arg) {
        if (mActivity instanceof WebContainerActivity) {
            ((WebContainerActivity) mActivity).returnWithResult();
        }
        mActivity.finish();
    }

    /**
     * 确认框效果
     */
    @JavascriptInterface
    public void confirmAsync(Object arg, CompletionHandler<String> handler) {
        dsHandler = handler;
        // Tells onClickBtn to answer with {"buttonIndex":n}.
        showType = 1;
        try {
            JSONObject json = new JSONObject(arg.toString());
            String title = json.optString("title");
            String message = json.optString("message");
            JSONArray arrays = json.optJSONArray("buttonLabels");

            // optString on an index that does not exist gives an empty string, so a single label
            // yields an empty second button text.
            String btn1 = arrays.optString(0);
            String btn2 = arrays.optString(1);
            String[] strBtns = {btn1, btn2};
            Dialog dialog = new XCustomDialog(mActivity, title, message, strBtns, 1, this);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 内容弹窗
     */
    @JavascriptInterface
    public void contentPopupAsync(Object arg, CompletionHandler<String> handler) {

    }

    @JavascriptInterface
    public void datePickerAsync(Object arg, CompletionHandler<String> handler) {
        // Stored in dsHandler because onDateSet completes through that field rather than the
        // captured parameter.
        dsHandler = handler;

        String title = "请选择时间";
        String columnsType = "2";
        // The default range is roughly 100 years either side of now: 100 × 365 × 24 × 60 × 60 ×
        // 1000 = 3,153,600,000,000 ms, computed in long arithmetic because the product exceeds the
        // int range.
        long lowDate = System.currentTimeMillis() - 100L * 365L * 24L * 60L * 60L * 1000L;
        long highDate = System.currentTimeMillis() + 100L * 365L * 24L * 60L * 60L * 1000L;
        try {
            JSONObject json = new JSONObject(arg.toString());
            // The default "2" applies when columnsType is absent, giving a year-and-month picker.
            columnsType = json.optString("columnsType", columnsType);
            title = json.optString("title", title);
            String minDate = json.optString("minimumDate");
            if (!TextUtils.isEmpty(minDate)) {
                // minimumDate and maximumDate are epoch milliseconds sent as strings; an empty
                // value keeps the 100-year default bound.
                lowDate = Long.parseLong(minDate);
            }
            String maxDate = json.optString("maximumDate");
            if (!TextUtils.isEmpty(maxDate)) {
                highDate = Long.parseLong(maxDate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Maps columnsType as "1" year, "2" year-month, "3" year-month-day, "4" full date and
        // time, "5" hours and minutes; any other value, e.g. "9", stays at Type.ALL.
        Type type = Type.ALL;
        if ("1".equals(columnsType)) {
            type = Type.YEAR;
        } else if ("2".equals(columnsType)) {
            type = Type.YEAR_MONTH;
        } else if ("3".equals(columnsType)) {
            type = Type.YEAR_MONTH_DAY;
        } else if ("4".equals(columnsType)) {
            type = Type.ALL;
        } else if ("5".equals(columnsType)) {
            type = Type.HOURS_MINS;
        }

        new TimePickerDialog.Builder(mActivity).setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                try {
                    // The pattern joins every field with dashes so a single split yields exactly
                    // five zero-padded strings, e.g. a 9:05 pick gives hour "09" and minute "05";
                    // all five are returned whatever picker type was shown.
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.CHINA);
                    String[] date = sf.format(new Date(millseconds)).split("-");
                    JSONObject jsonDate = new JSONObject();
                    jsonDate.put("year", date[0]);
                    jsonDate.put("month", date[1]);
                    jsonDate.put("day", date[2]);
                    jsonDate.put("hour", date[3]);
                    jsonDate.put("minute", date[4]);
                    dsHandler.complete(jsonDate.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setCyclic(false).setMinMillseconds(lowDate).setMaxMillseconds(highDate).setCurrentMillseconds(System.currentTimeMillis()).setType(type).setTitleStringId(title)
                .setThemeColor(mActivity.getResources().getColor(R.color.time_picker_theme_color))
                .setWheelItemTextNormalColor(mActivity.getResources().getColor(R.color.time_picker_default_text_color))
                .setWheelItemTextSelectorColor(mActivity.getResources().getColor(R.color.time_picker_select_text_color)).setWheelItemTextSize(12).build().show();
    }

    @JavascriptInterface
    public void examplePopupSync(Object arg) {

    }

    /**
     * 获取上个页面的参数
     */
    @JavascriptInterface
    public String getParForLastPageSync(Object arg) {
        if (mActivity instanceof WebContainerActivity) {
            // Reads the parameters stored under the "pre" key by the container; outside a
            // WebContainerActivity the bridge returns an empty string.
            return ((WebContainerActivity) mActivity).getLastPageParams("pre");
        }
        return "";
    }

    /**
     * 提前获取其他页面的参数
     */
    @JavascriptInterface
    public String getParForReturnPageSync(Object arg) {
        if (mActivity instanceof WebContainerActivity) {
            // Same lookup as getParForLastPageSync but under the "return" key.
            return ((WebContainerActivity) mActivity).getLastPageParams("return");
        }
        return "";
    }

    /**
     * 回到指定页面
     */
    @JavascriptInterface
    public void goBackFromIndexSync(Object arg) {
        try {
            JSONObject json = new JSONObject(arg.toString());
            String index = json.optString("index");
            // Works on a copy so that the loop is unaffected if the live stack changes while
            // activities finish.
            Stack<Activity> stack = AppManager.getInstance().getWebContainerStack();
            Stack<Activity> newStack = new Stack<>();
            newStack.addAll(stack);
            if (!TextUtils.isEmpty(index)) {
                int idx = Integer.parseInt(index);
                // Index 0 finishes every web container, including the current one.
                if (idx == 0) {
                    for (Activity activity : newStack) {
                        activity.finish();
                    }
                } else if (idx > 0) {
                    // For n > 0 the first n containers (positions 0 to n-1) stay and the rest
                    // finish; with four containers and index "2", idx becomes 1 and positions 2
                    // and 3 finish. Negative values finish nothing.
                    idx--;
                    for (int i = 0; i < newStack.size(); i++) {
                        if (i > idx) {
                            newStack.get(i).finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏预加载
     */
    @JavascriptInterface
    public void hidePreloaderSync(Object arg) {
        try {
            // Skipped while the activity is finishing, to avoid touching the loading view of an
            // activity that is going away.
            if (!mActivity.isFinishing()) {
                if (mActivity instanceof BaseActivity) {
                    ((BaseActivity) mActivity).hideLoading();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信小程序
     */
    @JavascriptInterface
    public void jumpToAppletOfWeChatSync(Object arg) {

    }

    /**
     * 指定底部导航跳转
     */
    @JavascriptInterface
    public void jumpToTheSpecifiedRootPageSync(Object arg) {
        try {
            JSONObject json = new JSONObject(arg.toString());
            // A missing rootPageIndex reads as 0, and any value above 4 also falls back to 0, so
            // only tabs 0 to 4 are selected directly.
            int index = json.optInt("rootPageIndex");
            int position = index;
            if (index > 4) {
                position = 0;
            }
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.putExtra("index", position);
            mActivity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void linkagePickerAsync(Object arg, CompletionHandler<String> handler) {

    }

    /**
     * 退出登录
     */
    @JavascriptInterface
    public void loginOutSync(Object arg) {
        UserInfoHelper.getInstance().logout(new RequestListener() {
            @Override
            public void onRequestSuccess(String text) {
                // Success and failure run the same steps, so the local session is cleared and the
                // login screen is shown even if the logout request fails.
                UserInfoHelper.getInstance().clearUserInfo();
                EventBusUtil.sendEvent(new MessageEvent<String>(2));
                AppManager.getInstance().returnToLogin();
            }

            @Override
            public void onRequestFailed(String text) {
                UserInfoHelper.getInstance().clearUserInfo();
                EventBusUtil.sendEvent(new MessageEvent<String>(2));
                AppManager.getInstance().returnToLogin();
            }
        });
    }

    @JavascriptInterface
    public void mapPOINavigationSync(Object arg) {

    }

    /**
     * 在原有的webView对原生方法
     */
    @JavascriptInterface
    public void notificationWebViewCallMethodSync(Object arg) {
        try {
            JSONObject json = new JSONObject(arg.toString());
            String webPageId = json.optString("webPageID");
            String functionName = json.optString("functionName");
            String className = json.optString("className");
            String nativeMethod = json.optString("isNativeMethod");
            // Kept as the raw JSON value (object, array, string or number) so the receiving page
            // gets the parameter in its original shape.
            Object param = json.opt("param");

            WebRefreshParams params = new WebRefreshParams();
            params.setWebPageID(webPageId);
            params.setFunctionName(functionName);
            params.setClassName(className);
            params.setNativeMethod(nativeMethod);
            params.setParam(param);
            MessageEvent<WebRefreshParams> messageEvent = new MessageEvent<>(36);
            messageEvent.setData(params);
            // Published on the event bus instead of calling a web view directly; whichever
            // subscriber handles event 36 decides which page and function the params target.
            EventBusUtil.sendEvent(messageEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 999 comes from openSelectPeople; only a RESULT_OK return carries the
        // selected userId.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 999) {
                String userId = data.getStringExtra("userId");
                if (dsHandler != null) {
                    dsHandler.complete(userId);
                }
            }
        }
        // The ID-card camera reports success with the custom result code 300002 rather than
        // RESULT_OK, so this branch is checked separately.
        if (resultCode == 300002) {
            if (requestCode == 300001) {
                if (dsHandler != null) {
                    DataX idCardInfo = data.getParcelableExtra("idCardInfo");
                    // The parcelable card data is serialized with Gson so JavaScript receives it
                    // as a JSON string.
                    dsHandler.complete(GsonUtils.toJson(idCardInfo));
                }
            }
        }
    }

    @Override
    public void onClickBtn(int index) {
        if (dsHandler != null) {
            if (showType == 0) {
                // An alert has one button, so the answer carries no index.
                dsHandler.complete();
            } else {
                JSONObject object = new JSONObject();
                try {
                    object.put("buttonIndex", index);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dsHandler.complete(object.toString());
            }
        }
    }

    @Override
    public void onClickBtnWithInput(int index, String content) {
        if (dsHandler != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("buttonIndex", index);
                object.put("value", content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dsHandler.complete(object.toString());
        }
    }

    /**
     * 打开地图并搜索关键字
     */
    @JavascriptInterface
    public void openBMKMapViewWithPOIKeywordSync(Object arg) {

    }

    /**
     * 跳转到修改密码页
     */
    @JavascriptInterface
    public void openChangePasswordPageSync(Object arg) {
        // Opening the screen needs a live activity; otherwise the user only sees a toast.
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.startActivity(new Intent(mActivity, ChangePasswordActivity.class));
        } else {
            ToastUtils.show("暂不可用");
        }
    }

    @JavascriptInterface
    public void openGovernmentMapSync(Object arg) {

    }

    @JavascriptInterface
    public void openMapNavigationSync(Object arg) {

    }

    /**
     * 选择好友
     */
    @JavascriptInterface
    public void openSelectPeople(Object arg, CompletionHandler<String> handler) {
        this.dsHandler = handler;
        Intent intent = new Intent(mActivity, AddressBookActivity.class);
        // Answered in onActivityResult under request code 999 through dsHandler.
        mActivity.startActivityForResult(intent, 999);

    }

    /**
     * 打开服务
     */
    @JavascriptInterface
    public void openServiceSync(Object arg) {
        try {
            JSONObject json = new JSONObject(arg.toString());
            String serviceId = json.optString("serviceId");
            String params = json.optString("params");
            // serviceId and params are passed as strings; a missing key arrives as an empty
            // string.
            new ServiceHelper(mActivity).gotoServicePage(serviceId, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 社保缴费H5转原生
     */
    @JavascriptInterface
    public void openSocialSecurityForWebSync(Object arg) {
        if (CommonUtils.isNotFastClick()) {
            UserInfoHelper.getInstance().checkLogin();
        }
    }

    /**
     * 社保缴费
     */
    @JavascriptInterface
    public void openSocialSecuritySync(Object arg) {
        if (CommonUtils.isNotFastClick()) {
            EventBusUtil.sendEvent(new MessageEvent<String>(11));
        }
    }

    /**
     * getPackageInfo throws when the package is absent, and the catch turns that into false, so
     * any lookup failure counts as not installed.
     */
    private boolean isWxWorkInstalled() {
        boolean isInstalled;
        try {
            PackageManager pm = mActivity.getPackageManager();
            PackageInfo info = pm.getPackageInfo("com.tencent.weworklocal", 0);
            isInstalled = info.packageName.equals("com.tencent.weworklocal");
        } catch (Exception e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * 打开企业微信
     */
    @JavascriptInterface
    public void openWeworklocalSync(Object arg) {
        if (mActivity != null) {
            if (isWxWorkInstalled()) {
                // The launch is posted to the UI thread because the loading view is shown in the
                // same step as the launch.
                mActivity.runOnUiThread(() -> {
                    try {
                        if (!mActivity.isFinishing()) {
                            if (mActivity instanceof BaseActivity) {
                                ((BaseActivity) mActivity).showLoading();

                                Intent intent = new Intent("android.intent.action.MAIN");
                                // A new task is needed so the external app opens in its own task
                                // instead of on top of this app's stack.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ComponentName cn = new ComponentName("com.tencent.weworklocal",
                                        "com.tencent.wework.launch.AppSchemeLaunchActivity");
                                intent.setComponent(cn);
                                mActivity.startActivity(intent);

                                // hide the loading view once the app comes back to the foreground
                                ForegroundCallbacks.get(mActivity).removeListener(foregroundCallback);
                                ForegroundCallbacks.get(mActivity).addListener(foregroundCallback);
                            }
                        }
                    } catch (Exception e) {
                        // If the launch throws, the toast is shown and the loading view is hidden
                        // again, because the foreground listener may not have been registered yet.
                        ToastUtils.show("打开失败");
                        mActivity.runOnUiThread(() -> {
                            if (!mActivity.isFinishing()) {
                                if (mActivity instanceof BaseActivity) {
                                    ((BaseActivity) mActivity).hideLoading();
                                }
                            }
                        });
                    }
                });
            } else {
                ToastUtils.show("您未安装政务微信");
                // Without the app installed, the user is sent to the store listing through a
                // market URI.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.tencent.weworklocal"));
                mActivity.startActivity(intent);
            }
        }
    }

    /**
     * 进行给上一个的传递参数
     *
     * @param arg 参数值
     */
    @JavascriptInterface
    public void passParametersToThePreviousPageSync(Object arg) {
        if (mActivity instanceof WebContainerActivity) {
            ((WebContainerActivity) mActivity).parseJsParams(arg.toString());
        }
    }

    /**
     * 提示框
     *
     * @param arg 参数值
     */
    @JavascriptInterface
    public void promptAsync(Object arg, CompletionHandler<String> handler) {
        dsHandler = handler;
        // Tells onClickBtn this is a prompt; the input reply itself arrives through
        // onClickBtnWithInput.
        showType = 2;
        String title, message, btn1, btn2, placeHolder;
        try {
            JSONObject json = new JSONObject(arg.toString());
            title = json.optString("title");
            message = json.optString("message");
            placeHolder = json.optString("placeholder");
            JSONArray arrays = json.optJSONArray("buttonLabels");
            btn1 = arrays.optString(0);
            btn2 = arrays.optString(1);
            String[] btns = {btn1, btn2};
            XCustomDialog dialog = new XCustomDialog(mActivity, title, message, btns, 2, this);
            dialog.setCancelable(false);
            dialog.show();
            // The placeholder is applied after show, once the dialog's input view exists.
            dialog.setPlaceholder(placeHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开H5页面
     *
     * @param arg 参数值
     */
    @JavascriptInterface
    public void pushWebViewSync(Object arg) {
        // Debounced so a double tap does not push two pages.
        if (CommonUtils.isNotFastClick()) {
            LinkInfo info = GsonUtils.jsonToBean(arg.toString(), LinkInfo.class);
            if (info != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String isCurrent = info.getCloseCurrentPage();
                        // Every page pushed from JavaScript gets the "new" navigation mode and a
                        // single icon entry before it is launched.
                        info.setHideNavi("new");
                        info.setIconArr(new int[]{0});
                        Intent intent = new Intent(mActivity, WebContainerActivity.class);
                        intent.putExtra("data", info);
                        // Only pageType "1" together with pageLevel "1" slides up from the bottom;
                        // every other combination slides horizontally. Both start with request
                        // code 9527.
                        if ("1".equals(info.getPageType()) && "1".equals(info.getPageLevel())) {
                            mActivity.startActivityForResult(intent, 9527);
                            mActivity.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                        } else {
                            mActivity.startActivityForResult(intent, 9527);
                            mActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }

                        // Finishing after the launch replaces the current page instead of stacking
                        // the new one on top of it.
                        if ("1".equals(isCurrent)) {
                            mActivity.finish();
                        }
                    }
                });

            }
        }
    }

    /**
     * 刷新当前的WebView
     */
    @JavascriptInterface
    public void refreshCurrentWebSync(Object arg) {
        if (mActivity instanceof WebContainerActivity) {
            ((WebContainerActivity) mActivity).reloadWeb();
        }
    }

    /**
     * 重新加载首页接口
     *
     * @param arg 参数值
     */
    @JavascriptInterface
    public void refreshHomeService(Object arg) {
        String flag = arg.toString();
        // Each known flag sends its own refresh event; any other value, including an empty string,
        // sends the general event 7.
        if ("openCard".equals(flag)) {
            EventBusUtil.sendEvent(new MessageEvent<String>(17));
        } else if ("recentlyUsed".equals(flag)) {
            EventBusUtil.sendEvent(new MessageEvent<String>(16));
        } else if ("record".equals(flag)) {
            EventBusUtil.sendEvent(new MessageEvent<String>(25));
        } else {
            EventBusUtil.sendEvent(new MessageEvent<String>(7));
        }

    }

    /**
     * 刷新指定页
     *
     * @param arg 需要刷新的页
     */
    @JavascriptInterface
    public void refreshTheSpecifiedPageSync(Object arg) {
        try {
            Stack<Activity> nowStack = AppManager.getInstance().getWebContainerStack();
            Stack<Activity> stack = new Stack<>();
            stack.addAll(nowStack);
            // Reversed so position 0 is the most recently pushed container; with containers [A, B,
            // C], index [0, 2] reloads C and A.
            Collections.reverse(stack);

            JSONObject json = new JSONObject(arg.toString());
            JSONArray index = json.optJSONArray("index");
            if (index != null && index.length() > 0) {
                for (int i = 0; i < index.length(); i++) {
                    int page = index.optInt(i);
                    // Positions past the end of the stack are skipped, so extra indices are
                    // ignored.
                    if (page <= stack.size() - 1) {
                        Activity activity = stack.get(page);
                        if (activity instanceof WebContainerActivity) {
                            ((WebContainerActivity) activity).reloadWeb();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置媒体资源管理器
     *
     * @param mediaControlCenter 管理器
     * @return this
     */
    public ViewShow setMediaControlCenter(MediaControlCenter mediaControlCenter) {
        this.mediaControlCenter = mediaControlCenter;
        return this;
    }

    /**
     * 设置水印
     *
     * @param arg 水印数据
     */
    @JavascriptInterface
    public void setWatermarkSync(Object arg) {
        try {
            String watermark = new JSONObject(arg.toString()).optString("watermark");
            // The watermark is parsed on the calling thread but applied on the UI thread because
            // it changes the container's views.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mActivity instanceof WebContainerActivity) {
                        ((WebContainerActivity) mActivity).updateWatermark(watermark);
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享弹窗
     */
    @JavascriptInterface
    public void sharePopupSync(Object arg) {

    }

    /**
     * 显示弹窗选择组件
     *
     * @param arg 数据
     */
    @JavascriptInterface
    public void showChoosePopupWindowAsync(Object arg, CompletionHandler<String> handler) {
        dsHandler = handler;
        // The selected item's string is returned to JavaScript unchanged through dsHandler.
        ChooseParams params = GsonUtils.jsonToBean(arg.toString(), ChooseParams.class);
        ChoosePopupWindow.builder(mActivity).setData(params).setOnItemClickListener(new ChoosePopupWindow.OnItemClickListener() {
            @Override
            public void onClickItem(String data) {
                if (dsHandler != null) {
                    dsHandler.complete(data);
                }
            }
        }).show();

    }

    /**
     * 跳转登录页
     */
    @JavascriptInterface
    public void showLoginPageSync(Object arg) {
        if (CommonUtils.isNotFastClick()) {
            // The request tag marks this login as started from a web page so the login result can
            // be routed back to it.
            UserInfoHelper.getInstance().startLoginForResult("onlyLoginForH5");
        }
    }

    /**
     * 显示预加载
     *
     * @param arg 数据
     */
    @JavascriptInterface
    public void showPreloaderSync(Object arg) {
        String text = "";
        try {
            JSONObject json = new JSONObject(arg.toString());
            text = json.optString("text");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The text is parsed, but the loading view shown below does not receive it.
        if (mActivity.isFinishing()) {
            return;
        }

        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoading();
        }

    }

    @JavascriptInterface
    public void startAliPayAPPSync(Object arg) {
        try {
            // The argument is the full URI to open, not a JSON object.
            Uri uri = Uri.parse(arg.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing component and selector makes the intent resolve only by its URI and
            // browsable category; if no app handles it, the thrown exception produces the toast
            // below.
            intent.setComponent(null);
            intent.setSelector(null);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("未安装支付宝APP");
        }
    }

    @JavascriptInterface
    public void startChatActivity(Object arg) {
        try {
            JSONObject json = new JSONObject(arg.toString());
            String id = json.optString("id");
            Intent intent = new Intent(mActivity, ChatActivity.class);
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setId(id);
            messageInfo.setName("三必到四必查");
            messageInfo.setAssociatedType("1");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * toast提示框
     *
     * @param arg 内容
     */
    @JavascriptInterface
    public void toastSync(Object arg) {
        String text = "";
        try {
            JSONObject json = new JSONObject(arg.toString());
            // If the argument is not JSON, the toast falls back to the empty initial text.
            text = json.optString("text");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtils.show(text);
    }

    /**
     * H5语音输入按钮控件
     */
    @JavascriptInterface
    public void translateVoiceAsync(Object arg, CompletionHandler<String> handler) {
        if (CommonUtils.isNotFastClick()) {
            // Created once and reused; init() is called on every use so each call starts with a
            // fresh callback.
            if (speechRecognitionDialog == null) {
                speechRecognitionDialog = new SpeechRecognitionDialog(mActivity);
            }
            speechRecognitionDialog.init().setCallback(new SpeechRecognitionDialog.OnSpeechRecognitionCallback() {
                @Override
                public void callback(@NonNull String code, @NonNull String text) {
                    if (handler != null) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("code", code);
                            object.put("result", text);
                            handler.complete(object.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A fixed fallback with code "-1" still answers the caller when the
                            // reply object cannot be built.
                            handler.complete("{\"result\":\"识别失败\",\"code\":\"-1\"}");
                        }
                    }
                }
            }).show();
        }
    }

    /**
     * Must be called by the host activity when it is destroyed, so the speech dialog is released
     * and the foreground listener no longer holds this bridge.
     */
    public void onDestroy() {
        if (speechRecognitionDialog != null) {
            speechRecognitionDialog.release();
        }
        ForegroundCallbacks.get(mActivity).removeListener(foregroundCallback);
        foregroundCallback = null;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mActivity.finish();
        }
        return false;
    }

    /**
     * 视频播放器
     *
     * @param arg 地址
     */
    @JavascriptInterface
    public void videoPlayerSync(Object arg) {
        try {
            JSONObject json = new JSONObject(arg.toString());
            String videoUrl = json.optString("videoUrl");
            Intent intent = new Intent();
            intent.setClass(mActivity, VideoActivity.class);
            // The video address is passed under the "link" extra that the player activity reads.
            intent.putExtra("link", videoUrl);
            mActivity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void webPagePopupAsync(Object arg, CompletionHandler<String> handler) {

    }

    private void startBusinessLicenseOCR(CompletionHandler<String> handler, File file) {
        Dialog loadingDialog = ViewUtils.createLoadingDialog(mActivity);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Sends the photo as a multipart field named "file"; the request tag "ocrBusinessLicense"
        // identifies the call to the client.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        HttpRequestClient requestClient = HttpRequestClient.getInstance();
        requestClient.subscribe(requestClient.getService().recognizeBusinessLicense(body), "ocrBusinessLicense",
                new HttpRequestListener<JsonObject>() {
                    @Override
                    public void onFailure(ResponseData<JsonObject> responseData) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.show(responseData.getData());
                    }

                    @Override
                    public void onSuccess(String tag, JsonObject data) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // The recognition result is nested two levels deep under data.data; a
                        // missing level at either depth yields null and a failure toast, and only
                        // the inner object is returned to JavaScript as its JSON text.
                        JsonObject jsonObject = data.getAsJsonObject("data");
                        if (jsonObject == null) {
                            ToastUtils.show("识别失败");
                        } else {
                            JsonElement element = jsonObject.getAsJsonObject("data");
                            if (element != null) {
                                handler.complete(element.toString());
                            } else {
                                ToastUtils.show("识别失败");
                            }
                        }
                    }
                });
    }

    private void showNewGuideLinesPop() {

    }
}
