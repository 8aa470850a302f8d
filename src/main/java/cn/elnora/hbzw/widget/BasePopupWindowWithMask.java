/*
 * Subclasses supply a view and a size; each show path first lays a dim overlay over the anchor's
 * root view, and dismiss takes it off again. Only one overlay exists at a time, because it is held
 * in maskView and removed before a new one is added.
 */
package cn.elnora.hbzw.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup that dims the window behind it while it is shown. Subclasses give the content view and
 * its size; they are read in the constructor, so getContentView() works right after it.
 */
public abstract class BasePopupWindowWithMask extends PopupWindow {
    protected Context context;
    private View maskView;

    public BasePopupWindowWithMask(Context context) {
        super(context);
        this.context = context;
        // These abstract methods run inside a subclass's super() call, before that subclass's own
        // field initializers, so they can rely only on context and the constructor arguments.
        setContentView(initContentView());
        setWidth(initWidth());
        setHeight(initHeight());
        setFocusable(true);
        setOutsideTouchable(true);
        // The background drawable plus outside-touchable lets a tap outside close the popup, and
        // that close runs through the dismiss override, so the mask goes with it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected abstract View initContentView();

    protected abstract int initWidth();

    protected abstract int initHeight();

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        addMask(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        addMask(parent);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        removeMask();
        super.dismiss();
    }

    /**
     * Covers the anchor's window with a translucent view; the popup itself lies above it.
     */
    private void addMask(View anchor) {
        // Cleared first, so showing twice without a dismiss leaves one mask, not two.
        removeMask();
        View root = anchor.getRootView();
        if (root instanceof ViewGroup) {
            maskView = new View(anchor.getContext());
            // Alpha 0x66 is 102 of 255, about 40 percent black.
            maskView.setBackgroundColor(0x66000000);
            ((ViewGroup) root).addView(maskView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void removeMask() {
        if (maskView != null && maskView.getParent() instanceof ViewGroup) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
        maskView = null;
    }
}
