/*
 * Holds typed references to the views of the widget_more_close layout, which has a RelativeLayout
 * root. The inflate overloads build the tree and hand it to bind. bind resolves eight children by
 * ID in declaration order and constructs the binding only when all are present; otherwise it
 * throws with the name of the first missing ID. Every reference is final and assigned once in the
 * private constructor.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class WidgetMoreCloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo1;

  @NonNull
  public final ImageView ivLogo2;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llHandleLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  private WidgetMoreCloseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ImageView ivLogo1, @NonNull ImageView ivLogo2,
      @NonNull ImageView ivMore, @NonNull LinearLayout llHandleLayout, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivLogo1 = ivLogo1;
    this.ivLogo2 = ivLogo2;
    this.ivMore = ivMore;
    this.llHandleLayout = llHandleLayout;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached; the caller decides where getRoot() goes.
   */
  @NonNull
  public static WidgetMoreCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, and attaching happens afterwards through
   * addView. A non-null parent still supplies layout params for the root. attachToParent true with
   * a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static WidgetMoreCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_more_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assigning id before each lookup means a break leaves id naming the view that was not found. If
   * iv_logo2 is missing, the first three lookups succeed, the fourth breaks, and the message names
   * iv_logo2. A view found with the wrong class throws ClassCastException at its assignment.
   */
  @NonNull
  public static WidgetMoreCloseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo1;
      ImageView ivLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo1 == null) {
        break missingId;
      }

      id = R.id.iv_logo2;
      ImageView ivLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo2 == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_handle_layout;
      LinearLayout llHandleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHandleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing ID is reported before a
      // root of the wrong type would raise ClassCastException.
      return new WidgetMoreCloseBinding((RelativeLayout) rootView, ivBack, ivClose, ivLogo1, ivLogo2,
          ivMore, llHandleLayout, tvTitle, tvTitle2);
    }
    // Only reached by a break; the resource name makes the message readable instead of showing a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
