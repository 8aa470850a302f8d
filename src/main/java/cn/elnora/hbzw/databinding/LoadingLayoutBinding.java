/*
 * Binds the loading_layout view tree, a LinearLayout root holding an ImageView with id iv_loading.
 * The inflate methods build the tree and call bind, which finds the image by id. bind exposes the
 * root twice: as rootView through getRoot and as the public rootLayout field. If the image is
 * missing, bind throws with the id's resource name.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class LoadingLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLoading;

    /**
     * Same object as rootView; it lets callers reach the root as a LinearLayout field.
     */
    @NonNull
    public final LinearLayout rootLayout;

    private LoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoading,
        @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent only resolves layout params during inflation; attaching happens in addView when
        // requested.
        View root = inflater.inflate(R.layout.loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            // rootLayout is the root itself, not a child looked up by id, so it cannot be missing.
            // The cast needs a LinearLayout root.
            LinearLayout rootLayout = (LinearLayout) rootView;
            return new LoadingLayoutBinding((LinearLayout) rootView, ivLoading, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
