/*
 * Serves JavaScript calls from a web page, which arrive with DSBridge completion handlers, by
 * sending native HTTP requests and file downloads. Each entry point receives JSON text. handleJson
 * turns it into RequestParams. The request methods then add device, platform, version, token and
 * RSA signature headers, send through OkGo, and hand the raw response body back to the page.
 * Download entry points first ask for storage permission, then run DownLoadUtils behind a loading
 * dialog. The envelope variant also reports the outcome to the page as JSON.
 */
package cn.elnora.hbzw.jsapi;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.app.CtyApplication;
import cn.elnora.hbzw.app.UserInfoHelper;
import cn.elnora.hbzw.listener.DownloadListener;
import cn.elnora.hbzw.listener.RequestCallback;
import cn.elnora.hbzw.listener.RequestListener;
import cn.elnora.hbzw.model.RequestParams;
import cn.elnora.hbzw.utils.CommonUtils;
import cn.elnora.hbzw.utils.DownLoadUtils;
import cn.elnora.hbzw.utils.EncryptionUtils;
import cn.elnora.hbzw.utils.LogUtils;
import cn.elnora.hbzw.utils.OpenFileUtils;
import cn.elnora.hbzw.utils.PermissionUtils;
import cn.elnora.hbzw.utils.PhoneUtils;
import cn.elnora.hbzw.utils.ViewUtils;
import cn.elnora.hbzw.widget.XCustomDialog;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class NetworkRequest {
    /**
     * Used as the context for dialogs, permission requests and downloads by every callback in this
     * class.
     */
    private Activity mActivity;

    public NetworkRequest(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Flattens one level of a JSON object into string pairs. Keys are trimmed and every value goes
     * through toString, so 5 becomes "5", a nested object becomes its JSON text and a JSON null
     * becomes "null". Null or empty input gives an empty map. Text that is not a JSON object
     * throws JSONException. Keys that trim to the same text, such as "a" and " a", keep whichever
     * value is written last.
     */
    private Map<String, String> jsonToMap(String jsonString) throws JSONException {

        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(jsonString)) {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keysItr = jsonObject.keys();

            while (keysItr.hasNext()) {
                String key = keysItr.next();
                Object value = jsonObject.get(key);

                map.put(key.trim(), value.toString());

            }
        }
        return map;
    }

    /**
     * 开启文件下载功能
     *
     * @param jsonData jsonData
     */
    private void downLoadFile(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String url = jsonObject.optString("url");
            String folderName = jsonObject.optString("folderName");
            String fileName = jsonObject.optString("fileName");

            String savePath = "file";

            DownLoadUtils downLoadUtils = new DownLoadUtils(savePath, new DownloadListener() {
                // The dialog is created in onDownloadStart, so the success and failure callbacks
                // rely on start having fired first.
                private Dialog loadingDialog;
                private TextView loadingTips;

                @Override
                public void onDownloadStart() {
                    loadingDialog = ViewUtils.createLoadingDialog(mActivity, "正在下载...");
                    loadingTips = loadingDialog.findViewById(R.id.tv_loading_tips);
                }

                @Override
                public void onDownloadSuccess(String url, String localPath) {
                    loadingDialog.dismiss();
                    XCustomDialog xCustomDialog = new XCustomDialog(mActivity, "下载成功",
                            "是否立即打开？",
                            new String[]{"取消", "确定"}, 1, new XCustomDialog.OnButtonClickListener() {
                        @Override
                        public void onClickBtn(int which) {
                            // Index 1 is "确定" in the labels array above, so the file opens only
                            // when the user confirms.
                            if (which == 1) {
                                OpenFileUtils.openFile(mActivity, localPath);
                            }
                        }

                        @Override
                        public void onClickBtnWithInput(int which, String input) {
                        }
                    });
                    xCustomDialog.show();
                }

                @Override
                public void onDownloadFailed() {
                    loadingDialog.dismiss();
                    ToastUtils.show("下载失败");
                }

                @Override
                public void downloadProgress(Progress progress) {
                }
            });
            downLoadUtils.downLoadFile(mActivity, url, fileName);
        } catch (JSONException e) {
            // Malformed input JSON ends here with no dialog and no message to the user.
            e.printStackTrace();
        }
    }

    /**
     * 开启文件下载功能，下载成功后回调结果
     *
     * @param jsonData jsonData
     */
    private void downLoadFileEnvelope(String jsonData, CompletionHandler<String> handler) {
        // Runs the same download as downLoadFile. Instead of offering to open the file, it reports
        // to the page: success sends code "0" with a message, and failure sends code "-1". In both
        // cases code is a string, not a number.
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String url = jsonObject.optString("url");
            String folderName = jsonObject.optString("folderName");
            String fileName = jsonObject.optString("fileName");

            String savePath = "file";

            DownLoadUtils downLoadUtils = new DownLoadUtils(savePath, new DownloadListener() {
                private Dialog loadingDialog;
                private TextView loadingTips;

                @Override
                public void onDownloadStart() {
                    loadingDialog = ViewUtils.createLoadingDialog(mActivity, "正在下载...");
                    loadingTips = loadingDialog.findViewById(R.id.tv_loading_tips);
                    LogUtils.d("download", "onDownloadStart");
                }

                @Override
                public void onDownloadSuccess(String url, String localPath) {
                    loadingDialog.dismiss();
                    if (handler != null) {
                        LogUtils.d("download", "onDownloadSuccess  " + localPath);
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("code","0");
                            jsonObject.put("msg","下载成功！");
                            handler.complete(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // If building the JSON fails, the bare local path is sent instead, so
                            // the handler is still completed exactly once.
                            handler.complete(localPath);
                        }
                    }
                }

                @Override
                public void onDownloadFailed() {
                    loadingDialog.dismiss();
                    ToastUtils.show("下载失败");
                    if (handler != null) handler.complete("{\"code\":\"-1\",\"msg\":\"下载失败\"}");
                }

                @Override
                public void downloadProgress(Progress progress) {
                }
            });
            downLoadUtils.downLoadFile(mActivity, url, fileName);
        } catch (JSONException e) {
            // Malformed input JSON ends here without completing the handler.
            e.printStackTrace();
        }
    }

    /**
     * 解析 js 传入的请求参数
     *
     * @param jsonData 入参json
     * @return 解析失败时返回 null
     */
    private RequestParams handleJson(String jsonData) {
        // optString turns a missing url, method, data or headers field into an empty string rather
        // than an error. Null comes back when the top-level text, the headers text or (for form
        // and non-POST requests) the data text is not a JSON object.
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String url = jsonObject.optString("url");
            String method = jsonObject.optString("method");
            String params = jsonObject.optString("data");
            String headers = jsonObject.optString("headers");

            Map<String, String> headerMap = jsonToMap(headers);

            RequestParams requestParams = new RequestParams();
            requestParams.setUrl(url);
            requestParams.setMethod(method);
            requestParams.setHeaders(headerMap);

            //判断是post请求还是get请求
            if ("post".equalsIgnoreCase(method)) {
                // The header key checked is the literal "contentType". Any other spelling, such as
                // "Content-Type", falls into the JSON body branch.
                String contentType = headerMap.get("contentType");
                //如果是普通的表单请求方式，则直接使用params
                if (contentType != null && contentType.contains("application/x-www-form-urlencoded")) {
                    // A form POST requires data to be a JSON object so it can be flattened into
                    // form fields. For a JSON POST, the data text is kept raw, so arrays and
                    // nested objects survive.
                    requestParams.setParams(jsonToMap(params));
                } else {
                    //json提交请求
                    requestParams.setDataParams(params);
                }
            } else {//对于get请求是使用普通的params
                // Any method other than POST, including an empty one, is treated like GET, and its
                // data is flattened into query parameters.
                requestParams.setParams(jsonToMap(params));
            }
            return requestParams;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null tells the callers to toast and record a parameter error instead of sending.
        return null;
    }

    /**
     * 整理网络请求结果（code、status、msg 与简化后的 url）
     *
     * @param result      请求结果
     * @param url         请求地址
     * @param requestJson 入参json
     */
    private void submitNetResultToSensor(String result, String url, String requestJson) {
        // Copies only the code, status and msg fields that exist in the response JSON. A null
        // result records code -1, status -1, and the request JSON inside msg. A response body that
        // is not JSON throws inside the try and is printed by the catch.
        try {
            JSONObject response = new JSONObject();
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code"))
                    response.put("code", jsonObject.opt("code"));
                if (jsonObject.has("status"))
                    response.put("status", jsonObject.opt("status"));
                if (jsonObject.has("msg"))
                    response.put("msg", jsonObject.opt("msg"));
            } else {
                response.put("code", -1);
                response.put("status", -1);
                response.put("msg", "请求参数错误 : " + requestJson);
            }
            String shortUrl = "";
            if (url != null) {
                String[] split = url.split("/");
                int length = split.length;
                if (length > 4) {
                    shortUrl = split[length - 2] + "/" + split[length - 1];
                } else if (length > 0) {
                    shortUrl = split[length - 1];
                }
                if (shortUrl.contains("?")) {
                    int i = shortUrl.indexOf("?");
                    shortUrl = shortUrl.substring(0, i);
                }
            }
            response.put("url", shortUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启文件下载功能
     */
    @JavascriptInterface
    public void downloadFileAsync(Object object, CompletionHandler<String> handler) {
        // isNotFastClick drops rapid repeated calls. The handler is never completed here, so the
        // outcome reaches the user only through the dialog or toast in downLoadFile.
        if (CommonUtils.isNotFastClick()) {
            String params = object.toString();
            // The download starts only after MANAGE_EXTERNAL_STORAGE is granted. A denial only
            // shows a toast.
            PermissionUtils.getInstance()
                    .requestPermission(mActivity, new PermissionUtils.OnRequestPermissionListener() {
                        @Override
                        public void onGranted() {
                            downLoadFile(params);
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.show("权限拒绝，无法使用");
                        }
                    }, "android.permission.MANAGE_EXTERNAL_STORAGE");
        }
    }

    @JavascriptInterface
    public void downloadFileEnvelopeAsync(Object object, CompletionHandler<String> handler) {
        // This method has no fast-click guard. On denial it completes the handler with code "-1",
        // so the page's callback still fires.
        String params = object.toString();
        PermissionUtils.getInstance()
                .requestPermission(mActivity, new PermissionUtils.OnRequestPermissionListener() {
                    @Override
                    public void onGranted() {
                        downLoadFileEnvelope(params, handler);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show("权限拒绝，无法使用");
                        if (handler != null) handler.complete("{\"code\":\"-1\",\"msg\":\"权限拒绝，无法使用\"}");
                    }
                }, "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    /**
     * 发起一个get请求
     *
     * @param object 入参json
     */
    @JavascriptInterface
    public void requestGetAsync(Object object, CompletionHandler<String> handler) {
        // The bridge argument is turned into text with toString and must hold the JSON that
        // handleJson reads.
        String jsonString = object.toString();
        RequestParams requestParams = handleJson(jsonString);

        if (requestParams != null) {

            Map<String, String> headerMap = requestParams.getHeaders();

            HttpHeaders headers = new HttpHeaders();
            // Fixed headers go in first, and the page's headers are then copied over them. A page
            // header with the same name, such as app_version, therefore replaces the fixed one.
            // The "contentType" entry is sent as a header as well.
            headers.put("device_id", PhoneUtils.getUniqueId(CtyApplication.getInstance()));
            headers.put("os_type", "android");
            headers.put("app_version", "1.0.4");

            for (Map.Entry<String, String> next : headerMap.entrySet()) {
                headers.put(next.getKey(), next.getValue());
            }

            try {
                //增加token
                JSONObject jsonObject = new JSONObject(jsonString);
                // A missing, empty or "yes" needToken adds the user's token, which also overrides
                // any page-supplied "token". Any other value, such as "no", leaves it out.
                String needToken = jsonObject.optString("needToken");
                if (TextUtils.isEmpty(needToken) || "yes".equals(needToken))
                    headers.put("token", UserInfoHelper.getInstance().getToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The local time is formatted to the second and then signed with RSA together with a
            // fixed suffix under the embedded public key. The "ehbzwsign" value therefore changes
            // every second.
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.SIMPLIFIED_CHINESE)
                    .format(new Date());
            String sign = EncryptionUtils.encryptRSA("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1BY6HLpNEAH8MbgxtycX53hXcJdtsb4+xbq8yiazaEf7ECuDyFLlj1Go+F4SrXH7jNvN6UbPyxx5kBP76QmhuhK5RAzZJbaKRPxvy3adwDT7Pw/e3k5PR07Z11dGgBrsZTsgG2Vg8GczazE2XJ7fCX12pKTRtHTRoF5YqbPXS/QIDAQAB", time + "hbzw地市服务");
            // Line breaks are removed because a header value cannot carry a newline.
            sign = sign.replace("\n", "");
            headers.put("ehbzwsign", sign);

            // For GET, the flattened params are sent as query parameters.
            OkGo.<String>get(requestParams.getUrl())
                    .headers(headers)
                    .params(requestParams.getParams())
                    .execute(new RequestCallback(new RequestListener() {
                        @Override
                        public void onRequestFailed(String data) {
                            // Both outcomes pass the raw body to the page first and summarize it
                            // afterwards, so a summary error cannot stop the page's callback.
                            if (handler != null) handler.complete(data);
                            submitNetResultToSensor(data, requestParams.getUrl(), jsonString);
                        }

                        @Override
                        public void onRequestSuccess(String data) {
                            if (handler != null) handler.complete(data);
                            submitNetResultToSensor(data, requestParams.getUrl(), jsonString);
                        }
                    }));
        } else {
            // When parsing fails the handler is never completed, and the page sees only a toast.
            ToastUtils.show("请求参数错误");
            submitNetResultToSensor(null, null, jsonString);
        }
    }

    /**
     * 发起一个post请求
     *
     * @param object 入参json
     */
    @JavascriptInterface
    public void requestPostAsync(Object object, CompletionHandler<String> handler) {
        // Builds the same headers and signature as requestGetAsync. It then chooses the body form
        // from the page's "contentType" header.
        String jsonString = object.toString();
        RequestParams requestParams = handleJson(jsonString);

        if (requestParams != null) {

            Map<String, String> headerMap = requestParams.getHeaders();

            HttpHeaders headers = new HttpHeaders();
            headers.put("device_id", PhoneUtils.getUniqueId(CtyApplication.getInstance()));
            headers.put("os_type", "android");
            headers.put("app_version", "1.0.4");

            for (Map.Entry<String, String> next : headerMap.entrySet()) {
                headers.put(next.getKey(), next.getValue());
            }

            try {
                //增加token
                JSONObject jsonObject = new JSONObject(jsonString);
                String needToken = jsonObject.optString("needToken");
                if (TextUtils.isEmpty(needToken) || "yes".equals(needToken))
                    headers.put("token", UserInfoHelper.getInstance().getToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.SIMPLIFIED_CHINESE)
                    .format(new Date());
            String sign = EncryptionUtils.encryptRSA("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1BY6HLpNEAH8MbgxtycX53hXcJdtsb4+xbq8yiazaEf7ECuDyFLlj1Go+F4SrXH7jNvN6UbPyxx5kBP76QmhuhK5RAzZJbaKRPxvy3adwDT7Pw/e3k5PR07Z11dGgBrsZTsgG2Vg8GczazE2XJ7fCX12pKTRtHTRoF5YqbPXS/QIDAQAB", time + "hbzw地市服务");
            sign = sign.replace("\n", "");
            headers.put("ehbzwsign", sign);

            PostRequest<String> postRequest = OkGo.<String>post(requestParams.getUrl())
                    .headers(headers);

            // A missing "contentType" defaults to JSON. A value such as
            // "application/x-www-form-urlencoded; charset=UTF-8" still matches the contains check
            // below and sends the flattened params as form fields. Any other value sends the raw
            // data text as "application/json; charset=utf-8", whatever type was given. handleJson
            // used the same check, so each branch reads the field that was filled.
            String contentType = headerMap.containsKey("contentType") ? headerMap.get("contentType") : "application/json";
            if (contentType != null) {
                if (contentType.contains("application/x-www-form-urlencoded")) {
                    //使用普通的post请求
                    postRequest.params(requestParams.getParams());
                } else {
                    //使用json提交请求
                    String dataParams = requestParams.getDataParams();
                    postRequest.upRequestBody(RequestBody
                            .create(MediaType.parse("application/json; charset=utf-8"), dataParams));
                }
            }

            // Both callbacks forward the raw body to the page and then summarize it, as in
            // requestGetAsync.
            postRequest.execute(new RequestCallback(new RequestListener() {
                @Override
                public void onRequestFailed(String data) {
                    if (handler != null) handler.complete(data);
                    submitNetResultToSensor(data, requestParams.getUrl(), jsonString);
                }

                @Override
                public void onRequestSuccess(String data) {
                    if (handler != null) handler.complete(data);
                    submitNetResultToSensor(data, requestParams.getUrl(), jsonString);
                }
            }));
        } else {
            // When parsing fails the handler is never completed, and the page sees only this
            // toast.
            ToastUtils.show("请求参数错误");
            submitNetResultToSensor(null, null, jsonString);
        }
    }
}
