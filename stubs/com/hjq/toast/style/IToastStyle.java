// A small stand-in for the toast style type of the Toast framework com.hjq.toast, which no
// registry serves. A style makes the view a toast's text is shown in and says where it sits.
package com.hjq.toast.style;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public interface IToastStyle<V extends View> {

    /** The toast's view: a TextView, or a layout holding one with id android.R.id.message. */
    V createView(Context context);

    default int getGravity() {
        return Gravity.CENTER;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }
}
