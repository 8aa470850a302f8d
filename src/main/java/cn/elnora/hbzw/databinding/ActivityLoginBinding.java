/*
 * Binds the six required views of the activity_login layout to typed fields. The inflate methods
 * inflate the layout and call bind on its root, and bind can also be called on a root inflated
 * elsewhere. bind checks each id in a fixed order and throws on the first missing one. A binding
 * therefore exists only when all six views are present under a LinearLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.widget.XTextInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final LinearLayout llFingerprintLogin;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvRegister;

  /**
   * xetAccount and xetPassword are typed as XTextInputLayout, so the views under these ids must be
   * of that class. Any other class fails the typed assignment in bind with a ClassCastException.
   */
  @NonNull
  public final XTextInputLayout xetAccount;

  @NonNull
  public final XTextInputLayout xetPassword;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btLogin,
      @NonNull LinearLayout llFingerprintLogin, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvRegister, @NonNull XTextInputLayout xetAccount,
      @NonNull XTextInputLayout xetPassword) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.llFingerprintLogin = llFingerprintLogin;
    this.tvForgetPassword = tvForgetPassword;
    this.tvRegister = tvRegister;
    this.xetAccount = xetAccount;
    this.xetPassword = xetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and with attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the returned view is the layout root. When
    // attachToParent is true, addView attaches it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id set to the missing id. Lookups after a
    // failure are skipped, so only the first missing view is reported.
    missingId: {
      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.ll_fingerprint_login;
      LinearLayout llFingerprintLogin = ViewBindings.findChildViewById(rootView, id);
      if (llFingerprintLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.xet_account;
      XTextInputLayout xetAccount = ViewBindings.findChildViewById(rootView, id);
      if (xetAccount == null) {
        break missingId;
      }

      id = R.id.xet_password;
      XTextInputLayout xetPassword = ViewBindings.findChildViewById(rootView, id);
      if (xetPassword == null) {
        break missingId;
      }

      // The LinearLayout cast fails with a ClassCastException if the layout root is of another
      // class.
      return new ActivityLoginBinding((LinearLayout) rootView, btLogin, llFingerprintLogin,
          tvForgetPassword, tvRegister, xetAccount, xetPassword);
    }
    // getResourceName gives the full resource name, such as one ending in ":id/xet_password", and
    // this is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
