// A small stand-in for ToastUtils of the Toast framework com.hjq.toast, which no registry serves.
// init keeps the application and the style; show puts the text up with android.widget.Toast, on
// the main thread whatever thread calls it. Null or empty text shows nothing.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.IToastStyle;

public final class ToastUtils {
    private static Application application;
    private static IToastStyle<?> style;

    private ToastUtils() {
    }

    public static void init(Application app, IToastStyle<?> toastStyle) {
        application = app;
        style = toastStyle;
    }

    public static void show(Object text) {
        show(text == null ? null : (CharSequence) String.valueOf(text));
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init has not been called");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showNow(text));
        }
    }

    private static void showNow(CharSequence text) {
        Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        if (style != null) {
            View view = style.createView(application);
            TextView textView = view instanceof TextView ? (TextView) view
                    : (TextView) view.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setText(text);
            }
            toast.setView(view);
            toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        }
        toast.show();
    }
}
