/*
 * Holds typed references to the views of the widget_material_edit_text_layout layout, so callers
 * do not have to look up IDs again. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each child by ID in a fixed order and creates the instance only when every one
 * is found. If one is missing, it throws and names the first missing ID. The root is a
 * RelativeLayout that is exposed through both getRoot and mainContainer, so those two point at the
 * same object.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class WidgetMaterialEditTextLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot as the ViewBinding contract requires; set once in
   * the constructor and never reassigned.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final EditText etCompanyCode;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPhoneCard;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final TextView floatingText;

  @NonNull
  public final ImageView ivIconClear;

  @NonNull
  public final ImageView ivIconShowHide;

  @NonNull
  public final View line;

  /**
   * Not found by ID: bind assigns the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TextView tvCountryCode;

  private WidgetMaterialEditTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGetCode, @NonNull EditText etCompanyCode, @NonNull EditText etIdCard,
      @NonNull EditText etName, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull EditText etPhoneCard, @NonNull EditText etSmsCode, @NonNull TextView floatingText,
      @NonNull ImageView ivIconClear, @NonNull ImageView ivIconShowHide, @NonNull View line,
      @NonNull RelativeLayout mainContainer, @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.etCompanyCode = etCompanyCode;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etPhoneCard = etPhoneCard;
    this.etSmsCode = etSmsCode;
    this.floatingText = floatingText;
    this.ivIconClear = ivIconClear;
    this.ivIconShowHide = ivIconShowHide;
    this.line = line;
    this.mainContainer = mainContainer;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no layout params from a
   * parent; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static WidgetMaterialEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then attaches by hand. Passing parent still lets
   * the inflater create layout params for the root. When attachToParent is true, parent must be
   * non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static WidgetMaterialEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_material_edit_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its ID in id before searching, so a break out of the labeled block leaves id
   * holding the view that was not found, and no later lookups run. For example, if et_id_card is
   * absent, btn_get_code and et_company_code resolve, the third lookup breaks, and the exception
   * names et_id_card. A found view of the wrong class fails at the assignment with
   * ClassCastException.
   */
  @NonNull
  public static WidgetMaterialEditTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_get_code;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.et_company_code;
      EditText etCompanyCode = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyCode == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_phone_card;
      EditText etPhoneCard = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneCard == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.floating_text;
      TextView floatingText = ViewBindings.findChildViewById(rootView, id);
      if (floatingText == null) {
        break missingId;
      }

      id = R.id.iv_icon_clear;
      ImageView ivIconClear = ViewBindings.findChildViewById(rootView, id);
      if (ivIconClear == null) {
        break missingId;
      }

      id = R.id.iv_icon_show_hide;
      ImageView ivIconShowHide = ViewBindings.findChildViewById(rootView, id);
      if (ivIconShowHide == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and here that
      // happens before tv_country_code is checked.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      return new WidgetMaterialEditTextLayoutBinding((RelativeLayout) rootView, btnGetCode,
          etCompanyCode, etIdCard, etName, etPassword, etPhone, etPhoneCard, etSmsCode,
          floatingText, ivIconClear, ivIconShowHide, line, mainContainer, tvCountryCode);
    }
    // Reached only through a break; getResourceName turns the numeric ID left in id into its
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
