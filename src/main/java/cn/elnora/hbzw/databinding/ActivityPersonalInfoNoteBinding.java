/*
 * Binds the note layout: two EditText inputs, two TextViews and an AppTitleLayout under a
 * ConstraintLayout root. bind looks each child up by id and only then calls the private
 * constructor, so a returned binding never holds a null view. The inflate overloads just produce a
 * root view and pass it to bind.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.widget.AppTitleLayout;

public final class ActivityPersonalInfoNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.et_description. The field names drop the et_ prefix, and remark likewise
   * comes from R.id.et_remark.
   */
  @NonNull
  public final EditText description;

  @NonNull
  public final EditText remark;

  /**
   * Filled from R.id.titile_txt. It is separate from title below, which is the AppTitleLayout
   * found at R.id.title.
   */
  @NonNull
  public final TextView titile;

  @NonNull
  public final AppTitleLayout title;

  /**
   * Filled from R.id.title_description, looked up last of the five.
   */
  @NonNull
  public final TextView titleDescription;

  private ActivityPersonalInfoNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText description, @NonNull EditText remark, @NonNull TextView titile,
      @NonNull AppTitleLayout title, @NonNull TextView titleDescription) {
    this.rootView = rootView;
    this.description = description;
    this.remark = remark;
    this.titile = titile;
    this.title = title;
    this.titleDescription = titleDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies layout parameters. The addView below runs
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_personal_info_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoNoteBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.et_description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.titile_txt;
      TextView titile = ViewBindings.findChildViewById(rootView, id);
      if (titile == null) {
        break missingId;
      }

      id = R.id.title;
      AppTitleLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_description;
      TextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityPersonalInfoNoteBinding((ConstraintLayout) rootView, description, remark,
          titile, title, titleDescription);
    }
    // Failure surfaces as NullPointerException, not a resource error. For example, an absent
    // et_remark passes the et_description check, breaks at the second lookup, and yields
    // et_remark's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
