/*
 * Extends ViewPager with a switch that turns off swiping: while scrollEnabled is false, the pager
 * neither intercepts nor consumes touches, so they go to its children.
 */
package cn.elnora.hbzw.easynavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    /**
     * Starts true, so swiping works until setCanScroll(false) is called; only touch handling reads
     * it.
     */
    private boolean scrollEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;
        if (scrollEnabled) {
            result = super.onInterceptTouchEvent(event);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return  scrollEnabled ? super.onTouchEvent(event):false;
    }

    /**
     * 外部设置滚动
     */
    public void setCanScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
