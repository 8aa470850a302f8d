/*
 * Binds the four required views of the activity_message_notice layout, including a RecyclerView
 * and a GalleryView, to typed fields under a RelativeLayout root. Both inflate methods end in
 * bind, which checks the ids in a fixed order. bind returns a binding only when all four are found
 * and otherwise throws naming the first missing id.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.widget.AppTitleLayout;

import com.lanbetec.view.GalleryView;

public final class ActivityMessageNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTitleLayout appTitleLayout;

  @NonNull
  public final GalleryView photoGalleryView;

  @NonNull
  public final RelativeLayout rlNoMessage;

  @NonNull
  public final RecyclerView rvSysMessage;

  private ActivityMessageNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTitleLayout appTitleLayout, @NonNull GalleryView photoGalleryView,
      @NonNull RelativeLayout rlNoMessage, @NonNull RecyclerView rvSysMessage) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.photoGalleryView = photoGalleryView;
    this.rlNoMessage = rlNoMessage;
    this.rvSysMessage = rvSysMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root. When attaching is
    // requested, addView does it, and a null parent would throw there.
    View root = inflater.inflate(R.layout.activity_message_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are checked in the order app_title_layout, photo_gallery_view, rl_no_message,
    // rv_sys_message. Whichever fails first is the one reported, and the later ones are not looked
    // up.
    missingId: {
      id = R.id.app_title_layout;
      AppTitleLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.photo_gallery_view;
      GalleryView photoGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryView == null) {
        break missingId;
      }

      id = R.id.rl_no_message;
      RelativeLayout rlNoMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlNoMessage == null) {
        break missingId;
      }

      id = R.id.rv_sys_message;
      RecyclerView rvSysMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvSysMessage == null) {
        break missingId;
      }

      // The RelativeLayout cast must match the layout's root class, or a ClassCastException is
      // thrown.
      return new ActivityMessageNoticeBinding((RelativeLayout) rootView, appTitleLayout,
          photoGalleryView, rlNoMessage, rvSysMessage);
    }
    // getResourceName turns the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
