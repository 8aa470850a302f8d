/*
 * Binds the notice_text_layout view, whose root is a ViewFlipper bound as vfEvent, with no child
 * lookups. Inflation builds the tree and calls bind, which only rejects null and casts. getRoot
 * and vfEvent return the same ViewFlipper.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.elnora.hbzw.R;

public final class NoticeTextLayoutBinding implements ViewBinding {
    @NonNull
    private final ViewFlipper rootView;

    @NonNull
    public final ViewFlipper vfEvent;

    private NoticeTextLayoutBinding(@NonNull ViewFlipper rootView, @NonNull ViewFlipper vfEvent) {
        this.rootView = rootView;
        this.vfEvent = vfEvent;
    }

    @Override
    @NonNull
    public ViewFlipper getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent serves layout params only. The addView below attaches when asked and fails on a
        // null parent.
        View root = inflater.inflate(R.layout.notice_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeTextLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any ViewFlipper root is accepted, since nothing is checked by id; another view type
        // makes the cast throw.
        ViewFlipper vfEvent = (ViewFlipper) rootView;
        return new NoticeTextLayoutBinding((ViewFlipper) rootView, vfEvent);
    }
}
