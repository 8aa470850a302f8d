/*
 * Holds typed references to the views of the widget_more_dialog2 layout: eight LinearLayout rows
 * and a cancel TextView under a LinearLayout root. The inflate overloads create the tree and call
 * bind. bind finds each child by ID in a fixed order and builds the binding only if all nine are
 * found; otherwise it throws a NullPointerException naming the first missing one. Its rows match
 * WidgetMoreDialogBinding except that ll_download takes the place of ll_relay.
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

public final class WidgetMoreDialog2Binding implements ViewBinding {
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
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llWechatMoments;

  @NonNull
  public final TextView tvCancel;

  private WidgetMoreDialog2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAdjustFont, @NonNull LinearLayout llChrome,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llCopyLink,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llRefresh,
      @NonNull LinearLayout llWechat, @NonNull LinearLayout llWechatMoments,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llAdjustFont = llAdjustFont;
    this.llChrome = llChrome;
    this.llCollect = llCollect;
    this.llCopyLink = llCopyLink;
    this.llDownload = llDownload;
    this.llRefresh = llRefresh;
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
   * The root is inflated without a parent and left unattached; it gets no layout params from a
   * parent.
   */
  @NonNull
  public static WidgetMoreDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; when attachToParent is true the root is added with addView
   * afterwards, so parent must then be non-null or a NullPointerException follows. A given parent
   * still shapes the root's layout params.
   */
  @NonNull
  public static WidgetMoreDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_more_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each search so that a break leaves the missing view's ID in it, and no later
   * lookups run. For example, if ll_download is absent, the five earlier lookups succeed and the
   * exception names ll_download. A found view that is not the declared class throws
   * ClassCastException at the assignment.
   */
  @NonNull
  public static WidgetMoreDialog2Binding bind(@NonNull View rootView) {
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

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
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

      // The cast happens only after all children are found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new WidgetMoreDialog2Binding((LinearLayout) rootView, llAdjustFont, llChrome,
          llCollect, llCopyLink, llDownload, llRefresh, llWechat, llWechatMoments, tvCancel);
    }
    // Reached only via break; getResourceName turns the integer ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
