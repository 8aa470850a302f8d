/*
 * Binds the pop_more_function layout, a LinearLayout root holding three LinearLayout entries:
 * llGotoRelax, llGotoScan and llStartGroupChat. Callers get a holder either by inflating through
 * the two inflate methods or by passing an inflated view to bind. bind looks the three entries up
 * by id in that order and stops at the first missing one, throwing with its resource name.
 * Otherwise it returns a holder with all references set.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class PopMoreFunctionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llGotoRelax;

    @NonNull
    public final LinearLayout llGotoScan;

    @NonNull
    public final LinearLayout llStartGroupChat;

    private PopMoreFunctionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGotoRelax,
        @NonNull LinearLayout llGotoScan, @NonNull LinearLayout llStartGroupChat) {
        this.rootView = rootView;
        this.llGotoRelax = llGotoRelax;
        this.llGotoScan = llGotoScan;
        this.llStartGroupChat = llStartGroupChat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopMoreFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the view without a parent and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopMoreFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToParent false here keeps the inflater from attaching. The flag is acted on by the
        // addView below, which requires a parent when the flag is true.
        View root = inflater.inflate(R.layout.pop_more_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopMoreFunctionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // If only ll_start_group_chat is absent, the first two lookups pass and the exception
            // names ll_start_group_chat.
            id = R.id.ll_goto_relax;
            LinearLayout llGotoRelax = ViewBindings.findChildViewById(rootView, id);
            if (llGotoRelax == null) {
                break missingId;
            }

            id = R.id.ll_goto_scan;
            LinearLayout llGotoScan = ViewBindings.findChildViewById(rootView, id);
            if (llGotoScan == null) {
                break missingId;
            }

            id = R.id.ll_start_group_chat;
            LinearLayout llStartGroupChat = ViewBindings.findChildViewById(rootView, id);
            if (llStartGroupChat == null) {
                break missingId;
            }

            // The cast requires the view given to bind to be a LinearLayout root.
            return new PopMoreFunctionBinding((LinearLayout) rootView, llGotoRelax, llGotoScan, llStartGroupChat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
