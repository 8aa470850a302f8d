// A small stand-in for the request base of the OkGo HTTP library (com.lzy.okgo), which no
// registry serves. It gathers headers and parameters, hands the request to OkHttp (served) to
// run on OkHttp's threads, and tells the callback on the main thread: onSuccess for a 2xx reply,
// onError for any other reply (with its body) or a failure (with its exception).
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R headers(HttpHeaders httpHeaders) {
        headers.put(httpHeaders);
        return self();
    }

    public R headers(String name, String value) {
        headers.put(name, value);
        return self();
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return self();
    }

    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return self();
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    /** The OkHttp request (method, url, body) without the headers; progress goes to the callback. */
    protected abstract okhttp3.Request.Builder newRequest(Callback<?> callback, Handler mainHandler);

    /**
     * This stub never calls the callback's onStart or onFinish, unlike OkGo, whose execute calls
     * onStart before sending and onFinish after onSuccess or onError.
     */
    public <C> void execute(Callback<C> callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = newRequest(callback, mainHandler);
            for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            request = builder.build();
        } catch (RuntimeException e) {
            // a malformed url, header or body fails the request like a network error
            mainHandler.post(() -> callback.onError(new Response<>(null, e)));
            return;
        }
        OkGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(new Response<>(null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                C body = null;
                Throwable error = null;
                try (okhttp3.Response closed = raw) {
                    body = callback.convertResponse(closed);
                } catch (Throwable t) {
                    error = t;
                }
                if (error == null && !raw.isSuccessful()) {
                    error = new IOException("HTTP " + raw.code() + " " + raw.message());
                }
                Response<C> response = new Response<>(body, error);
                boolean success = error == null;
                mainHandler.post(() -> {
                    if (success) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                });
            }
        });
    }
}
