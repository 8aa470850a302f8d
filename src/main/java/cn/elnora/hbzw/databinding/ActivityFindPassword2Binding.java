/*
 * Binds the second find-password layout, rooted in a LinearLayout. inflate builds the tree and
 * hands it to bind, which finds a button, an included title bar and three XTextInputLayout fields
 * by ID. The included title is wrapped in its own TitleLayoutWithTitleBackBinding. Lookups run in
 * order, and the first absent view stops binding with a NullPointerException that names its
 * resource ID.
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

public final class ActivityFindPassword2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Created from the view under layout_include_title via TitleLayoutWithTitleBackBinding.bind, so
   * the included title's children are accessed through this nested binding.
   */
  @NonNull
  public final TitleLayoutWithTitleBackBinding layoutIncludeTitle;

  @NonNull
  public final XTextInputLayout xetPassword;

  @NonNull
  public final XTextInputLayout xetPhone;

  @NonNull
  public final XTextInputLayout xetSmsCode;

  private ActivityFindPassword2Binding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull TitleLayoutWithTitleBackBinding layoutIncludeTitle,
      @NonNull XTextInputLayout xetPassword, @NonNull XTextInputLayout xetPhone,
      @NonNull XTextInputLayout xetSmsCode) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.layoutIncludeTitle = layoutIncludeTitle;
    this.xetPassword = xetPassword;
    this.xetPhone = xetPhone;
    this.xetSmsCode = xetSmsCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindPassword2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container to generate layout params from and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the layout root. addView then attaches
    // it by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_find_password_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPassword2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the search. A break therefore leaves id at the failed
    // ID; for example, a missing xet_phone is reported even when xet_sms_code is also absent.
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
      TitleLayoutWithTitleBackBinding binding_layoutIncludeTitle = TitleLayoutWithTitleBackBinding.bind(layoutIncludeTitle);

      id = R.id.xet_password;
      // findChildViewById's type is inferred from this variable, so a non-XTextInputLayout view
      // under this ID throws ClassCastException at assignment.
      XTextInputLayout xetPassword = ViewBindings.findChildViewById(rootView, id);
      if (xetPassword == null) {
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

      // This is reached only when every lookup succeeded. The cast requires the root to be a
      // LinearLayout.
      return new ActivityFindPassword2Binding((LinearLayout) rootView, btnSubmit,
          binding_layoutIncludeTitle, xetPassword, xetPhone, xetSmsCode);
    }
    // The failing id is resolved to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
