package com.elnora.viewpagerbannerview.transform;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 缩放动画转换器, 继承自 PageTransformer 需要告诉 ViewPage 怎么去改变它的子 View
 *
 */
public class ScaleInTransformer implements ViewPager2.PageTransformer {
    private final float minScale;

    public ScaleInTransformer(float minScale) {
        this.minScale = minScale;
    }

    /**
     *
     * @param page 是指屏幕当前的page
     * @param position 页面的偏移量: -1代表左边 -0.324关于剩余的百分比, 1 代表右边
     *
     * */
    @Override
    public void transformPage(View page, float position) {
        // The pivot starts at the page centre; each branch then moves pivotX toward the edge
        // nearer the current page.
        int pageWidth = page.getWidth();
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(pageWidth / 2f);
        if (position < -1) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setPivotX(pageWidth);
        } else if (position <= 1) {
            // [-1,1], 移动中的View的position的值就是[-1,1]之间的一个值
            // Modify the default slide transition to shrink the page as well

            if(position < 0){
                //向左滑动
                float scaleFactor =  (1-minScale) * (1+position) + minScale;  //从minScale到1的变化
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                page.setPivotX(pageWidth * (0.5f + 0.5f*(-position)));

            }else {
                //向右滑动
                float scaleFactor =  (1-minScale) * (1-position) + minScale;  //从minScale到1的变化
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                page.setPivotX(pageWidth * (0.5f*(1-position)));
            }


        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setPivotX(0);
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        }
    }
}
