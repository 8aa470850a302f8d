/*
 * Adapts OkGo upload responses for an UploadListener, forwarding errors and upload progress as
 * they arrive. A successful response whose JSON code is 401 or 200136 triggers the login-invalid
 * handler and is then reported through onError. In that case the listener gets onUploadFailed
 * instead of onUploadSuccess.
 */
package cn.elnora.hbzw.listener;

import cn.elnora.hbzw.utils.CommonUtils;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadCallback extends StringCallback {

    private UploadListener listener;

    public UploadCallback(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Response<String> response) {
        if (null != listener) {
            listener.onUploadFailed(response);
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        String body = response.body();
        try {
            JSONObject result = new JSONObject(body);
            int code = -1;
            if (result.has("code")) {
                code = result.optInt("code");
            }
            if (code == 401 || code == 200136) {
                CommonUtils.handleLoginInvalid("您的登录信息已过期");
                // Reuses onError so the expired-login case reaches onUploadFailed with the
                // original response; the return skips the success forward.
                onError(response);
                return;
            }
        } catch (JSONException e) {
            // A body that is not JSON is still delivered as a success.
            e.printStackTrace();
        }
        if (null != listener) {
            listener.onUploadSuccess(body);
        }
    }

    @Override
    public void uploadProgress(Progress progress) {
        if (null != listener) {
            listener.uploadProgress(progress);
        }
    }
}
