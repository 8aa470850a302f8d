/*
 * Binds the change-password layout, rooted in a LinearLayout. inflate builds the tree, and bind
 * looks up a button, an included title bar and four XTextInputLayout fields by ID, then stores
 * them in final fields. The first view that is missing stops binding with a NullPointerException
 * naming its resource. The included title is exposed as its own TitleLayoutWithTitleBackBinding
 * rather than as a bare view.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.widget.XTextInputLayout;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Built by passing the view found under layout_include_title to
   * TitleLayoutWithTitleBackBinding.bind, so the nested layout's children are reached through this
   * object.
   */
  @NonNull
  public final TitleLayoutWithTitleBackBinding layoutIncludeTitle;

  @NonNull
  public final XTextInputLayout xetNewPassword;

  @NonNull
  public final XTextInputLayout xetOldPassword;

  @NonNull
  public final XTextInputLayout xetPhone;

  @NonNull
  public final XTextInputLayout xetSmsCode;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull TitleLayoutWithTitleBackBinding layoutIncludeTitle,
      @NonNull XTextInputLayout xetNewPassword, @NonNull XTextInputLayout xetOldPassword,
      @NonNull XTextInputLayout xetPhone, @NonNull XTextInputLayout xetSmsCode) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.layoutIncludeTitle = layoutIncludeTitle;
    this.xetNewPassword = xetNewPassword;
    this.xetOldPassword = xetOldPassword;
    this.xetPhone = xetPhone;
    this.xetSmsCode = xetSmsCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to generate layout params
    // from, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that the returned value is the layout root itself. When
    // attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that after a break it still holds the ID that failed.
    // Checks run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_include_title;
      View layoutIncludeTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncludeTitle == null) {
        break missingId;
      }
      // Runs only after the include's view is confirmed present, so the nested bind always
      // receives a non-null view.
      TitleLayoutWithTitleBackBinding binding_layoutIncludeTitle = TitleLayoutWithTitleBackBinding.bind(layoutIncludeTitle);

      id = R.id.xet_new_password;
      XTextInputLayout xetNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (xetNewPassword == null) {
        break missingId;
      }

      id = R.id.xet_old_password;
      XTextInputLayout xetOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (xetOldPassword == null) {
        break missingId;
      }

      id = R.id.xet_phone;
      XTextInputLayout xetPhone = ViewBindings.findChildViewById(rootView, id);
      if (xetPhone == null) {
        break missingId;
      }

      id = R.id.xet_sms_code;
      XTextInputLayout xetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (xetSmsCode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, btnSubmit,
          binding_layoutIncludeTitle, xetNewPassword, xetOldPassword, xetPhone, xetSmsCode);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
