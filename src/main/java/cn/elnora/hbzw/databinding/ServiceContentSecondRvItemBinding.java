/*
 * Gives typed access to the views of the service_content_second_rv_item layout: an ImageView and
 * two TextViews under a LinearLayout root. Both inflate overloads end in bind, which looks up each
 * child by id and throws if one is absent, so every instance holds all three views. bind can also
 * wrap a view that was inflated elsewhere.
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

public final class ServiceContentSecondRvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivServiceContentItem;

  @NonNull
  public final TextView tvServiceContentItem;

  @NonNull
  public final TextView tvServiceContentTitleItem;

  private ServiceContentSecondRvItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivServiceContentItem, @NonNull TextView tvServiceContentItem,
      @NonNull TextView tvServiceContentTitleItem) {
    this.rootView = rootView;
    this.ivServiceContentItem = ivServiceContentItem;
    this.tvServiceContentItem = tvServiceContentItem;
    this.tvServiceContentTitleItem = tvServiceContentTitleItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceContentSecondRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceContentSecondRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root LayoutParams from the
    // parent but keeps it detached, so the value returned is the item root and not the parent.
    View root = inflater.inflate(R.layout.service_content_second_rv_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it; the one-argument
    // inflate passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceContentSecondRvItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.iv_service_content_item;
      ImageView ivServiceContentItem = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivServiceContentItem == null) {
        break missingId;
      }

      id = R.id.tv_service_content_item;
      TextView tvServiceContentItem = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvServiceContentItem == null) {
        break missingId;
      }

      id = R.id.tv_service_content_title_item;
      TextView tvServiceContentTitleItem = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvServiceContentTitleItem == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException.
      return new ServiceContentSecondRvItemBinding((LinearLayout) rootView, ivServiceContentItem,
          tvServiceContentItem, tvServiceContentTitleItem);
    }
    // Reached only through a break, so id holds the first id that failed, e.g.
    // tv_service_content_title_item when the two earlier lookups succeeded; getResourceName turns
    // it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
