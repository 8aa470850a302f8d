/*
 * Binds the search_item_type_layout, a RelativeLayout root holding a TextView tvSection, a
 * RecyclerView rvList and a RelativeLayout rlListMore. The inflate methods build the tree from
 * that layout and pass it to bind, which also accepts a view inflated elsewhere. bind resolves the
 * three children in the order rl_list_more, rv_list, tv_section. It returns a holder only if all
 * three exist and otherwise throws naming the first missing id. The holder sets no adapter or
 * layout manager on the RecyclerView; that is left to its user.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class SearchItemTypeLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlListMore;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvSection;

    private SearchItemTypeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlListMore,
        @NonNull RecyclerView rvList, @NonNull TextView tvSection) {
        this.rootView = rootView;
        this.rlListMore = rlListMore;
        this.rvList = rvList;
        this.tvSection = tvSection;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchItemTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemTypeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent lends layout params only. Attaching waits for the addView below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.search_item_type_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchItemTypeLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.rl_list_more;
            RelativeLayout rlListMore = ViewBindings.findChildViewById(rootView, id);
            if (rlListMore == null) {
                break missingId;
            }

            id = R.id.rv_list;
            // A view with id rv_list that is not a RecyclerView makes this assignment throw
            // ClassCastException rather than being reported as missing.
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_section;
            TextView tvSection = ViewBindings.findChildViewById(rootView, id);
            if (tvSection == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout, the type the cast expects.
            return new SearchItemTypeLayoutBinding((RelativeLayout) rootView, rlListMore, rvList, tvSection);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
