/*
 * Stacks a pager of fragments over a one-pixel divider and a row of tabs built in code. build()
 * turns the configured titles, icons and fragments into tab views and a pager adapter. After that,
 * a tab tap and a page change both end in showSelected, which swaps icons and title colours and
 * records selectedPosition. Sizes, titles and fragments only take effect at the next build(),
 * while colours and icon arrays are read again on every selection. Badges start hidden and are
 * shown by setMsgPointCount.
 */
package cn.elnora.hbzw.easynavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.elnora.hbzw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation: a pager of fragments above a row of tabs (icon, title and an unread badge).
 * Configure it with the chained setters, then call build(). Sizes are in dp (text sizes in sp).
 */
public class EasyNavigationBar extends LinearLayout {
    /**
     * Its length alone sets how many tabs build() makes, whatever the icon and fragment counts.
     */
    private String[] titleItems = new String[0];
    /**
     * If an icon array is shorter than the tab count, the extra tabs' icons stay as they were,
     * because showSelected skips them.
     */
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private int normalTextColor = Color.GRAY;
    private int selectTextColor = Color.BLACK;
    private int iconSize = 24;
    private int tabTextSize = 12;
    private int msgPointColor = Color.RED;
    private int msgPointTop = 0;
    private int msgPointLeft = 0;
    private int msgPointSize = 16;
    private int msgPointTextSize = 10;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Read only in build(), where it is passed to ViewPagerAdapter.
     */
    private FragmentManager fragmentManager;
    private boolean canScroll = false;

    private final CustomViewPager viewPager;
    private final LinearLayout tabLayout;
    /**
     * Parallel lists: entry i of each list, and tabLayout child i, belong to tab i.
     */
    private final List<ImageView> tabIcons = new ArrayList<>();
    private final List<TextView> tabTitles = new ArrayList<>();
    private final List<TextView> msgPoints = new ArrayList<>();
    /**
     * Kept across build(), so rebuilding reopens the last selected tab; it is 0 on the first
     * build.
     */
    private int selectedPosition = 0;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new CustomViewPager(context);
        // A fixed id, so the fragments the pager adapter restores find their container again.
        viewPager.setId(R.id.easy_navigation_pager);
        // Height 0 with weight 1 gives the pager all the height that the divider and tab row
        // leave.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#FFE3E4E5"));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        tabLayout.setBackgroundColor(Color.WHITE);
        // A badge raised above its icon (msgPointTop < 0) may reach past the tab row.
        tabLayout.setClipChildren(false);
        setClipChildren(false);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar msgPointColor(int msgPointColor) {
        this.msgPointColor = msgPointColor;
        return this;
    }

