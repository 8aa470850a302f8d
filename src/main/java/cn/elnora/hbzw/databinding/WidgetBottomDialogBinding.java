/*
 * Holds the views of the widget_bottom_dialog layout: a container LinearLayout, a ScrollView and
 * cancel and title TextViews under a LinearLayout root. inflate builds the view tree and bind
 * pulls the four children out by id in a fixed order, throwing for the first one absent. Fields
 * are final and set once in the private constructor, so they keep pointing at the views of the
 * tree that was bound.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class WidgetBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private WidgetBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull ScrollView svContent,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.svContent = svContent;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_bottom_dialog, parent, false);
    if (attachToParent) {
      // Adding to parent happens after inflation, so the binding's root is the dialog root and not
      // the parent; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBottomDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.ll_container;
      // Lookups run in the order ll_container, sv_content, tv_cancel, tv_title, which fixes which
      // id is reported when several are missing.
      LinearLayout llContainer = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ((ScrollView) ViewBindings.findChildViewById(rootView, id));
      if (svContent == null) {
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

      return new WidgetBottomDialogBinding((LinearLayout) rootView, llContainer, svContent,
          tvCancel, tvTitle);
    }
    // If both sv_content and tv_title were absent, the sv_content lookup breaks first, so only its
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
