/*
 * Exposes the back ImageView, a Space and the title TextView of the title_layout_with_title_back
 * layout, whose root is a LinearLayout. inflate inflates the layout, optionally adds it to a
 * parent, and delegates to bind; bind resolves the three children in order and throws on the first
 * that is missing, so a built binding never holds a null view.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class TitleLayoutWithTitleBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Space placeholderView;

  @NonNull
  public final TextView tvTitle;

  private TitleLayoutWithTitleBackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull Space placeholderView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.placeholderView = placeholderView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutWithTitleBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutWithTitleBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_layout_with_title_back, parent, false);
    // addView is skipped when attachToParent is false, which leaves placing the root to the
    // caller; a true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutWithTitleBackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      // The Space is bound like any other child, so removing it from the layout makes bind fail
      // even though a Space draws nothing.
      Space placeholderView = ((Space) ViewBindings.findChildViewById(rootView, id));
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvTitle == null) {
        break missingId;
      }

      return new TitleLayoutWithTitleBackBinding((LinearLayout) rootView, ivBack, placeholderView,
          tvTitle);
    }
    // id still holds whichever lookup failed, e.g. placeholder_view if iv_back was found but the
    // Space was not, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
