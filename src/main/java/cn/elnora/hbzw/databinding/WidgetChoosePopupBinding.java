/*
 * Collects the views of the widget_choose_popup layout under a LinearLayout root: a
 * RelativeLayout, two RecyclerViews named for single-row and multi-row choice, and three
 * TextViews. inflate builds the tree and passes its root to bind, which checks six ids one after
 * another and throws on the first missing one. Since every lookup must succeed, all six views must
 * exist in the layout even if a caller only uses some of them.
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

public final class WidgetChoosePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlMultiLayout;

  /**
   * rvChooseMultiRow and rvChooseSingleRow are distinct views found by different ids, so each is
   * set up on its own.
   */
  @NonNull
  public final RecyclerView rvChooseMultiRow;

  @NonNull
  public final RecyclerView rvChooseSingleRow;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private WidgetChoosePopupBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlMultiLayout, @NonNull RecyclerView rvChooseMultiRow,
      @NonNull RecyclerView rvChooseSingleRow, @NonNull TextView tvAll, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlMultiLayout = rlMultiLayout;
    this.rvChooseMultiRow = rvChooseMultiRow;
    this.rvChooseSingleRow = rvChooseSingleRow;
    this.tvAll = tvAll;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetChoosePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetChoosePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_choose_popup, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetChoosePopupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.rl_multi_layout;
      // Six lookups follow in this order; e.g. if rv_choose_single_row and tv_all were both
      // missing, bind would report rv_choose_single_row, since the break happens at the first
      // null.
      RelativeLayout rlMultiLayout = ((RelativeLayout) ViewBindings.findChildViewById(rootView, id));
      if (rlMultiLayout == null) {
        break missingId;
      }

      id = R.id.rv_choose_multi_row;
      RecyclerView rvChooseMultiRow = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
      if (rvChooseMultiRow == null) {
        break missingId;
      }

      id = R.id.rv_choose_single_row;
      RecyclerView rvChooseSingleRow = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
      if (rvChooseSingleRow == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvAll == null) {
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

      // Each reference passed here was checked against null above, which upholds the @NonNull
      // fields; the root cast expects a LinearLayout.
      return new WidgetChoosePopupBinding((LinearLayout) rootView, rlMultiLayout, rvChooseMultiRow,
          rvChooseSingleRow, tvAll, tvCancel, tvTitle);
    }
    // getResourceName gives the full package-qualified name of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
