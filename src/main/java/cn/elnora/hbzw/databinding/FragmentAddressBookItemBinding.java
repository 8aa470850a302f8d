/*
 * Inflates or wraps the fragment_address_book_item layout, whose ConstraintLayout root holds two
 * ImageViews and two TextViews that are exposed as fields. inflate builds the tree and passes it
 * to bind. bind looks up the four children in order and builds the object only when all of them
 * are present; otherwise it throws with the resource name of the first one missing.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class FragmentAddressBookItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field name does not match its view ID: bind fills it from R.id.choose.
     */
    @NonNull
    public final ImageView chooseIcon;

    @NonNull
    public final ImageView employeeIcon;

    @NonNull
    public final TextView employeeName;

    @NonNull
    public final TextView employeePosts;

    private FragmentAddressBookItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView chooseIcon, @NonNull ImageView employeeIcon,
            @NonNull TextView employeeName, @NonNull TextView employeePosts) {
        this.rootView = rootView;
        this.chooseIcon = chooseIcon;
        this.employeeIcon = employeeIcon;
        this.employeeName = employeeName;
        this.employeePosts = employeePosts;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is inflated without container layout parameters and is not
     * attached.
     */
    @NonNull
    public static FragmentAddressBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since parent.addView runs on it directly.
     */
    @NonNull
    public static FragmentAddressBookItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; attaching is left to the explicit addView
        // so it happens once at most.
        View root = inflater.inflate(R.layout.fragment_address_book_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddressBookItemBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to report its resource name.
        int id;
        // id tracks the lookup in progress. For example, if employee_name is absent, the block
        // exits with id equal to R.id.employee_name, and the two views already found are
        // discarded.
        missingId: {
            id = R.id.choose;
            ImageView chooseIcon = ViewBindings.findChildViewById(rootView, id);
            if (chooseIcon == null) {
                break missingId;
            }

            id = R.id.employee_icon;
            ImageView employeeIcon = ViewBindings.findChildViewById(rootView, id);
            if (employeeIcon == null) {
                break missingId;
            }

            id = R.id.employee_name;
            TextView employeeName = ViewBindings.findChildViewById(rootView, id);
            if (employeeName == null) {
                break missingId;
            }

            id = R.id.employee_posts;
            TextView employeePosts = ViewBindings.findChildViewById(rootView, id);
            if (employeePosts == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout and throws ClassCastException
            // otherwise.
            return new FragmentAddressBookItemBinding((ConstraintLayout) rootView, chooseIcon,
                    employeeIcon, employeeName, employeePosts);
        }
        // Turns the integer ID into its package:id/entry name so the failure message identifies
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