    public EasyNavigationBar iconSize(int iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    public EasyNavigationBar tabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    /** Offset of the badge from the top edge of the icon. */
    public EasyNavigationBar msgPointTop(int msgPointTop) {
        this.msgPointTop = msgPointTop;
        return this;
    }

    /** Offset of the badge from the right edge of the icon; negative values push it outwards. */
    public EasyNavigationBar msgPointLeft(int msgPointLeft) {
        this.msgPointLeft = msgPointLeft;
        return this;
    }

    public EasyNavigationBar msgPointSize(int msgPointSize) {
        this.msgPointSize = msgPointSize;
        return this;
    }

    public EasyNavigationBar msgPointTextSize(int msgPointTextSize) {
        this.msgPointTextSize = msgPointTextSize;
        return this;
    }

    public EasyNavigationBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /** Whether the pages can be changed by swiping as well as by tapping a tab. */
    public EasyNavigationBar canScroll(boolean canScroll) {
        this.canScroll = canScroll;
        return this;
    }

    /**
     * Makes one tab per title and hands the fragments to the pager. Titles, icons and fragments
     * are matched by index.
     */
    public void build() {
        // Clearing the row and the three lists first lets build() run again without doubling the
        // tabs.
        tabLayout.removeAllViews();
        tabIcons.clear();
        tabTitles.clear();
        msgPoints.clear();
        for (int i = 0; i < titleItems.length; i++) {
            addTab(i);
        }
        viewPager.setCanScroll(canScroll);
        // Every page is kept, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(Math.max(1, fragmentList.size() - 1));
        viewPager.setAdapter(new ViewPagerAdapter(fragmentManager, fragmentList));
        // Fires for swipes and for setCurrentItem, so the tabs follow the page however it changed.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
        // showSelected is also called directly, because setting the item that is already current,
        // such as 0 on a fresh pager, does not fire onPageSelected.
        viewPager.setCurrentItem(selectedPosition, false);
        showSelected(selectedPosition);
    }

    /**
     * Shows count on the badge of the tab at position: hidden for 0 or less, "99+" above 99.
     */
    public void setMsgPointCount(int position, int count) {
        // Positions outside the built tabs are ignored, which includes every call made before
        // build().
        if (position < 0 || position >= msgPoints.size()) {
            return;
        }
        TextView point = msgPoints.get(position);
        if (count <= 0) {
            point.setVisibility(GONE);
        } else {
            // The badge widens with its text, so "99+" draws a pill while a single digit fits the
            // minimum width.
            point.setText(count > 99 ? "99+" : String.valueOf(count));
            point.setVisibility(VISIBLE);
        }
    }

    private void selectTab(int position) {
        // A real page change also fires onPageSelected, so showSelected runs twice with the same
        // result. Tapping the current tab fires nothing, and this direct call still refreshes the
        // tabs.
        viewPager.setCurrentItem(position, false);
        showSelected(position);
    }

    private void addTab(int index) {
        Context context = getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setClipChildren(false);
        item.setClipToPadding(false);
        // Adds 5 dp above and below each tab, which is 10 px each at density 2.
        int padding = dp(5);
        item.setPadding(0, padding, 0, padding);

        FrameLayout iconFrame = new FrameLayout(context);
        iconFrame.setClipChildren(false);
        ImageView icon = new ImageView(context);
        // A square icon box of iconSize dp; the default 24 dp is 72 px at density 3.
        iconFrame.addView(icon, new FrameLayout.LayoutParams(dp(iconSize), dp(iconSize)));

        TextView point = new TextView(context);
        point.setGravity(Gravity.CENTER);
        point.setTextColor(Color.WHITE);
        point.setTextSize(TypedValue.COMPLEX_UNIT_SP, msgPointTextSize);
        // Dropping font padding lets short text centre in the fixed badge height.
        point.setIncludeFontPadding(false);
        // The minimum width equals the badge height, and the corner radius below is half that
        // height, so a one-digit count draws a circle. With 16 dp the radius is 8 dp.
        point.setMinWidth(dp(msgPointSize));
        point.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable pointBackground = new GradientDrawable();
        pointBackground.setColor(msgPointColor);
        pointBackground.setCornerRadius(dp(msgPointSize) / 2f);
        point.setBackground(pointBackground);
        point.setVisibility(GONE);
        FrameLayout.LayoutParams pointParams =
                new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(msgPointSize), Gravity.TOP | Gravity.END);
        pointParams.topMargin = dp(msgPointTop);
        // Margins move the badge inward from those edges, and negative values move it outward;
        // msgPointTop -6 lifts it 6 dp above the icon.
        pointParams.rightMargin = dp(msgPointLeft);
        iconFrame.addView(point, pointParams);
        item.addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(context);
        title.setText(titleItems[index]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        title.setGravity(Gravity.CENTER);
        item.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // index is captured per tab, so each listener selects its own position.
        item.setOnClickListener(v -> selectTab(index));
        // Width 0 with weight 1 splits the row evenly; four tabs take a quarter each.
        tabLayout.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tabIcons.add(icon);
        tabTitles.add(title);
        msgPoints.add(point);
    }

    private void showSelected(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabIcons.size(); i++) {
            boolean selected = i == position;
            int[] icons = selected ? selectIconItems : normalIconItems;
            if (i < icons.length) {
                tabIcons.get(i).setImageResource(icons[i]);
            }
            tabTitles.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
            tabLayout.getChildAt(i).setSelected(selected);
        }
    }

    private int dp(float value) {
        // Converts dp to px with the display density and truncates: 5 dp at density 2.75 is 13.75,
        // giving 13 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
