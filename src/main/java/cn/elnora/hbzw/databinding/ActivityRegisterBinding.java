/*
 * Binds the registration layout. Its LinearLayout root holds three step containers, step number
 * and title labels, six XTextInputLayout inputs, a next button and an included title bar. bind
 * resolves twenty-one children in a fixed order, wrapping the included title in its own
 * TitleLayoutWithTitleBackBinding, and only then builds the instance. The inflate overloads only
 * supply the root view. Since every field is final and set once, a binding keeps pointing at the
 * views found when bind ran.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.widget.XTextInputLayout;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Private, returned by getRoot already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegisterNext;

  /**
   * Assigned from a lookup typed as Guideline, so the view at gl_register_step_flag_1 must be a
   * Guideline, or bind fails with ClassCastException.
   */
  @NonNull
  public final Guideline glRegisterStepFlag1;

  /**
   * Holds a nested binding rather than a View. It is built by passing the view found at
   * R.id.layout_include_title to TitleLayoutWithTitleBackBinding.bind, so callers reach the
   * title's children through this object's fields.
   */
  @NonNull
  public final TitleLayoutWithTitleBackBinding layoutIncludeTitle;

  /**
   * Step views come in matching sets numbered 1 to 3: containers, number labels and title labels.
   * Step flag backgrounds exist only for 1 and 2, and the guideline only for 1.
   */
  @NonNull
  public final LinearLayout llRegisterViewStep1;

  @NonNull
  public final LinearLayout llRegisterViewStep2;

  @NonNull
  public final LinearLayout llRegisterViewStep3;

  @NonNull
  public final TextView tvRegisterStepFlagNum1;

  @NonNull
  public final TextView tvRegisterStepFlagNum2;

  @NonNull
  public final TextView tvRegisterStepFlagNum3;

  @NonNull
  public final TextView tvRegisterStepTitle1;

  @NonNull
  public final TextView tvRegisterStepTitle2;

  @NonNull
  public final TextView tvRegisterStepTitle3;

  @NonNull
  public final TextView tvRegisterTitle;

  @NonNull
  public final View viewRegisterStepFlagBg1;

  @NonNull
  public final View viewRegisterStepFlagBg2;

  /**
   * The six XTextInputLayout fields are looked up last, in the order password, password again, ID
   * card, name, phone, SMS.
   */
  @NonNull
  public final XTextInputLayout xetPassword;

  @NonNull
  public final XTextInputLayout xetPasswordAgain;

  @NonNull
  public final XTextInputLayout xetRegisterIdCard;

  @NonNull
  public final XTextInputLayout xetRegisterName;

  @NonNull
  public final XTextInputLayout xetRegisterPhone;

  @NonNull
  public final XTextInputLayout xetRegisterSms;

  /**
   * Takes twenty-two references, the root plus twenty-one children, in the order bind gathers
   * them. They are stored as given; null checks have already happened in bind.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRegisterNext, @NonNull Guideline glRegisterStepFlag1,
      @NonNull TitleLayoutWithTitleBackBinding layoutIncludeTitle,
      @NonNull LinearLayout llRegisterViewStep1, @NonNull LinearLayout llRegisterViewStep2,
      @NonNull LinearLayout llRegisterViewStep3, @NonNull TextView tvRegisterStepFlagNum1,
      @NonNull TextView tvRegisterStepFlagNum2, @NonNull TextView tvRegisterStepFlagNum3,
      @NonNull TextView tvRegisterStepTitle1, @NonNull TextView tvRegisterStepTitle2,
      @NonNull TextView tvRegisterStepTitle3, @NonNull TextView tvRegisterTitle,
      @NonNull View viewRegisterStepFlagBg1, @NonNull View viewRegisterStepFlagBg2,
      @NonNull XTextInputLayout xetPassword, @NonNull XTextInputLayout xetPasswordAgain,
      @NonNull XTextInputLayout xetRegisterIdCard, @NonNull XTextInputLayout xetRegisterName,
      @NonNull XTextInputLayout xetRegisterPhone, @NonNull XTextInputLayout xetRegisterSms) {
    this.rootView = rootView;
    this.btnRegisterNext = btnRegisterNext;
    this.glRegisterStepFlag1 = glRegisterStepFlag1;
    this.layoutIncludeTitle = layoutIncludeTitle;
    this.llRegisterViewStep1 = llRegisterViewStep1;
    this.llRegisterViewStep2 = llRegisterViewStep2;
    this.llRegisterViewStep3 = llRegisterViewStep3;
    this.tvRegisterStepFlagNum1 = tvRegisterStepFlagNum1;
    this.tvRegisterStepFlagNum2 = tvRegisterStepFlagNum2;
    this.tvRegisterStepFlagNum3 = tvRegisterStepFlagNum3;
    this.tvRegisterStepTitle1 = tvRegisterStepTitle1;
    this.tvRegisterStepTitle2 = tvRegisterStepTitle2;
    this.tvRegisterStepTitle3 = tvRegisterStepTitle3;
    this.tvRegisterTitle = tvRegisterTitle;
    this.viewRegisterStepFlagBg1 = viewRegisterStepFlagBg1;
    this.viewRegisterStepFlagBg2 = viewRegisterStepFlagBg2;
    this.xetPassword = xetPassword;
    this.xetPasswordAgain = xetPasswordAgain;
    this.xetRegisterIdCard = xetRegisterIdCard;
    this.xetRegisterName = xetRegisterName;
    this.xetRegisterPhone = xetRegisterPhone;
    this.xetRegisterSms = xetRegisterSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only shapes layout parameters. The
    // manual addView runs only for attachToParent true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_register_next;
      Button btnRegisterNext = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterNext == null) {
        break missingId;
      }

      id = R.id.gl_register_step_flag_1;
      Guideline glRegisterStepFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (glRegisterStepFlag1 == null) {
        break missingId;
      }

      id = R.id.layout_include_title;
      // Looked up as a plain View, because the binding exposes it through the nested binding
      // object rather than as a view field.
      View layoutIncludeTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncludeTitle == null) {
        break missingId;
      }
      // The nested bind runs here, before any step container is checked, so anything it throws
      // surfaces ahead of a missing ll_register_view_step_1. Once it returns, lookups continue in
      // the outer root.
      TitleLayoutWithTitleBackBinding binding_layoutIncludeTitle = TitleLayoutWithTitleBackBinding.bind(layoutIncludeTitle);

      id = R.id.ll_register_view_step_1;
      LinearLayout llRegisterViewStep1 = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterViewStep1 == null) {
        break missingId;
      }

      id = R.id.ll_register_view_step_2;
      LinearLayout llRegisterViewStep2 = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterViewStep2 == null) {
        break missingId;
      }

      id = R.id.ll_register_view_step_3;
      LinearLayout llRegisterViewStep3 = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterViewStep3 == null) {
        break missingId;
      }

      id = R.id.tv_register_step_flag_num_1;
      TextView tvRegisterStepFlagNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterStepFlagNum1 == null) {
        break missingId;
      }

      id = R.id.tv_register_step_flag_num_2;
      TextView tvRegisterStepFlagNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterStepFlagNum2 == null) {
        break missingId;
      }

      id = R.id.tv_register_step_flag_num_3;
      TextView tvRegisterStepFlagNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterStepFlagNum3 == null) {
        break missingId;
      }

      id = R.id.tv_register_step_title_1;
      TextView tvRegisterStepTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterStepTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_register_step_title_2;
      TextView tvRegisterStepTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterStepTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_register_step_title_3;
      TextView tvRegisterStepTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterStepTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_register_title;
      TextView tvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      id = R.id.view_register_step_flag_bg_1;
      // Both step flag backgrounds are held as plain View, so any view type at these ids binds.
      View viewRegisterStepFlagBg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewRegisterStepFlagBg1 == null) {
        break missingId;
      }

      id = R.id.view_register_step_flag_bg_2;
      View viewRegisterStepFlagBg2 = ViewBindings.findChildViewById(rootView, id);
      if (viewRegisterStepFlagBg2 == null) {
        break missingId;
      }

      id = R.id.xet_password;
      // Assigned to XTextInputLayout, so the view at xet_password must be of that class, or bind
      // fails with ClassCastException.
      XTextInputLayout xetPassword = ViewBindings.findChildViewById(rootView, id);
      if (xetPassword == null) {
        break missingId;
      }

      id = R.id.xet_password_again;
      XTextInputLayout xetPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (xetPasswordAgain == null) {
        break missingId;
      }

      // The resource id here is xet_register_idCard, mixed case, which the field maps to
      // xetRegisterIdCard.
      id = R.id.xet_register_idCard;
      XTextInputLayout xetRegisterIdCard = ViewBindings.findChildViewById(rootView, id);
      if (xetRegisterIdCard == null) {
        break missingId;
      }

      id = R.id.xet_register_name;
      XTextInputLayout xetRegisterName = ViewBindings.findChildViewById(rootView, id);
      if (xetRegisterName == null) {
        break missingId;
      }

      id = R.id.xet_register_phone;
      XTextInputLayout xetRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (xetRegisterPhone == null) {
        break missingId;
      }

      id = R.id.xet_register_sms;
      XTextInputLayout xetRegisterSms = ViewBindings.findChildViewById(rootView, id);
      if (xetRegisterSms == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups and the nested bind succeed. The cast requires
      // the layout's root to be a LinearLayout.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegisterNext,
          glRegisterStepFlag1, binding_layoutIncludeTitle, llRegisterViewStep1, llRegisterViewStep2,
          llRegisterViewStep3, tvRegisterStepFlagNum1, tvRegisterStepFlagNum2,
          tvRegisterStepFlagNum3, tvRegisterStepTitle1, tvRegisterStepTitle2, tvRegisterStepTitle3,
          tvRegisterTitle, viewRegisterStepFlagBg1, viewRegisterStepFlagBg2, xetPassword,
          xetPasswordAgain, xetRegisterIdCard, xetRegisterName, xetRegisterPhone, xetRegisterSms);
    }
    // If xet_password and xet_register_sms are both missing, id was set to R.id.xet_password
    // before the first break. Only that name appears in the message, and the lookups after it,
    // including xet_register_sms, never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
