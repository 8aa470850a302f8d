// A small stand-in for Callback of the OkGo HTTP library (com.lzy.okgo), which no registry
// serves: turns the raw OkHttp reply into T (on the network thread) and hears the outcome and the
// upload progress (on the main thread).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * Unlike OkGo's Callback, this one has no onStart, onFinish, onCacheSuccess or downloadProgress.
 */
public interface Callback<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void uploadProgress(Progress progress);
}
