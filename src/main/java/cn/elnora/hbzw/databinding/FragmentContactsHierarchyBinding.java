/*
 * Inflates or wraps the fragment_contacts_hierarchy layout and exposes its RelativeLayout root and
 * five children: a RecyclerView, a search row, a search container, an AppTitleLayout from the
 * app's widget package and a watermark TextView. inflate creates the tree and then calls bind.
 * bind looks the children up in a fixed order and returns an instance only when every one is
 * found. Otherwise it throws, naming the first missing ID.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.widget.AppTitleLayout;

public final class FragmentContactsHierarchyBinding implements ViewBinding {
    /**
     * Private, and returned from getRoot with its RelativeLayout type intact.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout llSearchLayout;

    @NonNull
    public final RelativeLayout search;

    @NonNull
    public final AppTitleLayout title;

    @NonNull
    public final TextView tvWaterMark;

    /**
     * Called only from bind, so every argument has already passed a null check.
     */
    private FragmentContactsHierarchyBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView list, @NonNull LinearLayout llSearchLayout,
            @NonNull RelativeLayout search, @NonNull AppTitleLayout title,
            @NonNull TextView tvWaterMark) {
        this.rootView = rootView;
        this.list = list;
        this.llSearchLayout = llSearchLayout;
        this.search = search;
        this.title = title;
        this.tvWaterMark = tvWaterMark;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent: the root is not attached and gets no container layout parameters.
     */
    @NonNull
    public static FragmentContactsHierarchyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, or parent.addView throws NullPointerException.
     */
    @NonNull
    public static FragmentContactsHierarchyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is false here so the explicit addView below is the only attach, while
        // parent still shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.fragment_contacts_hierarchy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactsHierarchyBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to report its resource name.
        int id;
        // id is set before each lookup so a break carries the failing ID out of the block. For
        // example, with list and ll_search_layout present but search absent, id ends as
        // R.id.search and the last two lookups do not run.
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.ll_search_layout;
            LinearLayout llSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (llSearchLayout == null) {
                break missingId;
            }

            id = R.id.search;
            RelativeLayout search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.title;
            AppTitleLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_water_mark;
            TextView tvWaterMark = ViewBindings.findChildViewById(rootView, id);
            if (tvWaterMark == null) {
                break missingId;
            }

            // Only reached when all five lookups succeed; a root that is not a RelativeLayout
            // throws ClassCastException here.
            return new FragmentContactsHierarchyBinding((RelativeLayout) rootView, list,
                    llSearchLayout, search, title, tvWaterMark);
        }
        // Converts the integer ID to its package:id/entry name for the failure message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
