/*
 * Keeps the application Context in a static field so code with no Context of its own can reach it;
 * init must run before getContext is first called.
 */
package cn.elnora.hbzw.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

public class UtilsManager {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private UtilsManager() {
    }

    public static Context getContext() {
        if(context == null) {
            throw new NullPointerException("utils should be initialized in application");
        }
        return context;
    }

    public static void init(@NonNull Context context) {
        // Storing the application context instead of the given one means no Activity is kept alive
        // by this field.
        UtilsManager.context = context.getApplicationContext();
    }

}
