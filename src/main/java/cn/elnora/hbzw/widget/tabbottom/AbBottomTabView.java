/*
 * Builds a bottom navigation screen as a vertical stack: a fragment pager filling the free height,
 * a one-pixel divider, and a row of equal-width tab views. Titles, fragments and icons sit in
 * three parallel lists that the add and remove methods change together. After every change the
 * pager adapter is notified and the whole tab row is rebuilt from those lists. Tab taps and pager
 * swipes both end in setCurrentItem, which repaints each tab and moves the pager. The first tab
 * doubles as a back-to-top button, shown according to a flag set from outside.
 */
package cn.elnora.hbzw.widget.tabbottom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.adapter.AbFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 底部菜单自定义View
 */
public class AbBottomTabView extends LinearLayout {
    /**
     * Kept so that addTab can create tab item views after construction.
     */
    private Context context;
    /**
     * 选中的tab的索引.
     */
    private int mSelectedTabIndex = 0;
    private LinearLayout mTabLayout = null;
    private ArrayList<TextView> tabItemList = null;
    /**
     * The constructor hands this list to the pager adapter, so adding to or removing from it
     * changes the pages the adapter reports.
     */
    private ArrayList<Fragment> pagerItemList = null;
    /**
     * Parallel to pagerItemList: entry i here and in tabItemDrawableList is the title and icon of
     * page i. Both lists must hold at least as many entries as the adapter's count when the tabs
     * are rebuilt.
     */
    private List<String> tabItemTextList = null;
    private List<Drawable> tabItemDrawableList = null;
    private ViewPager mViewPager;
    private AbFragmentPagerAdapter mFragmentPagerAdapter = null;
    private ViewPager.OnPageChangeListener mListener;

    /**
     * -1 means no background resource: the selected tab then keeps its background, and unselected
     * tabs are not cleared.
     */
    private int tabBackgroundResource = -1;
    private int tabTextSize = 15;
    private int tabTextColor = Color.BLACK;
    private int tabSelectColor = Color.WHITE;

    // 回到顶部按钮的点击监听
    private onUpTopBtnClickListener onUpTopBtnClickListener;
    // 是否显示回到顶部按钮的标志
    private boolean isShow;
    // 是否禁止滑动
    private boolean notSlip;

    public void setOnUpTopBtnClickListener(onUpTopBtnClickListener onUpTopBtnClickListener) {
        this.onUpTopBtnClickListener = onUpTopBtnClickListener;
    }

