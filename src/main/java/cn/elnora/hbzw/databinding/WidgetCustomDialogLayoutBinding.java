/*
 * Binds the widget_custom_dialog_layout layout, exposing title and content TextViews, an EditText,
 * a plain View named dialogLine, two button TextViews and an inner LinearLayout whose id is root.
 * inflate builds the tree and hands it to bind, which resolves the seven children in order and
 * throws on the first one that is missing. The outer view comes from getRoot(), while the field
 * root is a separate child found by id.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class WidgetCustomDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final EditText dialogInput;

  /**
   * Typed as plain View, so any view class with this id in the layout is accepted without a cast.
   */
  @NonNull
  public final View dialogLine;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Not the same as rootView: this is the descendant with id root, looked up like any other child,
   * whereas rootView is the view passed to bind.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvDialogBtn0;

  @NonNull
  public final TextView tvDialogBtn1;

  private WidgetCustomDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogContent, @NonNull EditText dialogInput, @NonNull View dialogLine,
      @NonNull TextView dialogTitle, @NonNull LinearLayout root, @NonNull TextView tvDialogBtn0,
      @NonNull TextView tvDialogBtn1) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.dialogInput = dialogInput;
    this.dialogLine = dialogLine;
    this.dialogTitle = dialogTitle;
    this.root = root;
    this.tvDialogBtn0 = tvDialogBtn0;
    this.tvDialogBtn1 = tvDialogBtn1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the inflated outer view, not the root field; inflating with parent
    // and false only borrows the parent's LayoutParams.
    View root = inflater.inflate(R.layout.widget_custom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCustomDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.dialog_content;
      TextView dialogContent = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_input;
      EditText dialogInput = ((EditText) ViewBindings.findChildViewById(rootView, id));
      if (dialogInput == null) {
        break missingId;
      }

      id = R.id.dialog_line;
      View dialogLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogLine == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (dialogTitle == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so this matches an inner view with id root and
      // never rootView itself.
      id = R.id.root;
      LinearLayout root = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_dialog_btn0;
      TextView tvDialogBtn0 = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvDialogBtn0 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_btn1;
      TextView tvDialogBtn1 = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvDialogBtn1 == null) {
        break missingId;
      }

      // All seven views were non-null to get here; a root that is not a LinearLayout throws
      // ClassCastException at the cast.
      return new WidgetCustomDialogLayoutBinding((LinearLayout) rootView, dialogContent, dialogInput,
          dialogLine, dialogTitle, root, tvDialogBtn0, tvDialogBtn1);
    }
    // id names the first missing of the seven lookups, e.g. tv_dialog_btn1 when every earlier one
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
