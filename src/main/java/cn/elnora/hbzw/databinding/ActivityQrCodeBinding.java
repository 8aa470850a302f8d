/*
 * Binds the QR code screen's layout: a LinearLayout root holding an AppTitleLayout, three
 * ImageViews, a plain View and three TextViews. Either inflate overload creates the root and hands
 * it to bind. bind resolves the eight children in a fixed order and returns a binding only when
 * all are present; otherwise it throws, naming the first absent id.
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
import cn.elnora.hbzw.widget.AppTitleLayout;

public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTitleLayout appTitleLayout;

  /**
   * Filled from R.id.iv_department. The image fields drop the iv_ prefix, so userPic and
   * userQuestion map to iv_user_pic and iv_user_question.
   */
  @NonNull
  public final ImageView departmentImage;

  @NonNull
  public final ImageView userPic;

  @NonNull
  public final ImageView userQuestion;

  /**
   * Typed only as View, so callers get just View methods unless they cast it themselves.
   */
  @NonNull
  public final View spaceQr;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvUserJob;

  @NonNull
  public final TextView tvUserName;

  private ActivityQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppTitleLayout appTitleLayout, @NonNull ImageView departmentImage,
      @NonNull ImageView userPic, @NonNull ImageView userQuestion, @NonNull View spaceQr,
      @NonNull TextView tvDepartment, @NonNull TextView tvUserJob, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.departmentImage = departmentImage;
    this.userPic = userPic;
    this.userQuestion = userQuestion;
    this.spaceQr = spaceQr;
    this.tvDepartment = tvDepartment;
    this.tvUserJob = tvUserJob;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only shapes layout parameters, and
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.app_title_layout;
      // Each result is assigned to a concrete type, so a view of the wrong class at an id fails
      // with ClassCastException instead of being reported as missing.
      AppTitleLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.iv_department;
      ImageView departmentImage = ViewBindings.findChildViewById(rootView, id);
      if (departmentImage == null) {
        break missingId;
      }

      id = R.id.iv_user_pic;
      ImageView userPic = ViewBindings.findChildViewById(rootView, id);
      if (userPic == null) {
        break missingId;
      }

      id = R.id.iv_user_question;
      ImageView userQuestion = ViewBindings.findChildViewById(rootView, id);
      if (userQuestion == null) {
        break missingId;
      }

      id = R.id.space_qr;
      // Any View subclass fits this variable, so whatever view type the layout uses at space_qr
      // binds without a type error.
      View spaceQr = ViewBindings.findChildViewById(rootView, id);
      if (spaceQr == null) {
        break missingId;
      }

      id = R.id.tv_department;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_user_job;
      TextView tvUserJob = ViewBindings.findChildViewById(rootView, id);
      if (tvUserJob == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast requires the layout's root to
      // be a LinearLayout.
      return new ActivityQrCodeBinding((LinearLayout) rootView, appTitleLayout, departmentImage,
          userPic, userQuestion, spaceQr, tvDepartment, tvUserJob, tvUserName);
    }
    // If iv_user_pic and tv_user_name are both missing, id holds R.id.iv_user_pic when the block
    // breaks. Only that name is reported, and tv_user_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
