/*
 * Feeds a ViewPager2 from a list of fragments held by reference; a null list gives zero pages, so
 * createFragment is never asked for a position.
 */
package cn.elnora.hbzw.easynavigation;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPager2Adapter extends FragmentStateAdapter {
    private List<Fragment> fragments;

    public ViewPager2Adapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        if (fragments == null) return;
        this.fragments = fragments;
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance itself; positions from the pager stay below getItemCount,
        // so the index is in range.
        return fragments.get(position);
    }
}
