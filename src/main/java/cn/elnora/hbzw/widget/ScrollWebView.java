/*
 * Extends the DSBridge DWebView only to pass View scroll callbacks on to one listener.
 */
package cn.elnora.hbzw.widget;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/**
 * The container's web view; reports each scroll of the page to its OnScrollChangedListener.
 */
public class ScrollWebView extends DWebView {
    private OnScrollChangedListener onScrollChangedListener;

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called after the view's own handling with the new offsets l and t and the previous oldl
        // and oldt; scrolling 30 px down from the top gives t=30, oldt=0.
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * One listener at a time: a new one replaces the old, and null stops the reports.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
