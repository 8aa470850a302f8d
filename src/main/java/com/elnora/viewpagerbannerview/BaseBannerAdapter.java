/*
 * Copies the list given to setData into its own list and decides once whether to loop. Page
 * counts, view types and binding all go through getRealPosition, which folds a page index back
 * onto an item. The banner view calls setData, then reads isLoop and getListSize to place the
 * first page.
 */
package com.elnora.viewpagerbannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a BannerView. Subclasses give the page layout and bind one item to it. When the
 * banner loops, the pages repeat the items many times over, and positions handed to onBind are
 * item positions.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    static final int LOOP_PAGE_COUNT = 1000;

    private final List<T> data = new ArrayList<>();
    private boolean loop;

    public abstract int getLayoutId(int position);

    public abstract void onBind(BaseViewHolder<T> holder, T data, int position, int pageCount);

    void setData(List<? extends T> list, boolean loop) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // One item or none never loops, so a single banner page can't be swiped into copies of
        // itself.
        this.loop = loop && data.size() > 1;
        notifyDataSetChanged();
    }

    int getListSize() {
        return data.size();
    }

    boolean isLoop() {
        return loop;
    }

    int getRealPosition(int position) {
        // Example: with 3 items, page 7 gives item 1; empty data answers 0 instead of dividing by
        // zero.
        return data.isEmpty() ? 0 : position % data.size();
    }

    @Override
    public int getItemCount() {
        return loop ? LOOP_PAGE_COUNT : data.size();
    }

    /** The layout id is the view type, so pages of different layouts are not mixed up. */
    @Override
    public int getItemViewType(int position) {
        return getLayoutId(getRealPosition(position));
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id that getItemViewType returned, and it is inflated here.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int realPosition = getRealPosition(position);
        onBind(holder, data.get(realPosition), realPosition, data.size());
    }
}
