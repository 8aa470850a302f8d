/*
 * Holds typed references to the views of the widget_more_dialog layout: eight LinearLayout rows
 * and a cancel TextView under a LinearLayout root. Both inflate overloads create the tree and
 * delegate to bind. bind resolves each child by ID in declaration order and constructs the binding
 * only when all are present; otherwise it throws with the name of the first missing ID. Its rows
 * match WidgetMoreDialog2Binding except that ll_relay takes the place of ll_download.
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

public final class WidgetMoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdjustFont;

  @NonNull
  public final LinearLayout llChrome;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llCopyLink;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final LinearLayout llRelay;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llWechatMoments;

  @NonNull
  public final TextView tvCancel;

  private WidgetMoreDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAdjustFont, @NonNull LinearLayout llChrome,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llCopyLink,
      @NonNull LinearLayout llRefresh, @NonNull LinearLayout llRelay,
      @NonNull LinearLayout llWechat, @NonNull LinearLayout llWechatMoments,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llAdjustFont = llAdjustFont;
    this.llChrome = llChrome;
    this.llCollect = llCollect;
    this.llCopyLink = llCopyLink;
    this.llRefresh = llRefresh;
    this.llRelay = llRelay;
    this.llWechat = llWechat;
    this.llWechatMoments = llWechatMoments;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent and stays unattached until the caller adds getRoot()
   * somewhere.
   */
  @NonNull
  public static WidgetMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; attaching happens after inflation through addView.
   * With attachToParent true, parent must be non-null or addView throws a NullPointerException.
   * Passing a parent still lets the inflater set the root's layout params.
   */
  @NonNull
  public static WidgetMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is written to id before its lookup, so a break carries the missing ID to the throw
   * below and skips every later lookup. If ll_relay is missing, the five lookups before it succeed
   * and the exception names ll_relay. A view of the wrong class throws ClassCastException where it
   * is assigned.
   */
  @NonNull
  public static WidgetMoreDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_adjust_font;
      LinearLayout llAdjustFont = ViewBindings.findChildViewById(rootView, id);
      if (llAdjustFont == null) {
        break missingId;
      }

      id = R.id.ll_chrome;
      LinearLayout llChrome = ViewBindings.findChildViewById(rootView, id);
      if (llChrome == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_copy_link;
      LinearLayout llCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (llCopyLink == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.ll_relay;
      LinearLayout llRelay = ViewBindings.findChildViewById(rootView, id);
      if (llRelay == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.ll_wechat_moments;
      LinearLayout llWechatMoments = ViewBindings.findChildViewById(rootView, id);
      if (llWechatMoments == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new WidgetMoreDialogBinding((LinearLayout) rootView, llAdjustFont, llChrome,
          llCollect, llCopyLink, llRefresh, llRelay, llWechat, llWechatMoments, tvCancel);
    }
    // Reached only through a break; the readable resource name replaces the raw integer in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
