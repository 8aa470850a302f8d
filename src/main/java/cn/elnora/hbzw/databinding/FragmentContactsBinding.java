/*
 * Inflates or wraps the fragment_contacts layout and exposes its RelativeLayout root along with
 * seven children, among them a SmartRefreshLayout from the scwang refresh library and an
 * AppTitleLayout from the app's widget package. inflate builds the tree and passes it to bind.
 * bind looks each child up in order and constructs the object only when all seven are present. If
 * one is missing, it throws with that view's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.widget.AppTitleLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentContactsBinding implements ViewBinding {
    /**
     * Returned by getRoot already typed as RelativeLayout, so callers can use it without a cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout llSearchLayout;

    @NonNull
    public final LinearLayout organizationTitle;

    /**
     * Declared as SmartRefreshLayout, so the view with ID refresh_layout must be that class or a
     * subclass of it.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout search;

    @NonNull
    public final AppTitleLayout title;

    @NonNull
    public final TextView tvWaterMark;

    /**
     * Private; bind is the only caller and passes views it has already checked for null.
     */
    private FragmentContactsBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView list, @NonNull LinearLayout llSearchLayout,
            @NonNull LinearLayout organizationTitle, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RelativeLayout search, @NonNull AppTitleLayout title,
            @NonNull TextView tvWaterMark) {
        this.rootView = rootView;
        this.list = list;
        this.llSearchLayout = llSearchLayout;
        this.organizationTitle = organizationTitle;
        this.refreshLayout = refreshLayout;
        this.search = search;
        this.title = title;
        this.tvWaterMark = tvWaterMark;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so there are no container layout parameters and nothing is
     * attached.
     */
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, because addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater size the root for that container;
        // the single attach happens in the next step.
        View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactsBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to report its resource name.
        int id;
        // findChildViewById returns whatever type the local variable declares, so a view whose
        // class does not match, for example a plain LinearLayout under R.id.refresh_layout, fails
        // with ClassCastException at the assignment rather than reaching the null check. id always
        // holds the lookup in progress, which is the one reported on a break.
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.ll_search_layout;
            LinearLayout llSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (llSearchLayout == null) {
                break missingId;
            }

            id = R.id.organization_title;
            LinearLayout organizationTitle = ViewBindings.findChildViewById(rootView, id);
            if (organizationTitle == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.search;
            RelativeLayout search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.title;
            AppTitleLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_water_mark;
            TextView tvWaterMark = ViewBindings.findChildViewById(rootView, id);
            if (tvWaterMark == null) {
                break missingId;
            }

            // Reached only when all seven children resolve; the root must be a RelativeLayout or
            // the cast throws.
            return new FragmentContactsBinding((RelativeLayout) rootView, list, llSearchLayout,
                    organizationTitle, refreshLayout, search, title, tvWaterMark);
        }
        // getResourceName gives the entry's full package:id/name so the message identifies which
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
