/*
 * Builds and sends multipart POST requests for image and file uploads with OkGo, and reports each
 * result through an UploadCallback that wraps the listener given at construction. Every method
 * first returns early on an empty path, then adds form fields and a "token" header and runs the
 * request asynchronously; only uploadFile can leave the header out. Most methods send the file at
 * the path as a file part, but the head-image upload sends it inline as a base64 data URI string.
 * The generic uploadFile takes its target URL, extra headers, format and size limits and form
 * fields from a JSON description.
 */
package cn.elnora.hbzw.utils;

import android.text.TextUtils;

import cn.elnora.hbzw.app.UserInfoHelper;
import cn.elnora.hbzw.listener.UploadCallback;
import cn.elnora.hbzw.listener.UploadListener;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class UploadUtils {

    /**
     * Sent as the "token" header; it is fixed when the object is built, so one instance keeps
     * using the same value.
     */
    private String token;
    private UploadListener uploadListener;

    /**
     * Reads the current user's token once, here, so a token that changes afterwards is not seen by
     * this instance.
     */
    public UploadUtils(UploadListener uploadListener) {
        token = UserInfoHelper.getInstance().getToken();
        this.uploadListener = uploadListener;
    }

    public UploadUtils(String token, UploadListener uploadListener) {
        this.token = token;
        this.uploadListener = uploadListener;
    }

    /**
     * 上传头像
     *
     * @param url      上传接口
     * @param path     图片路径
     * @param userCode 用户UUID
     */
    public void uploadHeadImage(String url, String path, String userCode) {
        // A null or empty path returns without sending anything, so the listener is never called
        // in that case.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        //截取文件名后缀名
        String extension = path.substring(path.lastIndexOf(".") + 1);
        String base64 = null;
        //注意哦，他这里需要前缀给出他对应的文件类型  方便他后台解析
        if ("png".equals(extension)) {
            base64 = "data:image/png;base64," + FileUtils.encodeBase64File(path);
        } else if ("jpg".equals(extension)) {
            base64 = "data:image/jpeg;base64," + FileUtils.encodeBase64File(path);
        } else if ("gif".equals(extension)) {
            base64 = "data:image/gif;base64," + FileUtils.encodeBase64File(path);
        } else {
            base64 = "data:image/jpeg;base64," + FileUtils.encodeBase64File(path);
        }

        // The image goes as a plain string field "file" holding the data URI, not as a multipart
        // file part like the other methods use.
        PostRequest<Object> request = OkGo.<Object>post(url)
                .isMultipart(true)//使用 multipart
                .params("userId", userCode)//参数
                .params("file", base64)//文件
                .headers("token", token);//添加token头
        //上传
        request.execute(new UploadCallback(uploadListener));
    }

    /**
     * 新增身份证
     *
     * @param url      上传接口
     * @param path     图片路径
     * @param userCode 用户UUID
     * @param status   用户状态
     * @param ocr      身份证面
     */
    public void addIDCard(String url, String path, String userCode, String status, String ocr) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Same shape as the other single-file uploads, with two extra fields: userState from
        // status and idCardSide from ocr.
        PostRequest<Object> request = OkGo.<Object>post(url)
                .isMultipart(true)//使用 multipart
                .params("userId", userCode)//参数
                .params("file", new File(path))//文件
                .params("userState", status)
                .params("idCardSide", ocr)
                .headers("token", token);//添加token头
        //上传
        request.execute(new UploadCallback(uploadListener));
    }

    /**
     * 新增驾驶证
     *
     * @param url      上传接口
     * @param path     图片路径
     * @param userCode 用户UUID
     */
    public void addDrivingLicense(String url, String path, String userCode) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        PostRequest<Object> request = OkGo.<Object>post(url)
                .isMultipart(true)//使用 multipart
                .params("userId", userCode)//参数
                .params("file", new File(path))//文件
                .headers("token", token);//添加token头
        //上传
        request.execute(new UploadCallback(uploadListener));
    }

    /**
     * 新增行驶证
     *
     * @param url      上传接口
     * @param path     图片路径
     * @param userCode 用户UUID
     */
    public void addDriversLicense(String url, String path, String userCode) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        PostRequest<Object> request = OkGo.<Object>post(url)
                .isMultipart(true)//使用 multipart
                .params("userId", userCode)//参数
                .params("file", new File(path))//文件
                .headers("token", token);//添加token头
        //上传
        request.execute(new UploadCallback(uploadListener));
    }

    /**
     * 银行卡识别并认证
     *
     * @param url      上传接口
     * @param path     图片路径
     * @param userCode 用户UUID
     */
    public void bankCardCertification(String url, String path, String userCode) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        PostRequest<Object> request = OkGo.<Object>post(url)
                .isMultipart(true)//使用 multipart
                .params("userId", userCode)//参数
                .params("file", new File(path))//文件
                .headers("token", token);//添加token头
        //上传
        request.execute(new UploadCallback(uploadListener));
    }

    /**
     * 进行人脸对比
     *
     * @param url   上传接口
     * @param path  图片路径
     * @param phone 手机号码
     */
    public void faceLogin(String url, String path, String phone) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // The phone field is named "phoneNumber" here but "phoneNum" in faceAuthentication, so the
        // two are not interchangeable.
        PostRequest<Object> request = OkGo.<Object>post(url)
                .isMultipart(true)//使用 multipart
                .params("phoneNumber", phone)//参数
                .params("file", new File(path))//文件
                .headers("token", token);//添加token头
        //上传
        request.execute(new UploadCallback(uploadListener));
    }

    /**
     * 人脸认证
     *
     * @param url   上传接口
     * @param path  图片路径
     * @param phone 手机号码
     */
    public void faceAuthentication(String url, String path, String phone) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        PostRequest<Object> request = OkGo.<Object>post(url)
                .isMultipart(true)//使用 multipart
                .params("phoneNum", phone)//参数
                .params("file", new File(path))//文件
                .headers("token", token);//添加token头
        //上传
        request.execute(new UploadCallback(uploadListener));
    }

    /**
     * 上传文件
     *
     * @param path 文件路径
     * @param json 上传参数
     */
    public void uploadFile(String path, JSONObject json) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Every key in the JSON becomes a candidate form field, including control keys such as
        // url, needToken, fileType and fileSize, which are never removed and so are also sent
        // later if their values have a forwarded type.
        Map<String, Object> params = GsonUtils.jsonToMap(json.toString());
        //判断文件格式
        try {
            if (params.containsKey("fileType")) {
                String extension = path.substring(path.lastIndexOf(".") + 1);
                String fileFormat = "";
                Object value = params.get("fileType");
                if (value instanceof String) {
                    fileFormat = value.toString();
                }
                if (!TextUtils.isEmpty(fileFormat)) {
                    // fileType is checked as a substring, e.g. fileType "jpg,png" with "/x/a.png"
                    // gives extension "png", which is contained, so the upload goes ahead; "a.gif"
                    // shows a toast and stops.
                    if (!fileFormat.contains(extension)) {
                        ToastUtils.show("所选文件格式不正确");
                        return;
                    }
                }
            }

            //判断文件大小
            if (params.containsKey("fileSize")) {
                long fileSize = FileUtils.getFileSize(path);
                // fileSize is read as kilobytes: an Integer 2048 gives a limit of 2048 * 1024 =
                // 2,097,152 bytes. A value that is not an Integer keeps the 5 MiB default.
                long size = 5 * 1024 * 1024L;//默认上传文件不超过5M
                Object value = params.get("fileSize");
                if (value instanceof Integer) {
                    size = (int) value * 1024L;
                }
                if (fileSize > size) {
                    ToastUtils.show("所选文件大小不正确");
                    return;
                }
            }
        } catch (Exception e) {
            // Any exception thrown by the format or size checks is only printed, and the upload
            // goes on without those checks.
            e.printStackTrace();
        }

        // Default headers declare a multipart body; entries from the JSON "headers" object are
        // added afterwards and can replace them by key.
        HttpHeaders headers = new HttpHeaders();
        headers.put("content-type", "multipart/form-data");
        if (params.containsKey("headers")) {
            // Each header value is sent as its toString() form and null values are skipped.
            // Removing "headers" afterwards keeps the header object from being sent as a form
            // field.
            Map<String, Object> headerMap = GsonUtils.jsonToMap(params.get("headers"));
            for (String key : headerMap.keySet()) {
                Object headerValue = headerMap.get(key);
                if (headerValue != null) {
                    headers.put(key, headerValue.toString());
                }
            }
            //移除掉headers参数 剩下的就是普通的需要带到上传接口的参数
            params.remove("headers");
        }

        HttpParams httpParams = new HttpParams();
        // Only Integer, String and Boolean values become form fields; values of any other type,
        // such as nested objects, lists or other number types, are left out without notice.
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value instanceof Integer) {
                httpParams.put(key, (int) value);
            } else if (value instanceof String) {
                httpParams.put(key, (String) value);
            } else if (value instanceof Boolean) {
                httpParams.put(key, (boolean) value);
            }
        }

        // The chosen file is attached under the field name "file".
        httpParams.put("file", new File(path));
        // The target URL comes from the JSON "url" key; optString yields an empty string when the
        // key is missing.
        PostRequest<Object> postRequest = OkGo.<Object>post(json.optString("url"))
                .isMultipart(true)//使用 multipart
                .params(httpParams)//参数
                .headers(headers);//添加自定义头
        String needToken = json.optString("needToken");
        // The token header is added when needToken is missing, empty or exactly "yes"; any other
        // value, e.g. "no", sends no token.
        if (TextUtils.isEmpty(needToken) || "yes".equals(needToken)) {
            postRequest.headers("token", token);//添加token头
        }
        //上传
        postRequest.execute(new UploadCallback(uploadListener));
    }


}
