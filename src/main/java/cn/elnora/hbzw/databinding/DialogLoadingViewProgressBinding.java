/*
 * Wraps the dialog_loading_view_progress layout in one object holding its LinearLayout root and
 * the tvLoadingTips text view. inflate builds the tree and passes its root to bind, which looks up
 * that single child and throws if it is absent.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class DialogLoadingViewProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoadingTips;

  private DialogLoadingViewProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLoadingTips) {
    this.rootView = rootView;
    this.tvLoadingTips = tvLoadingTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingViewProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingViewProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The root is added to it below when attachToParent is
    // true, which fails with NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.dialog_loading_view_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingViewProgressBinding bind(@NonNull View rootView) {
    // With one child there is only one failure path, so the check throws directly with no labeled
    // block.
    int id = R.id.tv_loading_tips;
    TextView tvLoadingTips = ViewBindings.findChildViewById(rootView, id);
    if (tvLoadingTips == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogLoadingViewProgressBinding((LinearLayout) rootView, tvLoadingTips);
  }
}
