/*
 * Binds a RelativeLayout-rooted title bar layout to seven children: five AppCompatImageViews, a
 * plain View and a CustomTextView. The inflate overloads create the tree and pass its root to
 * bind. bind looks each child up by id, in declaration order, and aborts on the first absent one.
 * Every field of a returned binding therefore refers to a view inside the given root.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.widget.CustomTextView;

public final class AppTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivQuit;

  @NonNull
  public final AppCompatImageView ivSave;

  /**
   * Typed as plain View, so whatever view class carries this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final CustomTextView tvTitle;

  private AppTitleLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivQuit,
      @NonNull AppCompatImageView ivSave, @NonNull View placeholderView,
      @NonNull CustomTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivQuit = ivQuit;
    this.ivSave = ivSave;
    this.placeholderView = placeholderView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AppTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater size the root for that container. The
    // optional attach step follows separately.
    View root = inflater.inflate(R.layout.app_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTitleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup assigns id first, so a break leaves it set to the missing child's id. For
    // example, if iv_add through iv_quit are found but iv_save is not, the exception names
    // iv_save.
    missingId: {
      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_quit;
      AppCompatImageView ivQuit = ViewBindings.findChildViewById(rootView, id);
      if (ivQuit == null) {
        break missingId;
      }

      id = R.id.iv_save;
      AppCompatImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the title layout's top element to be a RelativeLayout.
      return new AppTitleLayoutBinding((RelativeLayout) rootView, ivAdd, ivBack, ivMore, ivQuit,
          ivSave, placeholderView, tvTitle);
    }
    // The id becomes a package-qualified name, so the message identifies the child exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
