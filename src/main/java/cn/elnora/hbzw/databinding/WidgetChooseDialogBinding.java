/*
 * Gives typed access to the widget_choose_dialog layout: a RelativeLayout root holding a
 * RecyclerView list plus cancel and title TextViews. The inflate overloads create the tree and
 * call bind, which resolves each child by id and throws if any is missing, so a returned binding
 * always has all three views.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class WidgetChooseDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvChooseList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private WidgetChooseDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvChooseList, @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvChooseList = rvChooseList;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns RelativeLayout, unlike the LinearLayout roots of the other bindings, matching the cast
   * done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetChooseDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.rv_choose_list;
      // Only the RecyclerView reference is taken here; its adapter and layout manager are left for
      // the caller to set.
      RecyclerView rvChooseList = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
      if (rvChooseList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new WidgetChooseDialogBinding((RelativeLayout) rootView, rvChooseList, tvCancel,
          tvTitle);
    }
    // id is the first of rv_choose_list, tv_cancel and tv_title whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