    /**
     * Tapping tab 0 while it is already selected and the back-to-top flag is on calls the
     * back-to-top listener instead of switching pages. Otherwise tab 0 is selected and its to-top
     * icon is shown or hidden according to the flag. Tapping any other tab selects it and restores
     * tab 0's title, so the to-top icon is hidden whenever another tab is chosen.
     */
    private View.OnClickListener mTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The index was set by init when the tab was built and equals its page position.
            AbTabItemView abTabItemView = (AbTabItemView) view;
            int currentItem = abTabItemView.getIndex();
            // 若点击的是第一个，即top按钮
            if (currentItem == 0) {
                // 回到顶部按钮可见
                if (mSelectedTabIndex == currentItem && isShow) {
                    if (onUpTopBtnClickListener != null) {
                        onUpTopBtnClickListener.onClickUpTopBtn();
                    }
                } else {
                    // 设置当前位置--切换
                    setCurrentItem(currentItem);
                    // 控制回到顶部按钮的显示
                    abTabItemView.setUpTopBtnViewShowStatus(isShow);
                }
            } else {
                setCurrentItem(currentItem);
                // 控制回到顶部按钮的显示----关
                AbTabItemView tabItemView = (AbTabItemView) mTabLayout.getChildAt(0);
                tabItemView.setUpTopBtnViewShowStatus(false);
            }
        }
    };

    /**
     * Keeps the tab row in step with swipes: a page chosen in the pager is routed through
     * setCurrentItem, which also recolors the tabs.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            setCurrentItem(position);
        }
    }

    /**
     * Text color and size are read at this point, so changing them later affects only the tabs
     * made by the next rebuild. Each tab gets width 0 with weight 1, so with four tabs each takes
     * a quarter of the row.
     */
    private void addTab(String titleStr, int index, Drawable icon) {
        AbTabItemView abTabItemView = new AbTabItemView(context);
        abTabItemView.setTabTextColor(tabTextColor);
        abTabItemView.setTabTextSize(tabTextSize);

        abTabItemView.init(index, titleStr, icon);
        // Filled in build order, so a TextView's position in tabItemList matches its tab's index.
        tabItemList.add(abTabItemView.getTextView());
        // 设置点击事件
        abTabItemView.setOnClickListener(mTabClickListener);

        mTabLayout.addView(abTabItemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public AbBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Vertical, so the pager, divider and tab row stack from top to bottom.
        setOrientation(LinearLayout.VERTICAL);

        // Only the notSlip attribute is read, so the array is recycled right away.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AbBottomTabView);
        // When notSlip is true, NoScrollViewPager is used instead of a plain ViewPager.
        notSlip = typedArray.getBoolean(R.styleable.AbBottomTabView_notSlip, false);
        typedArray.recycle();

        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);

        View lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#ffe3e4e5"));

        if (notSlip) {
            mViewPager = new NoScrollViewPager(context);
        } else {
            mViewPager = new ViewPager(context);
        }

        // The pager needs a view id so that the fragment adapter can place its fragments in this
        // container.
        mViewPager.setId(R.id.bottom_view_pager);
        pagerItemList = new ArrayList<Fragment>();

        // Height 0 with weight 1 gives the pager all the height left after the 1-pixel divider and
        // the wrap-content tab row.
        addView(mViewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(lineView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        addView(mTabLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        tabItemList = new ArrayList<TextView>();
        tabItemTextList = new ArrayList<String>();
        tabItemDrawableList = new ArrayList<Drawable>();

        // The host must be a FragmentActivity, because its support fragment manager backs the
        // adapter. Any other context makes the constructor throw ClassCastException.
        if (context instanceof FragmentActivity) {
            FragmentManager mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            mFragmentPagerAdapter = new AbFragmentPagerAdapter(mFragmentManager, pagerItemList);
            mViewPager.setAdapter(mFragmentPagerAdapter);
        } else {
            throw new ClassCastException();
        }

        // The offscreen limit of 4 set next keeps up to four pages alive on each side of the
        // current one. With five or fewer pages, none are destroyed while switching.
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // 设置预加载页面
        mViewPager.setOffscreenPageLimit(4);
    }

    /**
     * Appends a page without an icon. The rebuild reads an icon for every page, so an icon for
     * this index must already be in the drawable list, for example via setTabItemDrawableList.
     */
    public void addItemView(String title, Fragment frag) {
        tabItemTextList.add(title);
        pagerItemList.add(frag);
        mFragmentPagerAdapter.notifyDataSetChanged();
        notifyTabDataSetChanged();
    }

    /**
     * Titles and fragments are appended in order and should be lists of equal length. Icons must
     * be supplied separately, as with the two-argument addItemView.
     */
    public void addItemViews(List<String> titles, List<Fragment> fragList) {
        tabItemTextList.addAll(titles);
        pagerItemList.addAll(fragList);
        mFragmentPagerAdapter.notifyDataSetChanged();
        notifyTabDataSetChanged();
    }

    public int getCurrentItem() {
        return mSelectedTabIndex;
    }

    public List<Drawable> getTabItemDrawableList() {
        return tabItemDrawableList;
    }

    public LinearLayout getTabLayout() {
        return mTabLayout;
    }

    public int getTabTextSize() {
        return tabTextSize;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Rebuilds every tab from scratch for the adapter's current count, then reselects the stored
     * index so colors, selected states and the pager agree with the new row.
     */
    public void notifyTabDataSetChanged() {
        mTabLayout.removeAllViews();
        tabItemList.clear();

        int mCount = mFragmentPagerAdapter.getCount();
        for (int i = 0; i < mCount; i++) {
            addTab(tabItemTextList.get(i), i, tabItemDrawableList.get(i));
        }

        // Clamps the selection to the last page. For example, a selected index of 3 with the count
        // dropping to 2 becomes 1; with a count of 0 it becomes 0, and setCurrentItem then finds
        // no tabs to mark.
        if (mSelectedTabIndex >= mCount) {
            mSelectedTabIndex = Math.max(mCount - 1, 0);
        }

        //设置选择某一页
        setCurrentItem(mSelectedTabIndex);
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Clears every list, so the rebuild sees a count of 0, leaves the row empty and resets the
     * selected index to 0.
     */
    public void removeAllItemViews() {
        mTabLayout.removeAllViews();
        pagerItemList.clear();
        tabItemList.clear();
        tabItemTextList.clear();
        tabItemDrawableList.clear();
        mFragmentPagerAdapter.notifyDataSetChanged();
        notifyTabDataSetChanged();
    }

    /**
     * Position must be valid in every list. The row is rebuilt right after, so the remaining tabs
     * get fresh views renumbered from 0.
     */
    public void removeItemView(int position) {
        mTabLayout.removeViewAt(position);
        pagerItemList.remove(position);
        tabItemList.remove(position);
        tabItemTextList.remove(position);
        tabItemDrawableList.remove(position);
        mFragmentPagerAdapter.notifyDataSetChanged();
        notifyTabDataSetChanged();
    }

    /**
     * The external listener is told first, even before the pager check. Each tab is then marked
     * selected or not; this drives state_selected on the tab and its icon, so StateListDrawable
     * icons switch with the selection.
     */
    public void setCurrentItem(int item) {
        if (mListener != null)
            mListener.onPageSelected(item);

        if (mViewPager == null) {
            throw new IllegalStateException(
                    "ViewPager has not been bound.");
        }
        mSelectedTabIndex = item;
        int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {

            AbTabItemView tabItemView = (AbTabItemView) mTabLayout.getChildAt(i);

            boolean isSelect = (i == item);

            tabItemView.setSelected(isSelect);
            tabItemView.getImageView().setSelected(isSelect);
            if (isSelect) {
                tabItemView.setTabTextColor(tabSelectColor);
                if (tabBackgroundResource != -1) {
                    tabItemView.setTabBackgroundResource(tabBackgroundResource);
                }
                // Runs only for the tab whose index matches, and jumps without a smooth scroll. An
                // index with no tab is still stored, but the pager stays where it was.
                mViewPager.setCurrentItem(item, false);
            } else {
                if (tabBackgroundResource != -1) {
                    // The background is cleared only when a resource is configured, so backgrounds
                    // set otherwise are kept.
                    tabItemView.setBackground(null);
                }
                tabItemView.setTabTextColor(tabTextColor);
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setTabBackgroundColor(int color) {
        mTabLayout.setBackgroundColor(color);
    }

    public void setTabBackgroundResource(int tabBackgroundResource) {
        this.tabBackgroundResource = tabBackgroundResource;
    }

    /**
     * Keeps the given list itself, so later icon additions append into the caller's list. Its size
     * must match the titles before a rebuild.
     */
    public void setTabItemDrawableList(List<Drawable> drawable) {
        this.tabItemDrawableList = drawable;
    }

    public void setTabLayoutBackgroundResource(int resid) {
        mTabLayout.setBackgroundResource(resid);
    }

    public void setTabSelectColor(int tabSelectColor) {
        this.tabSelectColor = tabSelectColor;
    }

    public void setTabTextColor(int tabTextColor) {
        this.tabTextColor = tabTextColor;
    }

    public void setTabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
    }

    /**
     * Only stores the flag; the tab's to-top icon changes at the next tap.
     */
    public void setUpTopBtnViewShowStatus(boolean b) {
        this.isShow = b;
    }

    public interface onUpTopBtnClickListener {
        void onClickUpTopBtn();
    }

    /**
     * The tab keeps one icon, as every tab does: drawable_one, and drawable_two while it is selected.
     */
    public void addItemView(String title, Fragment frag, Drawable drawable_one, Drawable drawable_two) {
        tabItemTextList.add(title);
        pagerItemList.add(frag);
        // The selected state must be added before the empty state set. StateListDrawable uses the
        // first matching entry, and an empty set matches every state.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, drawable_two);
        drawable.addState(new int[]{}, drawable_one);
        tabItemDrawableList.add(drawable);
        mFragmentPagerAdapter.notifyDataSetChanged();
        notifyTabDataSetChanged();
    }

    public void addItemViews(List<String> titles, List<Fragment> fragList, List<Drawable> drawableList) {
        tabItemTextList.addAll(titles);
        pagerItemList.addAll(fragList);
        tabItemDrawableList.addAll(drawableList);
        mFragmentPagerAdapter.notifyDataSetChanged();
        notifyTabDataSetChanged();
    }

}
