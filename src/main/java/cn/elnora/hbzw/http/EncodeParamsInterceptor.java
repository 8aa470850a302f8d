/*
 * Passes the parameters of requests whose URL ends in "uac" or contains "faceLogin" through
 * EncryptionUtils.encryptRSA with one of two key strings, and lets every other request through
 * unchanged. Non-POST requests carry the result in the URL. Text POST bodies are replaced by a
 * small JSON wrapper. Multipart uploads, and bodies with no content type, are left alone. Any
 * failure while rebuilding the body is rethrown as an IOException, so OkHttp reports it as a
 * normal call failure.
 */
package cn.elnora.hbzw.http;

import androidx.annotation.NonNull;

import cn.elnora.hbzw.utils.EncryptionUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

public class EncodeParamsInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // 获取原始请求
        Request originalRequest = chain.request();
        // 获取请求方式
        String method = originalRequest.method();
        // 获取参数
        HttpUrl httpUrl = originalRequest.url();
        String url = httpUrl.url().toString();
        // Matching runs on the full URL after HostManager has swapped the host, and that swap
        // keeps the path and query, so a debug address does not change which calls are encrypted.
        if (url.endsWith("uac") || url.contains("faceLogin")) {
            // 获取一个request 通过 build构建Builder对象
            Request.Builder builder = originalRequest.newBuilder();
            String keyPublic = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCYZGVTGmaRF94Bxk2nPl6iEB8jziyNdnqBTK0lsMRNcxA8RJLmPZzMExcnhTir0l3snjKDKNrkVrh2Kkoe7OxqA0IQOfzEHV+17G6uh/cZjalPPsD6udj8gae6ULdSOYmyUkQ/xBaJNWcQttuC+6f+iNYZLOwBT9i5yUjnojqEEQIDAQAB";
            // faceLogin URLs take the second key string, even when the URL also ends in "uac".
            if (url.contains("faceLogin")) {
                keyPublic = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1BY6HLpNEAH8MbgxtycX53hXcJdtsb4+xbq8yiazaEf7ECuDyFLlj1Go+F4SrXH7jNvN6UbPyxx5kBP76QmhuhK5RAzZJbaKRPxvy3adwDT7Pw/e3k5PR07Z11dGgBrsZTsgG2Vg8GczazE2XJ7fCX12pKTRtHTRoF5YqbPXS/QIDAQAB";
            }
            // The encoded query is passed to encryptRSA, and the result is appended to the URL
            // after a question mark.
            if (!"POST".equals(method)) {
                String query = httpUrl.encodedQuery();
                String encryptParamsStr = EncryptionUtils.encryptRSA(keyPublic, query);
                return chain.proceed(builder.url(httpUrl + "?" + encryptParamsStr).build());
            }

            RequestBody body = originalRequest.body();
            if (body == null) {
                return chain.proceed(originalRequest);
            }
            MediaType contentType = body.contentType();
            if (contentType == null) {
                return chain.proceed(originalRequest);
            }
            // Falls back to UTF-8 when the content type names no charset.
            Charset charset = contentType.charset(StandardCharsets.UTF_8);

            if (contentType.type().equalsIgnoreCase("multipart")) {
                return chain.proceed(builder.url(httpUrl).build());
            }
            try {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                String query = buffer.readString(charset).trim();
                // The body is URL-decoded before encryption, so a form body "a=1%262" becomes
                // "a=1&2", and a literal plus sign becomes a space.
                query = URLDecoder.decode(query, "utf-8");
                String encryptParamsStr = EncryptionUtils.encryptRSA(keyPublic, query);
                JSONObject json = new JSONObject();
                json.put("encryptParams", encryptParamsStr);
                json.put("algorithm", "2");
                // The wrapper keeps the original content type, so a form content type stays on a
                // body that now holds JSON text.
                RequestBody mBody = RequestBody.create(contentType, json.toString());
                return chain.proceed(builder.url(httpUrl).post(mBody).build());
            } catch (Exception e) {
                e.printStackTrace();
                // JSONException is a checked exception but not an IOException, so it and any
                // runtime error are wrapped to fit the intercept signature.
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            }
        }
        return chain.proceed(originalRequest);
    }
}
