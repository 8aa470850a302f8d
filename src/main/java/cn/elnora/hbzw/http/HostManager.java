/*
 * Rewrites only the scheme, host and port of each outgoing request while a debug address is
 * stored, and leaves the headers and body as they were built.
 */
package cn.elnora.hbzw.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.elnora.hbzw.utils.SPUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The debug address stored by H5DemoActivity under "debugIp" (e.g. "127.0.0.1:8050"): while one
 * is set, every request goes to that address over http, same path and query. Unset, requests go
 * where the code says.
 */
public class HostManager implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String debugIp = SPUtils.getString("debugIp").trim();
        HttpUrl debugHost = TextUtils.isEmpty(debugIp) ? null
                : HttpUrl.parse(debugIp.contains("://") ? debugIp : "http://" + debugIp);
        if (debugHost == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(debugHost.scheme())
                .host(debugHost.host())
                .port(debugHost.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
