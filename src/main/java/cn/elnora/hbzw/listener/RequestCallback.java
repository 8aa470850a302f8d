/*
 * Adapts OkGo string responses for a RequestListener. On failure it passes the server's error body
 * through, or a locally built JSON with code 10001 and a message when that body is empty. On
 * success it parses the body only to look for a login-expired code (401 or 200136), which it
 * passes to CommonUtils.handleLoginInvalid. The raw body is then forwarded as a success in every
 * case, including bodies that are not JSON.
 */
package cn.elnora.hbzw.listener;

import android.text.TextUtils;

import cn.elnora.hbzw.app.AppManager;
import cn.elnora.hbzw.utils.CommonUtils;
import cn.elnora.hbzw.utils.PhoneUtils;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestCallback extends StringCallback {

    private RequestListener listener;

    public RequestCallback(RequestListener listener) {
        this.listener = listener;
    }

    private String buildErrorResponse(Throwable throwable) {

        PhoneUtils.isNetworkAvailable(AppManager.getInstance().currentActivity());
        String networkErrorString = "系统繁忙，请稍后再试";
        // These three exception types select the network message; any other throwable, including
        // null, keeps the busy message.
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException || throwable instanceof SocketTimeoutException) {
            networkErrorString = "网络不给力，请检查网络后重试";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // Uses the same "code" and "msg" keys that onSuccess reads from server responses.
            jsonObject.put("code", 10001);
            jsonObject.put("msg", networkErrorString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    @Override
    public void onError(Response<String> response) {
        String errorBody = response.body();
        if (TextUtils.isEmpty(errorBody)) {
            errorBody = buildErrorResponse(response.getException());
        }
        if (null != listener) {
            listener.onRequestFailed(errorBody);
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        String body = response.body();
        try {
            JSONObject result = new JSONObject(body);
            // -1 stands for a missing code and never matches the login check.
            int code = -1;
            if (result.has("code")) {
                code = result.optInt("code");
            }
            String msg = "";

            if (result.has("msg")) {
                msg = result.optString("msg");
            }
            // When both keys are present, "message" overrides "msg".
            if (result.has("message")) {
                msg = result.optString("message");
            }

            // Expired login is handled here, but the listener still receives onRequestSuccess with
            // the same body afterwards.
            if (code == 401 || code == 200136) {
                CommonUtils.handleLoginInvalid(msg);
            }

        } catch (JSONException e) {
            // A body that is not JSON skips the login check but is still forwarded as a success.
            e.printStackTrace();
        }

        if (null != listener) {
            listener.onRequestSuccess(body);
        }
    }
}
