// A small stand-in for CommonUtils of the Alibaba NUI speech SDK (com.alibaba.idst.nui), which no
// registry serves: the workspace directory the SDK's model files live in. The stand-in has no
// model, so copyAssetsData only makes sure the directory is there.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "nui").getAbsolutePath();
    }

    public static boolean copyAssetsData(Context context) {
        File dir = new File(getModelPath(context));
        return dir.isDirectory() || dir.mkdirs();
    }
}
