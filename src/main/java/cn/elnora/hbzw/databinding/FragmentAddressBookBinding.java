/*
 * Inflates or wraps the fragment_address_book layout and keeps typed references to eleven of its
 * child views plus its RelativeLayout root. Callers either use inflate, which builds the view tree
 * and then passes it to bind, or call bind on a tree they already have. bind is the only route to
 * the private constructor. It resolves each child by ID in a fixed order and stops at the first
 * one that is absent, so a binding object exists only when every field is non-null.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class FragmentAddressBookBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is narrowed from View to
     * RelativeLayout so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivSearch;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout personnelAvatar;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final LinearLayout rootDirectory;

    @NonNull
    public final RelativeLayout selectColumn;

    @NonNull
    public final TextView submit;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private, so it only ever receives views that bind has already found and checked for null.
     */
    private FragmentAddressBookBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivSearch, @NonNull RecyclerView list,
            @NonNull LinearLayout personnelAvatar, @NonNull View placeholderView,
            @NonNull LinearLayout rootDirectory, @NonNull RelativeLayout selectColumn,
            @NonNull TextView submit, @NonNull RelativeLayout titleLayout,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.list = list;
        this.personnelAvatar = personnelAvatar;
        this.placeholderView = placeholderView;
        this.rootDirectory = rootDirectory;
        this.selectColumn = selectColumn;
        this.submit = submit;
        this.titleLayout = titleLayout;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the exact view handed to bind, which is the top of the tree the public fields point
     * into.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is
     * attached to nothing.
     */
    @NonNull
    public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the parent.addView call below
     * would otherwise throw NullPointerException.
     */
    @NonNull
    public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout parameters suited
        // to parent for the root, while the attach decision stays with the next step so the root
        // is added at most once.
        View root = inflater.inflate(R.layout.fragment_address_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflated tree still goes through bind, so a layout that lacks a required ID fails
        // here instead of at the first use of a field.
        return bind(root);
    }

    @NonNull
    public static FragmentAddressBookBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to report its resource name.
        int id;
        // id is assigned before each lookup, so when a break leaves the block it still holds the
        // ID that was not found. For example, if et_search is found but iv_back is not, control
        // reaches the message step with id equal to R.id.iv_back and the later nine lookups never
        // run.
        missingId: {
            id = R.id.et_search;
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_search;
            AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.personnel_avatar;
            LinearLayout personnelAvatar = ViewBindings.findChildViewById(rootView, id);
            if (personnelAvatar == null) {
                break missingId;
            }

            id = R.id.placeholder_view;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }

            id = R.id.root_directory;
            LinearLayout rootDirectory = ViewBindings.findChildViewById(rootView, id);
            if (rootDirectory == null) {
                break missingId;
            }

            id = R.id.select_column;
            RelativeLayout selectColumn = ViewBindings.findChildViewById(rootView, id);
            if (selectColumn == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; the cast throws ClassCastException if
            // the view passed in is not a RelativeLayout.
            return new FragmentAddressBookBinding((RelativeLayout) rootView, etSearch, ivBack,
                    ivSearch, list, personnelAvatar, placeholderView, rootDirectory, selectColumn,
                    submit, titleLayout, tvTitle);
        }
        // getResourceName gives the full package:type/entry form, so the message names the view,
        // for example ending in id/iv_back, rather than printing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
