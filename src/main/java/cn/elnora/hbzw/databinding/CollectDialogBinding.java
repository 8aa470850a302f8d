/*
 * Binds a LinearLayout-rooted layout to an ImageView and a TextView found by id, plus a field that
 * is the root itself. The inflate overloads inflate the layout and end in bind. bind throws with
 * the resource name of whichever child is missing first.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class CollectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Filled with the root view in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final TextView collectTxt;

  private CollectDialogBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout collectLayout, @NonNull ImageView collectIcon,
      @NonNull TextView collectTxt) {
    this.rootLayout = rootLayout;
    this.collectLayout = collectLayout;
    this.collectIcon = collectIcon;
    this.collectTxt = collectTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CollectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collect_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Taken from the root instead of a lookup, so this step can never break out of the block.
      LinearLayout collectLayout = (LinearLayout) rootView;

      id = R.id.collect_icon;
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.collect_txt;
      TextView collectTxt = ViewBindings.findChildViewById(rootView, id);
      if (collectTxt == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root is cast to LinearLayout a second time
      // here, for the rootLayout argument.
      return new CollectDialogBinding((LinearLayout) rootView, collectLayout, collectIcon,
          collectTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
