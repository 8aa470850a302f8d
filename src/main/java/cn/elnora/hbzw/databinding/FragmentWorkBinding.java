/*
 * Ties the inflated fragment_work layout to typed fields. inflate builds the tree unattached, bind
 * resolves the five required children or throws naming the first one missing, and getRoot returns
 * the LinearLayout root.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.model.BannerInfo;

import com.elnora.viewpagerbannerview.ViewPagerBannerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed views of fragment_work, rooted in a LinearLayout: the search bar, and under the refresh
 * layout the banner (or its default image) above the list of app groups.
 */
public final class FragmentWorkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The BannerInfo argument is erased at run time; the assignment in bind checks only that the
     * view is a ViewPagerBannerView.
     */
    @NonNull
    public final ViewPagerBannerView<BannerInfo> bannerView;

    @NonNull
    public final ImageView defaultPageImage;

    @NonNull
    public final LinearLayout llSearchLayout;

    @NonNull
    public final RecyclerView microAppList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentWorkBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPagerBannerView<BannerInfo> bannerView, @NonNull ImageView defaultPageImage,
            @NonNull LinearLayout llSearchLayout, @NonNull RecyclerView microAppList,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.defaultPageImage = defaultPageImage;
        this.llSearchLayout = llSearchLayout;
        this.microAppList = microAppList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached first, then adds the root by hand when asked; attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWorkBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to report its resource name.
        int id;
        // Each step sets id before its lookup, so after a break id is exactly the missing view's.
        // With the banner present but default_page_image absent, id is left as
        // R.id.default_page_image.
        missingId: {
            id = R.id.banner_view;
            // findChildViewById is generic, so the result is cast to the declared type. A view
            // with this id but another class throws ClassCastException here instead of being
            // reported as a missing id.
            ViewPagerBannerView<BannerInfo> bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.default_page_image;
            ImageView defaultPageImage = ViewBindings.findChildViewById(rootView, id);
            if (defaultPageImage == null) {
                break missingId;
            }

            id = R.id.ll_search_layout;
            LinearLayout llSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (llSearchLayout == null) {
                break missingId;
            }

            id = R.id.micro_app_list;
            RecyclerView microAppList = ViewBindings.findChildViewById(rootView, id);
            if (microAppList == null) {
                break missingId;
            }

            // Lookup order only decides which id is reported when several are missing; a view is
            // found at any depth under the root whatever its nesting.
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after every child
            // was found.
            return new FragmentWorkBinding((LinearLayout) rootView, bannerView, defaultPageImage,
                    llSearchLayout, microAppList, refreshLayout);
        }
        // Reached only by a break; the message carries the full resource name of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
