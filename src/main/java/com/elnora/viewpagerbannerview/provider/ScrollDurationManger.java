/*
 * Replaces a ViewPager2's own LinearLayoutManager so that programmatic smooth scrolls take a fixed
 * time whatever the distance. Accessibility node setup and accessibility actions go straight to
 * the wrapped original manager, and extra layout space is computed by calling the wrapped
 * manager's method through reflection. Orientation comes from the wrapped manager and the context
 * from the ViewPager2, and requests to scroll a child rectangle on screen are refused.
 */
package com.elnora.viewpagerbannerview.provider;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elnora.viewpagerbannerview.utils.BannerUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @description 设置 ViewPager2 滚动时长的 LayoutManager
 */
public class ScrollDurationManger extends LinearLayoutManager {
    private final int scrollDuration;
    /**
     * The manager ViewPager2 installed originally; it keeps answering accessibility and extra
     * layout space queries on this manager's behalf.
     */
    private final LinearLayoutManager wrappedLayoutManager;

    public ScrollDurationManger(ViewPager2 viewPager2, int scrollDuration, LinearLayoutManager wrappedLayoutManager) {
        super(viewPager2.getContext(), wrappedLayoutManager.getOrientation(), false);
        this.scrollDuration = scrollDuration;
        this.wrappedLayoutManager = wrappedLayoutManager;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // calculateTimeForScrolling ignores dx, so a one-page jump and a five-page jump both
        // report scrollDuration milliseconds.
        RecyclerView.SmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()){
            @Override
            protected int calculateTimeForScrolling(int dx) {
                return scrollDuration;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, @NonNull AccessibilityNodeInfoCompat info) {
        wrappedLayoutManager.onInitializeAccessibilityNodeInfo(recycler, state, info);
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        // 只有这块是反射的，就方法调用
        try {
            // getDeclaredMethod searches only the wrapped manager's own runtime class, using the
            // runtime classes of state and the array as parameter types; when nothing matches, the
            // exception is logged and extraLayoutSpace keeps the values it came in with.
            Method method = wrappedLayoutManager.getClass().getDeclaredMethod("calculateExtraLayoutSpace", state.getClass(), extraLayoutSpace.getClass());
            method.setAccessible(true);
            method.invoke(wrappedLayoutManager, state, extraLayoutSpace);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            BannerUtils.logBannerError(e.getMessage());
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Returning false without calling super means a child asking to be brought on screen, for
        // example on focus, never scrolls the pager.
        return false;
    }

    @Override
    public boolean performAccessibilityAction(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int action, @Nullable Bundle args) {
        return wrappedLayoutManager.performAccessibilityAction(recycler, state, action, args);
    }
}
