/*
 * Gives typed access to the views of one inflated layout whose root is a RelativeLayout with ten
 * children, among them an EditText, a TextView, image views, three layouts and a NestedScrollView.
 * Both inflate overloads inflate the layout and then call bind, and bind can also be used on a
 * root inflated elsewhere. bind looks up the children by id in a fixed order and stops at the
 * first one that is absent. Because of that, an instance only exists when every field holds a real
 * view. Each field is final and set once.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivIconClear;

  @NonNull
  public final AppCompatImageView ivNoDataIcon;

  @NonNull
  public final RelativeLayout llNoDataLayout;

  @NonNull
  public final LinearLayout llSearchResultLayout;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  @NonNull
  public final NestedScrollView svSearchList;

  /**
   * Private, so the only way to get an instance is bind, which has already null-checked every
   * argument.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView btnSearch,
      @NonNull EditText etSearch, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivIconClear, @NonNull AppCompatImageView ivNoDataIcon,
      @NonNull RelativeLayout llNoDataLayout, @NonNull LinearLayout llSearchResultLayout,
      @NonNull View placeholderView, @NonNull RelativeLayout rlSearchLayout,
      @NonNull NestedScrollView svSearchList) {
    this.rootLayout = rootLayout;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivIconClear = ivIconClear;
    this.ivNoDataIcon = ivNoDataIcon;
    this.llNoDataLayout = llNoDataLayout;
    this.llSearchResultLayout = llSearchResultLayout;
    this.placeholderView = placeholderView;
    this.rlSearchLayout = rlSearchLayout;
    this.svSearchList = svSearchList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-based layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so that it can build
    // matching layout params. Attaching by hand below means bind gets the layout root, not the
    // parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed.
    // For example, if btn_search is found but et_search is not, id holds R.id.et_search at the
    // throw.
    missingId: {
      id = R.id.btn_search;
      // findChildViewById is generic, so its result is cast to TextView on assignment. A view with
      // this id but of another class raises ClassCastException here instead of giving null.
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon_clear;
      ImageView ivIconClear = ViewBindings.findChildViewById(rootView, id);
      if (ivIconClear == null) {
        break missingId;
      }

      id = R.id.iv_no_data_icon;
      AppCompatImageView ivNoDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataIcon == null) {
        break missingId;
      }

      id = R.id.ll_no_data_layout;
      RelativeLayout llNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNoDataLayout == null) {
        break missingId;
      }

      id = R.id.ll_search_result_layout;
      LinearLayout llSearchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResultLayout == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.rl_search_layout;
      RelativeLayout rlSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchLayout == null) {
        break missingId;
      }

      id = R.id.sv_search_list;
      NestedScrollView svSearchList = ViewBindings.findChildViewById(rootView, id);
      if (svSearchList == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast requires the layout root to be a
      // RelativeLayout.
      return new ActivitySearchBinding((RelativeLayout) rootView, btnSearch, etSearch, ivBack,
          ivIconClear, ivNoDataIcon, llNoDataLayout, llSearchResultLayout, placeholderView,
          rlSearchLayout, svSearchList);
    }
    // Converts the numeric id into its package-qualified resource name, so the message shows which
    // id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
