/*
 * Inflates or wraps the fragment_message layout, whose root is a vertical-or-horizontal
 * LinearLayout, and exposes five children including an AppTitleLayout from the app's widget
 * package and a SmartRefreshLayout from the scwang refresh library. inflate builds the tree and
 * forwards it to bind. bind resolves the children in order and constructs the object only if all
 * five exist. Otherwise it throws with the resource name of the first absent view.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.widget.AppTitleLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMessageBinding implements ViewBinding {
    /**
     * Private, and exposed through getRoot already typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppTitleLayout appTitleLayout;

    @NonNull
    public final LinearLayout llSearchLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvMessage;

    @NonNull
    public final TextView tvWaterMark;

    /**
     * Only bind calls this, after each view has been found and checked for null.
     */
    private FragmentMessageBinding(@NonNull LinearLayout rootView,
            @NonNull AppTitleLayout appTitleLayout, @NonNull LinearLayout llSearchLayout,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMessage,
            @NonNull TextView tvWaterMark) {
        this.rootView = rootView;
        this.appTitleLayout = appTitleLayout;
        this.llSearchLayout = llSearchLayout;
        this.refreshLayout = refreshLayout;
        this.rvMessage = rvMessage;
        this.tvWaterMark = tvWaterMark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given container layout
     * parameters.
     */
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout parameters for the root; the attach is done once,
        // explicitly, below.
        View root = inflater.inflate(R.layout.fragment_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessageBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to report its resource name.
        int id;
        // id records the lookup in progress so a break reports it. For example, if
        // app_title_layout and ll_search_layout are found but refresh_layout is not, id ends as
        // R.id.refresh_layout. A view whose class does not match its declared local type throws
        // ClassCastException at assignment instead of breaking.
        missingId: {
            id = R.id.app_title_layout;
            AppTitleLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (appTitleLayout == null) {
                break missingId;
            }

            id = R.id.ll_search_layout;
            LinearLayout llSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (llSearchLayout == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_message;
            RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
            if (rvMessage == null) {
                break missingId;
            }

            id = R.id.tv_water_mark;
            TextView tvWaterMark = ViewBindings.findChildViewById(rootView, id);
            if (tvWaterMark == null) {
                break missingId;
            }

            // Runs only after all five lookups succeed; the cast throws if the root is not a
            // LinearLayout.
            return new FragmentMessageBinding((LinearLayout) rootView, appTitleLayout,
                    llSearchLayout, refreshLayout, rvMessage, tvWaterMark);
        }
        // getResourceName yields the package:id/entry form so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
