// A small stand-in for SDKInitializer of the Baidu map SDK, which no registry serves. It keeps
// the privacy consent, which initialize requires; nothing else in the app uses the map SDK.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private static boolean agreePrivacy;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    /** Initializes only once the user has agreed to the privacy terms, as the SDK requires. */
    public static void initialize(Context context) {
        // Past this consent check the stub sets nothing up, while the SDK's initialize is where
        // the map engine itself gets initialized.
        if (!agreePrivacy) {
            throw new IllegalStateException("setAgreePrivacy(context, true) must be called first");
        }
    }
}
