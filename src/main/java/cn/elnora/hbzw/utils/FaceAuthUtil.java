/*
 * Runs an Alipay face-verification flow behind a confirmation dialog. Once the user agrees, it
 * posts the face parameters to the server to get a certifyId and hands that id to the Alipay
 * verify SDK. A successful scan then triggers a server query for the final certification state.
 * One shared instance holds the loading dialog, the current certifyId and a single listener, so
 * the listener should be set before starting, and a second flow started mid-way overwrites that
 * state. Each scan outcome is also reported to the server through saveFaceRequest.
 */
package cn.elnora.hbzw.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import cn.elnora.hbzw.app.UserInfoHelper;
import cn.elnora.hbzw.http.HttpRequestClient;
import cn.elnora.hbzw.http.HttpRequestListener;
import cn.elnora.hbzw.http.ResponseData;
import cn.elnora.hbzw.widget.FaceScanConfirmDialog;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceAuthUtil {
    /**
     * Created lazily by getInstance; setOnFaceAuthListener returns this field for chaining.
     */
    private static FaceAuthUtil instance;
    private Dialog loadingDialog;
    /**
     * Set from the initialize response in gotoAliFace and read by aliPayCertifyQuery, so the query
     * refers to the right verification only if it runs after that response.
     */
    private String certifyId;
    private OnFaceAuthListener onFaceAuthListener;

    public interface OnFaceAuthListener {
        void onFaceAuthSuccess(String result);

        void onFaceAuthFailed(int code, String msg);
    }

    /**
     * Built on the UI thread and kept in loadingDialog, which showLoadingDialog and
     * dismissLoadingDialog reuse later.
     */
    private void createLoadingDialog(Activity activity) {
        activity.runOnUiThread(() ->
                loadingDialog = ViewUtils.createLoadingDialog(activity));
    }

    /**
     * Skipped when the activity is null or finishing, so no dismiss is posted to a closing screen.
     */
    private void dismissLoadingDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * The outer null test avoids locking on later calls; the inner one stops two threads that both
     * passed the first test from creating two instances.
     */
    public static FaceAuthUtil getInstance() {
        if (instance == null) {
            synchronized (FaceAuthUtil.class) {
                if (instance == null)
                    instance = new FaceAuthUtil();
            }
        }
        return instance;
    }

    /**
     * Runs after the user agrees: sends faceParams as the JSON body of the initialize request
     * under the tag "aliPayInitialize".
     */
    private void gotoAliFace(Activity activity, boolean showTips, String faceParams) {
        createLoadingDialog(activity);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), faceParams);
        HttpRequestClient client = HttpRequestClient.getInstance();
        client.subscribe(client.getService().initAliPayFaceVerify(requestBody), "aliPayInitialize", new HttpRequestListener<JsonObject>() {
            @Override
            public void onSuccess(String tag, JsonObject response) {
                dismissLoadingDialog(activity);
                // Expects a response shaped {"data": {"certifyId": ...}}; the id is stored in the
                // field so the later certification query can send it.
                JsonObject dataJson = response.getAsJsonObject("data");
                certifyId = dataJson.get("certifyId").getAsString();
                Map<String, Object> params = new HashMap<>();
                params.put("bizCode", "FACE_SDK");
                params.put("certifyId", certifyId);
                startFaceAuth(params, activity, showTips);
            }

            @Override
            public void onFailure(ResponseData data) {
                dismissLoadingDialog(activity);
                if (onFaceAuthListener != null) {
                    // Initialization failures go straight to the listener with no toast, even when
                    // showTips is true.
                    onFaceAuthListener.onFaceAuthFailed(data.getCode(), data.getData());
                }
            }
        });
    }

    /**
     * Shared failure path for a scan: reports the status to the server with state "1", where desc
     * is a fixed prefix followed by the status, e.g. prefix + "6001". It then toasts failTips if
     * asked and passes the given code to the listener.
     */
    private void handleFaceAuthResult(String mobilePhone, String resultStatus, boolean showTips, String failTips, int code) {
        saveFaceRequest(mobilePhone, "错误码：" + resultStatus, "1");
        if (showTips)
            ToastUtils.show(failTips);
        if (onFaceAuthListener != null) {
            onFaceAuthListener.onFaceAuthFailed(code, failTips);
        }
    }

    /**
     * Reports one scan outcome as JSON with mobilePhone, desc, state and a fixed source field; the
     * calls here use state "0" for a successful scan and "1" for a failure. The empty tag and null
     * listener mean the server's reply is not handled.
     */
    public static void saveFaceRequest(String mobilePhone, String desc, String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobilePhone", mobilePhone);
            jsonObject.put("desc", desc);
            jsonObject.put("state", status);
            jsonObject.put("sourse", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        HttpRequestClient client = HttpRequestClient.getInstance();
        client.subscribe(client.getService().saveFaceResult(requestBody), "", null);
    }

    /**
     * Shows the dialog that createLoadingDialog built; aliPayCertifyQuery calls this after the
     * initialize response has already dismissed that same dialog.
     */
    private void showLoadingDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.show();
                }
            });
        }
    }

    /**
     * Starts the Alipay verify service with the certifyId parameters and maps the returned
     * resultStatus to a follow-up action.
     */
    private void startFaceAuth(Map<String, Object> params, Activity activity, boolean showTips) {
        ServiceFactory.create(activity).build().startService(params, true, new ICallback() {
            @Override
            public void onResponse(Map<String, String> result) {
                // The phone number comes from the stored user profile and is attached to every
                // outcome report.
                String mobilePhone = UserInfoHelper.getInstance().getUserInfo().getMobilePhone();
                String resultStatus = result.get("resultStatus");
                // A missing or empty status becomes "4004", which reaches the listener as code
                // 4000 with the message "resultStatus is null".
                if (resultStatus == null || TextUtils.isEmpty(resultStatus))
                    resultStatus = "4004";
                switch (resultStatus) {
                    // Only "9000" goes on to the server-side certification query; the scan is
                    // first reported with state "0".
                    case "9000":
                        saveFaceRequest(mobilePhone, "扫脸成功", "0");
                        aliPayCertifyQuery(activity, showTips);
                        break;
                    case "4000":
                        handleFaceAuthResult(mobilePhone, resultStatus, showTips, "系统异常", 4000);
                        break;
                    case "6001":
                        handleFaceAuthResult(mobilePhone, resultStatus, showTips, "取消扫脸", 6001);
                        break;
                    case "6002":
                        handleFaceAuthResult(mobilePhone, resultStatus, showTips, "网络异常", 6002);
                        break;
                    case "6003":
                        handleFaceAuthResult(mobilePhone, resultStatus, showTips, "扫脸失败", 6003);
                        break;
                    case "4004":
                        handleFaceAuthResult(mobilePhone, resultStatus, showTips, "resultStatus is null", 4000);
                        break;
                    // Any other status, e.g. "5000", produces no report, toast or listener call,
                    // so the caller gets no answer.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Asks the server for the state of the stored certifyId and turns it into a listener result.
     * It can be called on its own, but it uses whatever certifyId the last initialize response
     * left in the field.
     */
    public void aliPayCertifyQuery(Activity activity, boolean showTips) {
        showLoadingDialog(activity);
        JSONObject certifyJson = new JSONObject();
        try {
            certifyJson.put("certifyId", certifyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), certifyJson.toString());
        HttpRequestClient client = HttpRequestClient.getInstance();
        client.subscribe(client.getService().queryAliPayFaceVerify(requestBody), "aliPayCertifyQuery", new HttpRequestListener<JsonObject>() {
            @Override
            public void onSuccess(String tag, JsonObject response) {
                dismissLoadingDialog(activity);
                JsonObject dataJson = response.getAsJsonObject("data");
                String certifyState = dataJson.get("certifyState").getAsString();
                if ("SUCCESS".equals(certifyState)) {
                    if (onFaceAuthListener != null) {
                        // On success the listener receives the request body, e.g.
                        // {"certifyId":"abc"}, not the server's response.
                        onFaceAuthListener.onFaceAuthSuccess(certifyJson.toString());
                    }
                } else if ("FAIL".equals(certifyState)) {
                    if (showTips)
                        ToastUtils.show("认证失败");
                    if (onFaceAuthListener != null)
                        onFaceAuthListener.onFaceAuthFailed(-1, "认证失败");
                }
            }

            @Override
            public void onFailure(ResponseData data) {
                // Network or server errors pass the response code and data string to the listener,
                // and the data string to the toast when showTips is true.
                dismissLoadingDialog(activity);
                if (showTips)
                    ToastUtils.show(data.getData());
                if (onFaceAuthListener != null) {
                    onFaceAuthListener.onFaceAuthFailed(data.getCode(), data.getData());
                }
            }
        });
    }

    /**
     * Replaces the single listener shared by every flow of the instance.
     */
    public FaceAuthUtil setOnFaceAuthListener(OnFaceAuthListener listener) {
        this.onFaceAuthListener = listener;
        return instance;
    }

    public void startFaceAuthByAlipay(Activity activity) {
        startFaceAuthByAlipay(activity, false);
    }

    /**
     * Builds the default face parameters, {"mobilePhone": <stored phone>}, from the logged-in
     * user's profile.
     */
    public void startFaceAuthByAlipay(Activity activity, boolean showTips) {
        String mobilePhone = UserInfoHelper.getInstance().getUserInfo().getMobilePhone();
        JSONObject params = new JSONObject();
        try {
            params.put("mobilePhone", mobilePhone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startFaceAuthByAlipay(activity, showTips, params.toString());
    }

    /**
     * showTips defaults to false, so failures reach only the listener.
     */
    public void startFaceAuthByAlipay(Activity activity, String faceParams) {
        startFaceAuthByAlipay(activity, false, faceParams);
    }

    /**
     * Every overload ends here. Nothing happens for a null, destroyed or finishing activity;
     * otherwise a confirmation dialog is shown, and only onAgree continues to gotoAliFace.
     */
    public void startFaceAuthByAlipay(Activity activity, boolean showTips, String faceParams) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing())
            return;
        FaceScanConfirmDialog confirmDialog = new FaceScanConfirmDialog(activity, new FaceScanConfirmDialog.OnFaceScanConfirmClick() {
            @Override
            public void onAgree() {
                gotoAliFace(activity, showTips, faceParams);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
    }
}
