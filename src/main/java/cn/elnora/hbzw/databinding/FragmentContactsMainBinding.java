/*
 * Inflates or wraps the fragment_contacts_main layout, whose root is itself a FrameLayout. bind
 * performs no child lookups. The container field and getRoot therefore return the same object.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.elnora.hbzw.R;

public final class FragmentContactsMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    private FragmentContactsMainBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactsMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent makes parent.addView throw.
     */
    @NonNull
    public static FragmentContactsMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contacts_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactsMainBinding bind(@NonNull View rootView) {
        // Without this check, a null root would pass the casts below, since casting null succeeds,
        // and would produce a binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // container is the root view itself, not a child found by ID.
        FrameLayout container = (FrameLayout) rootView;

        return new FragmentContactsMainBinding((FrameLayout) rootView, container);
    }
}
