/*
 * Builds the toast view in code for the ToastUtils library: a single TextView whose padding and
 * corner radius are in dp and whose text size is in sp, so they scale with the screen density and
 * the font setting.
 */
package cn.elnora.hbzw.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import cn.elnora.hbzw.utils.DimensionUtils;

import com.hjq.toast.style.IToastStyle;

/**
 * The app's toasts: white text on a rounded, nearly opaque black box in the middle of the screen.
 */
public class CustomBlackToastStyle implements IToastStyle<TextView> {

    @Override
    public TextView createView(Context context) {
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int horizontal = DimensionUtils.dp2px(24f);
        int vertical = DimensionUtils.dp2px(12f);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xE6 is 230 of 255, about 90 percent opaque.
        background.setColor(Color.parseColor("#E6000000"));
        background.setCornerRadius(DimensionUtils.dp2px(8f));
        textView.setBackground(background);
        return textView;
    }

    @Override
    public int getGravity() {
        // Places the whole toast in the middle of the screen; setGravity above only centres the
        // text inside its box.
        return Gravity.CENTER;
    }
}
