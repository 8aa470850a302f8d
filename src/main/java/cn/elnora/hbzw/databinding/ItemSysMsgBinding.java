/*
 * Holds typed references to the three text views of the item_sys_msg layout (content, time and
 * title) plus its RelativeLayout root. Both inflate overloads create the view tree from that
 * layout and pass it to bind, which can also be called directly on a view inflated elsewhere. bind
 * checks the children in the order content, time, title. It builds the holder only when all three
 * exist and otherwise throws.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class ItemSysMsgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private ItemSysMsgBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvContent,
        @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSysMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent; the result is left unattached, and its root
        // layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSysMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent goes to the inflater only for layout params. The view is attached by the explicit
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_sys_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSysMsgBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // If tv_content is found but tv_time is not, id is left at tv_time when the block
            // exits, so tv_time is the name in the exception.
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The holder is built only after all three lookups succeed, and rootView must itself
            // be a RelativeLayout for the cast.
            return new ItemSysMsgBinding((RelativeLayout) rootView, tvContent, tvTime, tvTitle);
        }
        // getResourceName throws its own Resources.NotFoundException if the id has no resource
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
