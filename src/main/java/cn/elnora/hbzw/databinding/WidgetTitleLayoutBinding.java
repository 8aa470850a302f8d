/*
 * Gives typed access to the widget_title_layout layout: the inflate overloads build the tree, and
 * bind fills sixteen view fields. Fifteen are found by id among the root's descendants, and one,
 * rootLayout, is the root itself. Lookups run in a fixed order, and the first one that fails stops
 * the whole binding with a NullPointerException naming the missing resource, so no field is ever
 * null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.widget.XMoreCloseButton;

public final class WidgetTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final EditText etSearch1;

  @NonNull
  public final ImageView ivIconClear;

  @NonNull
  public final LinearLayout llChooseArea;

  @NonNull
  public final LinearLayout llLeftLayout;

  @NonNull
  public final LinearLayout llRightLayout;

  @NonNull
  public final LinearLayout llSearchLayout;

  @NonNull
  public final XMoreCloseButton navMoreClose;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  /**
   * Refers to the same RelativeLayout as the private rootView, which getRoot also returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleArea;

  private WidgetTitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSearch,
      @NonNull EditText etSearch, @NonNull EditText etSearch1, @NonNull ImageView ivIconClear,
      @NonNull LinearLayout llChooseArea, @NonNull LinearLayout llLeftLayout,
      @NonNull LinearLayout llRightLayout, @NonNull LinearLayout llSearchLayout,
      @NonNull XMoreCloseButton navMoreClose, @NonNull RelativeLayout rlTitleContainer,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvLeftTitle,
      @NonNull TextView tvPrompt, @NonNull TextView tvSearch, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleArea) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.etSearch1 = etSearch1;
    this.ivIconClear = ivIconClear;
    this.llChooseArea = llChooseArea;
    this.llLeftLayout = llLeftLayout;
    this.llRightLayout = llRightLayout;
    this.llSearchLayout = llSearchLayout;
    this.navMoreClose = navMoreClose;
    this.rlTitleContainer = rlTitleContainer;
    this.rootLayout = rootLayout;
    this.tvLeftTitle = tvLeftTitle;
    this.tvPrompt = tvPrompt;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
    this.tvTitleArea = tvTitleArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // afterwards with addView, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.widget_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTitleLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    // Every lookup assigns id first, so a break leaves id at the first view not found; with
    // et_search present but et_search1 absent, id ends at et_search1 and nothing after it is
    // searched.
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

      id = R.id.et_search1;
      EditText etSearch1 = ViewBindings.findChildViewById(rootView, id);
      if (etSearch1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_clear;
      ImageView ivIconClear = ViewBindings.findChildViewById(rootView, id);
      if (ivIconClear == null) {
        break missingId;
      }

      id = R.id.ll_choose_area;
      LinearLayout llChooseArea = ViewBindings.findChildViewById(rootView, id);
      if (llChooseArea == null) {
        break missingId;
      }

      id = R.id.ll_left_layout;
      LinearLayout llLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLeftLayout == null) {
        break missingId;
      }

      id = R.id.ll_right_layout;
      LinearLayout llRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRightLayout == null) {
        break missingId;
      }

      id = R.id.ll_search_layout;
      LinearLayout llSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSearchLayout == null) {
        break missingId;
      }

      id = R.id.nav_more_close;
      // The lookup's generic return type makes this assignment compile, so a view of another class
      // carrying this id would fail with a ClassCastException rather than the missing-view error.
      XMoreCloseButton navMoreClose = ViewBindings.findChildViewById(rootView, id);
      if (navMoreClose == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById searches only
      // inside the root's children; a root that is not a RelativeLayout fails here with a
      // ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_area;
      TextView tvTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleArea == null) {
        break missingId;
      }

      // Reaching this point means all fifteen lookups succeeded; the root is passed twice, once as
      // rootView and once as rootLayout.
      return new WidgetTitleLayoutBinding((RelativeLayout) rootView, btnSearch, etSearch, etSearch1,
          ivIconClear, llChooseArea, llLeftLayout, llRightLayout, llSearchLayout, navMoreClose,
          rlTitleContainer, rootLayout, tvLeftTitle, tvPrompt, tvSearch, tvTitle, tvTitleArea);
    }
    // getResourceName turns the saved numeric id into the full package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
