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
            Field layoutFiled = RecyclerView.LayoutManager.class.getDeclaredField("mRecyclerView");
            layoutFiled.setAccessible(true);
            layoutFiled.set(linearLayoutManager, recyclerView);
            // 反射 viewPager2 的 mLayoutManager
            Field mLayoutManagerField = ViewPager2.class.getDeclaredField("mLayoutManager");
            mLayoutManagerField.setAccessible(true);
            mLayoutManagerField.set(viewPager2, scrollDurationManger);
            // 反射 viewPager2 的 mPageTransformerAdapter
            Field accessibilityProviderField = ViewPager2.class.getDeclaredField("mPageTransformerAdapter");
            accessibilityProviderField.setAccessible(true);
            Object accessibilityProviderObj = accessibilityProviderField.get(viewPager2);
            if (accessibilityProviderObj != null) {
                Field mLayoutManagerFiledR = accessibilityProviderObj.getClass().getDeclaredField("mLayoutManager");
                mLayoutManagerFiledR.setAccessible(true);
                mLayoutManagerFiledR.set(accessibilityProviderObj, scrollDurationManger);
            }
            // 反射 viewPager2 的 mScrollEventAdapter
            Field mScrollEventAdapterFiled = ViewPager2.class.getDeclaredField("mScrollEventAdapter");
            mScrollEventAdapterFiled.setAccessible(true);
            Object mScrollEventAdapterFiledObj = mScrollEventAdapterFiled.get(viewPager2);
            if (mScrollEventAdapterFiledObj != null) {
                Field mLayoutManagerFiledS = mScrollEventAdapterFiledObj.getClass().getDeclaredField("mLayoutManager");
                mLayoutManagerFiledS.setAccessible(true);
                mLayoutManagerFiledS.set(mScrollEventAdapterFiledObj, scrollDurationManger);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
