/*
 * Binds the collect layout, rooted in a RelativeLayout. inflate creates the tree and passes it to
 * bind, which finds an AppTitleLayout, three LinearLayouts and a RecyclerView by ID. All five are
 * required. The first one not found ends binding with a NullPointerException naming that ID, so a
 * fully built instance always has every field set.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.widget.AppTitleLayout;

public final class ActivityCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTitleLayout appTitleLayout;

  /**
   * Both ll_collected and ll_no_collect are required children, and bind fails if either is absent
   * from the layout.
   */
  @NonNull
  public final LinearLayout llCollected;

  @NonNull
  public final LinearLayout llNoCollect;

  @NonNull
  public final LinearLayout llSearchLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTitleLayout appTitleLayout, @NonNull LinearLayout llCollected,
      @NonNull LinearLayout llNoCollect, @NonNull LinearLayout llSearchLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.llCollected = llCollected;
    this.llNoCollect = llNoCollect;
    this.llSearchLayout = llSearchLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so it is what comes back. If attachToParent is true,
    // the method adds it to parent itself, which then must not be null.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for failures. Each break jumps past the return to
    // the error code, with id left at the ID whose lookup returned null.
    missingId: {
      id = R.id.app_title_layout;
      // The variable's declared type fixes the type findChildViewById returns. A mismatched view
      // class under this ID throws ClassCastException rather than reporting a missing view.
      AppTitleLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.ll_collected;
      LinearLayout llCollected = ViewBindings.findChildViewById(rootView, id);
      if (llCollected == null) {
        break missingId;
      }

      id = R.id.ll_no_collect;
      LinearLayout llNoCollect = ViewBindings.findChildViewById(rootView, id);
      if (llNoCollect == null) {
        break missingId;
      }

      id = R.id.ll_search_layout;
      LinearLayout llSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSearchLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded. The cast requires the layout root to
      // be a RelativeLayout.
      return new ActivityCollectBinding((RelativeLayout) rootView, appTitleLayout, llCollected,
          llNoCollect, llSearchLayout, recyclerView);
    }
    // The numeric id is resolved to its resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
