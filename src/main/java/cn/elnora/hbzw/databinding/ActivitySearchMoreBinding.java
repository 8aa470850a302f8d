/*
 * Binds a RelativeLayout-rooted layout to nine typed fields: an EditText, a TextView, image views,
 * two RelativeLayouts, a plain View and a RecyclerView. Either inflate overload produces the view
 * tree and passes its root to bind. bind resolves the children one by one and throws as soon as
 * one is missing. A returned binding therefore never contains null fields, and getRoot always
 * gives back the exact view bind was given.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class ActivitySearchMoreBinding implements ViewBinding {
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
  public final View placeholderView;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  @NonNull
  public final RecyclerView rvSearchList;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivitySearchMoreBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView btnSearch,
      @NonNull EditText etSearch, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivIconClear, @NonNull AppCompatImageView ivNoDataIcon,
      @NonNull RelativeLayout llNoDataLayout, @NonNull View placeholderView,
      @NonNull RelativeLayout rlSearchLayout, @NonNull RecyclerView rvSearchList) {
    this.rootLayout = rootLayout;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivIconClear = ivIconClear;
    this.ivNoDataIcon = ivNoDataIcon;
    this.llNoDataLayout = llNoDataLayout;
    this.placeholderView = placeholderView;
    this.rlSearchLayout = rlSearchLayout;
    this.rvSearchList = rvSearchList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a standalone tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here. The actual attach step is done separately, so the
    // value handed to bind is always this layout's own root.
    View root = inflater.inflate(R.layout.activity_search_more, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent. The root becomes the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // On a break, id is left at the value of the lookup that returned null, because each step
    // assigns id just before it searches.
    missingId: {
      id = R.id.btn_search;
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

      id = R.id.rv_search_list;
      // The generic lookup casts to RecyclerView at this assignment. A differently typed view with
      // this id fails with ClassCastException, not with the missing-view message.
      RecyclerView rvSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchList == null) {
        break missingId;
      }

      // All nine children were found. Casting rootView requires the inflated root to be a
      // RelativeLayout.
      return new ActivitySearchMoreBinding((RelativeLayout) rootView, btnSearch, etSearch, ivBack,
          ivIconClear, ivNoDataIcon, llNoDataLayout, placeholderView, rlSearchLayout, rvSearchList);
    }
    // Turns the int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
