/*
 * Wraps one inflated page and memoises findViewById lookups in a SparseArray keyed by view id, so
 * repeated binds skip the walk through the view tree.
 */
package com.elnora.viewpagerbannerview;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one banner page; looked-up child views are cached by id.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id that isn't found stores null, which get reads as absent, so that lookup
            // repeats on every call.
            views.put(id, view);
        }
        return view;
    }
}
