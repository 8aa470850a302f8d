/*
 * Wraps the dialog_face_scan_confirm layout in one object holding its LinearLayout root, the agree
 * and refuse buttons, the button row llBt1, and the title and content texts. inflate builds the
 * tree and passes its root to bind. bind finds each child by ID in field order and creates the
 * binding only when all are present.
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

public final class DialogFaceScanConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btPrivacyAgree;

  @NonNull
  public final Button btPrivacyRefuse;

  @NonNull
  public final LinearLayout llBt1;

  /**
   * Same object as rootView, exposed under a public name; bind assigns it from the root rather
   * than by lookup.
   */
  @NonNull
  public final LinearLayout rootLinearLayout;

  @NonNull
  public final TextView tvPrivacyContent1;

  @NonNull
  public final TextView tvPrivacyTitle;

  private DialogFaceScanConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btPrivacyAgree, @NonNull Button btPrivacyRefuse,
      @NonNull LinearLayout llBt1, @NonNull LinearLayout rootLinearLayout,
      @NonNull TextView tvPrivacyContent1, @NonNull TextView tvPrivacyTitle) {
    this.rootView = rootView;
    this.btPrivacyAgree = btPrivacyAgree;
    this.btPrivacyRefuse = btPrivacyRefuse;
    this.llBt1 = llBt1;
    this.rootLinearLayout = rootLinearLayout;
    this.tvPrivacyContent1 = tvPrivacyContent1;
    this.tvPrivacyTitle = tvPrivacyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaceScanConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceScanConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params and is added to by hand below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_face_scan_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceScanConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // A failed lookup breaks out with id left on the missing view. For example, a missing title
    // yields an error naming R.id.tv_privacy_title after all earlier lookups passed.
    missingId: {
      id = R.id.bt_privacy_agree;
      Button btPrivacyAgree = ViewBindings.findChildViewById(rootView, id);
      if (btPrivacyAgree == null) {
        break missingId;
      }

      id = R.id.bt_privacy_refuse;
      Button btPrivacyRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btPrivacyRefuse == null) {
        break missingId;
      }

      id = R.id.ll_bt_1;
      LinearLayout llBt1 = ViewBindings.findChildViewById(rootView, id);
      if (llBt1 == null) {
        break missingId;
      }

      // The root itself fills this field, so there is no lookup and no change to id here; a root
      // that is not a LinearLayout throws ClassCastException.
      LinearLayout rootLinearLayout = (LinearLayout) rootView;

      id = R.id.tv_privacy_content1;
      TextView tvPrivacyContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyContent1 == null) {
        break missingId;
      }

      id = R.id.tv_privacy_title;
      TextView tvPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      return new DialogFaceScanConfirmBinding((LinearLayout) rootView, btPrivacyAgree,
          btPrivacyRefuse, llBt1, rootLinearLayout, tvPrivacyContent1, tvPrivacyTitle);
    }
    // Only reachable by break; the resource name of id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
