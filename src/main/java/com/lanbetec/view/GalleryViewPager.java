/*
 * A ViewPager that lets its own intercept logic see multi-finger gestures even while a child has
 * disallowed interception, recording each disallow request to know when that applies.
 */
package com.lanbetec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class GalleryViewPager extends ViewPager {
    // 缩放和拖动的禁止标识
    private boolean disallowIntercept = false;

    public  GalleryViewPager( Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    // PhotoView 和 ViewPage 事件的冲突: ViewPage 禁止拦截所有事件，而把Touch 事件交由 PhotoView
    // 处理
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // For a multi-finger event under a disallow request, the ban is lifted for this one
        // dispatch so the pager may intercept, then set again for later events.
        if(ev.getPointerCount()>1 && this.disallowIntercept){
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
