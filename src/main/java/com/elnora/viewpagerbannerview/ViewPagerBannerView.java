/*
 * Wraps a ViewPager2 and a DrawableIndicator in a FrameLayout and drives page turns with a
 * self-reposting Runnable on the main-thread handler. bindData hands the list to the adapter,
 * picks the start page and starts the timer. Touches, attach and detach stop or restart the timer,
 * and the turning flag keeps it from being posted twice. The margin and reveal setters rebuild the
 * page transformer and the inner RecyclerView's padding, so they can run before or after binding.
 */
package com.elnora.viewpagerbannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.elnora.viewpagerbannerview.indicator.DrawableIndicator;
import com.elnora.viewpagerbannerview.provider.ReflectLayoutManager;
import com.elnora.viewpagerbannerview.transform.ScaleInTransformer;
import com.elnora.viewpagerbannerview.utils.BannerUtils;

import cn.elnora.hbzw.R;

import java.util.List;

/**
 * A looping banner: a ViewPager2 whose pages turn by themselves, with a dot indicator at the
 * bottom. Configure it with the chained setters, then setAdapter(...).bindData(list). Sizes are in
 * pixels unless a setter says otherwise; times are in milliseconds.
 */
public class ViewPagerBannerView<T> extends FrameLayout {
    /** Time between two automatic page turns. */
    private static final int TURN_INTERVAL = 3000;
    /**
     * Handed to ScaleInTransformer every time the transformer is rebuilt.
     */
    private static final float MIN_PAGE_SCALE = 0.85f;

    private final ViewPager2 viewPager;
    private final DrawableIndicator indicator;
    /**
     * Uses the main looper, so turnPage always runs on the UI thread, where ViewPager2 must be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private int bannerHeight;
    private int pageMargin;
    private int revealLeft;
    private int revealRight;
    private int startDelay;
    private int firstPosition = -1;
    private int rebindPosition = -1;
    /**
     * Set after the first bindData. Later binds then use rebindPosition, and reattaching restarts
     * turning only once data exists.
     */
    private boolean bound;
    /**
     * True while turnPage is posted; stopTurning removes callbacks only then.
     */
    private boolean turning;

    /**
     * Reposts itself after each turn, so one post keeps the pages moving every TURN_INTERVAL until
     * stopTurning. It checks isLoop on each run, so the chain ends once the data no longer loops.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.isLoop()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, TURN_INTERVAL);
            }
        }
    };

    public ViewPagerBannerView(Context context) {
        this(context, null);
    }

    public ViewPagerBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        // Keeps one page on each side laid out, so the revealed edges show content.
        viewPager.setOffscreenPageLimit(1);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null) {
                    // Converts the loop page to an item index; for example, page 502 of 3 items
                    // becomes dot 1.
                    indicator.onPageSelected(adapter.getRealPosition(position));
                }
            }
        });

        indicator = new DrawableIndicator(context);
        // DrawableIndicator draws its first image at the current page and the second at the others.
        indicator.setIndicatorImages(R.drawable.banner_indicator_selected, R.drawable.banner_indicator_normal);
        indicator.setSpacing(BannerUtils.dpToPx(4));
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = BannerUtils.dpToPx(8);
        addView(indicator, indicatorParams);
        indicator.setVisibility(GONE);
        // Built here with pageMargin 0; setPageMargin rebuilds it.
        updatePageTransformer();
    }

    public ViewPagerBannerView<T> setHeight(int height) {
        this.bannerHeight = height;
        // Layout must run again for onMeasure to apply the new height.
        requestLayout();
        return this;
    }

    /** Space between the banner and the edges of its parent, on both sides. */
    public ViewPagerBannerView<T> setHorizontalMargin(int margin) {
        setPadding(margin, getPaddingTop(), margin, getPaddingBottom());
        return this;
    }

    /** Width and height of each indicator dot, in dp. */
    public ViewPagerBannerView<T> setItemWidth(int widthDp) {
        int size = BannerUtils.dpToPx(widthDp);
        indicator.setIndicatorSize(size, size, size, size);
        return this;
    }

    /** Duration of one page turn. */
    public ViewPagerBannerView<T> setScrollDuration(int duration) {
        ReflectLayoutManager.applyScrollDuration(viewPager, duration);
        return this;
    }

    /** Gap between two pages. */
    public ViewPagerBannerView<T> setPageMargin(int margin) {
        this.pageMargin = margin;
        updatePageTransformer();
        // The reveal padding includes pageMargin, so it is reapplied as well.
        updateReveal();
        return this;
    }

