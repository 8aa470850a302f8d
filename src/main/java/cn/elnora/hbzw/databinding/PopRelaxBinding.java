/*
 * Binds the pop_relax layout, a LinearLayout root with two RelativeLayout children, rlRelax1 and
 * rlRelax2. Both inflate paths build the tree and end in bind, which finds rl_relax1 and then
 * rl_relax2 by id. It throws naming the first one it cannot find; when both exist it returns a
 * holder that keeps the references.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class PopRelaxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlRelax1;

    @NonNull
    public final RelativeLayout rlRelax2;

    private PopRelaxBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlRelax1,
        @NonNull RelativeLayout rlRelax2) {
        this.rootView = rootView;
        this.rlRelax1 = rlRelax1;
        this.rlRelax2 = rlRelax2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopRelaxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopRelaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflation never attaches; the explicit addView does so when requested and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.pop_relax, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopRelaxBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // A child with the right id but a type other than RelativeLayout fails at this
            // assignment with ClassCastException rather than being reported as missing.
            id = R.id.rl_relax1;
            RelativeLayout rlRelax1 = ViewBindings.findChildViewById(rootView, id);
            if (rlRelax1 == null) {
                break missingId;
            }

            id = R.id.rl_relax2;
            RelativeLayout rlRelax2 = ViewBindings.findChildViewById(rootView, id);
            if (rlRelax2 == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so bind must be given the layout's top view.
            return new PopRelaxBinding((LinearLayout) rootView, rlRelax1, rlRelax2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
