package com.elnora.viewpagerbannerview.provider;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;

/**
 * @description 通过反射设置 RecyclerView 的 LayoutManager
 */
public class ReflectLayoutManager {

    /**
     * Swaps the ViewPager2's layout manager for a ScrollDurationManger and writes the new manager
     * into ViewPager2's mLayoutManager and into the mLayoutManager of its mPageTransformerAdapter
     * and mScrollEventAdapter. Only the two
     * reflection exceptions are caught, and a missing field leaves the earlier steps applied.
     */
    public static void applyScrollDuration(ViewPager2 viewPager2, int scrollDuration) {
        try {
            // Expects the first child to be a RecyclerView; anything else throws
            // ClassCastException, which is not caught.
            RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
            // OVER_SCROLL_NEVER 的值为 2
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Returns with over-scroll already turned off.
            if (linearLayoutManager == null) {
                return;
            }
            ScrollDurationManger scrollDurationManger = new ScrollDurationManger(viewPager2, scrollDuration, linearLayoutManager);
            recyclerView.setLayoutManager(scrollDurationManger);
            // reflect recyclerview
            Field recyclerViewField = RecyclerView.LayoutManager.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            recyclerViewField.set(linearLayoutManager, recyclerView);
            // 反射 viewPager2 的 mLayoutManager
            Field mLayoutManagerField = ViewPager2.class.getDeclaredField("mLayoutManager");
            mLayoutManagerField.setAccessible(true);
            mLayoutManagerField.set(viewPager2, scrollDurationManger);
            // 反射 viewPager2 的 mPageTransformerAdapter
            Field pageTransformerAdapterField = ViewPager2.class.getDeclaredField("mPageTransformerAdapter");
            pageTransformerAdapterField.setAccessible(true);
            Object pageTransformerAdapter = pageTransformerAdapterField.get(viewPager2);
            if (pageTransformerAdapter != null) {
                Field transformerLayoutManagerField = pageTransformerAdapter.getClass().getDeclaredField("mLayoutManager");
                transformerLayoutManagerField.setAccessible(true);
                transformerLayoutManagerField.set(pageTransformerAdapter, scrollDurationManger);
            }
            // 反射 viewPager2 的 mScrollEventAdapter
            Field scrollEventAdapterField = ViewPager2.class.getDeclaredField("mScrollEventAdapter");
            scrollEventAdapterField.setAccessible(true);
            Object scrollEventAdapter = scrollEventAdapterField.get(viewPager2);
            if (scrollEventAdapter != null) {
                Field scrollEventLayoutManagerField = scrollEventAdapter.getClass().getDeclaredField("mLayoutManager");
                scrollEventLayoutManagerField.setAccessible(true);
                scrollEventLayoutManagerField.set(scrollEventAdapter, scrollDurationManger);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
