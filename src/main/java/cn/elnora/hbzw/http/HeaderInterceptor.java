/*
 * OkHttp interceptor that adds the stored login token to every outgoing request.
 */
package cn.elnora.hbzw.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.elnora.hbzw.app.UserInfoHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the signed-in user's token in the "token" header; without a stored token the request goes
 * as it is.
 */
public class HeaderInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // The token is read again for each request, so a login or logout takes effect on the next
        // call.
        String token = UserInfoHelper.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        // header() replaces any "token" header the request already had rather than adding a second
        // one.
        return chain.proceed(request.newBuilder().header("token", token).build());
    }
}
