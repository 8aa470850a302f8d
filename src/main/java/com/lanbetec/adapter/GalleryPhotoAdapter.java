/*
 * Pages a fixed copy of GalleryPhotoView instances through a ViewPager. Each view is its own page
 * key: it is added to the container when its position is instantiated, removed when destroyed, and
 * starts its image load only the first time its position is instantiated.
 */
package com.lanbetec.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lanbetec.view.GalleryPhotoView;

import java.util.ArrayList;
import java.util.List;

public class GalleryPhotoAdapter extends PagerAdapter {

    private List<GalleryPhotoView> photoViews = new ArrayList<>();
    /**
     * Positions whose loadImage has already run, so a page recreated after being destroyed reuses
     * its view without fetching again.
     */
    private List<Integer> loadedPositions = new ArrayList<>();

    public GalleryPhotoAdapter(List<GalleryPhotoView> photoViews){
        if(photoViews!=null){
            this.photoViews.addAll(photoViews);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView(photoViews.get(position));
    }

    @Override
    public int getCount() {
        return photoViews.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager treat every page as changed after notifyDataSetChanged and
        // recreate it.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if(!loadedPositions.contains(position)){
            loadedPositions.add(position);
            photoViews.get(position).loadImage();
        }
        container.addView(photoViews.get(position));
        return photoViews.get(position);
    }

    /**
     * 判断一个view是否与 instantiateItem(ViewGroup, int)返回的对象是否相同
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
