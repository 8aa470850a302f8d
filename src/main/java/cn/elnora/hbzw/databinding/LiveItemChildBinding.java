/*
 * Wraps the live_item_child layout, whose root is a single TextView with no bound children, so the
 * same view serves as both the root and itemLabel. Every inflation ends in bind, which does no id
 * lookup: it only rejects null and casts.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.elnora.hbzw.R;

public final class LiveItemChildBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView itemLabel;

    private LiveItemChildBinding(@NonNull TextView rootView, @NonNull TextView itemLabel) {
        this.rootView = rootView;
        this.itemLabel = itemLabel;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Attaching is done manually below; with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.live_item_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveItemChildBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The view passed in must be a TextView or the cast throws. No id is checked, so any
        // TextView is accepted.
        TextView itemLabel = (TextView) rootView;
        return new LiveItemChildBinding(itemLabel, itemLabel);
    }
}
