// A small stand-in for ICallback of the Alipay face verification SDK, which no registry serves:
// receives the outcome of one verification as a map ("resultStatus" and its code).
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> result);
}