    /** Extra wait, on top of the usual interval, before the first automatic turn after binding. */
    public ViewPagerBannerView<T> setDelay(int delay) {
        this.startDelay = delay;
        return this;
    }

    /** How much of the previous and the next page shows beside the current one. */
    public ViewPagerBannerView<T> setRevealWidth(int left, int right) {
        this.revealLeft = left;
        this.revealRight = right;
        updateReveal();
        return this;
    }

    /**
     * The page shown when data is bound the first time, and when it is bound again (on refresh).
     * -1 means the first page the first time, and the page already shown on a rebind.
     */
    public ViewPagerBannerView<T> setStartPosition(int firstPosition, int rebindPosition) {
        this.firstPosition = firstPosition;
        this.rebindPosition = rebindPosition;
        return this;
    }

    public ViewPagerBannerView<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public void bindData(List<? extends T> list) {
        if (adapter == null) {
            throw new IllegalStateException("setAdapter must be called before bindData");
        }
        int shownPosition = -1;
        // Read before setData, which changes the list size that getRealPosition divides by.
        RecyclerView.Adapter<?> oldAdapter = viewPager.getAdapter();
        if (oldAdapter instanceof BaseBannerAdapter) {
            shownPosition = ((BaseBannerAdapter<?>) oldAdapter).getRealPosition(viewPager.getCurrentItem());
        }
        // Stops any pending turn so it can't move pages while the data is being swapped.
        stopTurning();
        // Looping is always asked for; the adapter drops it when there are fewer than two items.
        adapter.setData(list, true);
        // The same adapter isn't set again, because setData has already notified it.
        if (oldAdapter != adapter) {
            viewPager.setAdapter(adapter);
        }
        int size = adapter.getListSize();
        // On the first bind this is firstPosition, where -1 becomes 0 below. On a rebind it is
        // rebindPosition if set, otherwise the item shown before, so item 2 stays on screen.
        int start = bound ? (rebindPosition >= 0 ? rebindPosition : shownPosition) : firstPosition;
        // Negative starts become 0 before BannerUtils.wrapIndex sees them; empty data skips that
        // call and uses page 0.
        start = size == 0 ? 0 : BannerUtils.wrapIndex(Math.max(start, 0), size);
        int page = adapter.isLoop() ? BannerUtils.getLoopOffset(size) + start : start;
        // No animation, so the first page shown doesn't scroll into place.
        viewPager.setCurrentItem(page, false);
        indicator.setPageSize(size);
        // The indicator is told directly, because ViewPager2 doesn't report onPageSelected when
        // the page is unchanged.
        indicator.onPageSelected(start);
        indicator.setVisibility(size > 1 ? VISIBLE : GONE);
        bound = true;
        // Example: setDelay(2000) puts the first turn 5000 ms after binding.
        startTurning(startDelay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive fixed height replaces the parent's spec exactly; 0 leaves the parent's spec
        // as given.
        if (bannerHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(bannerHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Pages stop turning while a finger is on the banner. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the children see the event. Lifting or cancelling restarts the full
        // interval, and the event is always passed on.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopTurning();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTurning(0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bound) {
            startTurning(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending post so the handler doesn't keep turning a view that is off screen.
        stopTurning();
        super.onDetachedFromWindow();
    }

    private void startTurning(int extraDelay) {
        // Clears any pending post first, so at most one turnPage is queued.
        stopTurning();
        if (adapter != null && adapter.isLoop()) {
            turning = true;
            handler.postDelayed(turnPage, extraDelay + TURN_INTERVAL);
        }
    }

    private void stopTurning() {
        if (turning) {
            handler.removeCallbacks(turnPage);
            turning = false;
        }
    }

    private void updatePageTransformer() {
        CompositePageTransformer transformer = new CompositePageTransformer();
        // The margin and scale transformers run together on each page, and both are rebuilt
        // whenever pageMargin changes.
        transformer.addTransformer(new MarginPageTransformer(pageMargin));
        transformer.addTransformer(new ScaleInTransformer(MIN_PAGE_SCALE));
        viewPager.setPageTransformer(transformer);
    }

    private void updateReveal() {
        // ViewPager2 keeps its RecyclerView as its first child; the instanceof check leaves any
        // other child alone.
        View child = viewPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) child;
            // Example: a reveal of 40 and a margin of 10 pad the list 50 px on the left, and
            // clipToPadding false lets the neighbouring pages draw in that padding.
            recyclerView.setPadding(revealLeft + pageMargin, 0, revealRight + pageMargin, 0);
            recyclerView.setClipToPadding(false);
        }
    }
}
