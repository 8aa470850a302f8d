// A small stand-in for ServiceFactory of the Alipay face verification SDK, which no registry
// serves. No face can be checked here, so startService answers, on the main thread, what a user
// who cancels the face scan gets: resultStatus "6001". Only a test's own call to
// setResultStatus may choose another status (e.g. "9000", scan passed).
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

public final class ServiceFactory {
    public static final String RESULT_CANCELED = "6001";

    private static Context appContext;
    private static String resultStatus = RESULT_CANCELED;

    private ServiceFactory() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Builder create(Context context) {
        return new Builder();
    }

    /** For tests: the status the next verifications answer. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public static final class Builder {
        private Builder() {
        }

        public Service build() {
            if (appContext == null) {
                throw new IllegalStateException("ServiceFactory.init has not been called");
            }
            return new Service();
        }
    }

    public static final class Service {
        private Service() {
        }

        public void startService(Map<String, Object> params, boolean showLoading, ICallback callback) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", resultStatus);
            new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result));
        }
    }
}
