// A small stand-in for StringCallback of the OkGo HTTP library (com.lzy.okgo), which no registry
// serves: a Callback whose body is the reply text; errors and progress are ignored unless
// overridden.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import okhttp3.ResponseBody;

public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }

    @Override
    public void onError(Response<String> response) {
    }

    @Override
    public void uploadProgress(Progress progress) {
    }
}
