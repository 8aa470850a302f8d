// A small stand-in for BaseIndicatorView of the ViewPagerIndicator library (com.zhpan.indicator),
// which no registry serves: the base of a page indicator. It holds the number of pages and the
// selected page, which a pager's page-change callback feeds in, and redraws (or re-measures, when
// the page count changes) so a subclass's onMeasure/onDraw can show them.
package com.zhpan.indicator.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BaseIndicatorView extends View {
    private int pageSize;
    private int currentPosition;

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** The pager selected this page. */
    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }
}
