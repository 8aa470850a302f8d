/*
 * Binds the ten required views of the activity_personal_info layout to typed fields under a
 * ConstraintLayout root. The inflate methods inflate the layout without attaching it during
 * inflation, optionally add it to a parent, and then pass the root to bind. bind looks up every id
 * in a fixed order and builds the binding only when all are found. It throws with the first
 * missing id's resource name otherwise. Besides the root, the binding holds a second
 * ConstraintLayout found inside the hierarchy.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.widget.AppTitleLayout;

public final class ActivityPersonalInfoBinding implements ViewBinding {
  /**
   * This is the layout root returned by getRoot. It is distinct from the personalInfo field, which
   * is a ConstraintLayout found below it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView personalDepartment;

  @NonNull
  public final ImageView personalEmployeeFemale;

  @NonNull
  public final ImageView personalEmployeeMale;

  /**
   * Found by id inside rootView rather than being the root itself. ViewBindings.findChildViewById
   * searches below rootView, so the root is never returned for this id.
   */
  @NonNull
  public final ConstraintLayout personalInfo;

  @NonNull
  public final TextView personalName;

  @NonNull
  public final TextView personalPosts;

  @NonNull
  public final TextView personalSendMessage;

  @NonNull
  public final TextView personalSetCommentAndDescription;

  @NonNull
  public final TextView personalVoiceCalls;

  @NonNull
  public final AppTitleLayout title;

  /**
   * The constructor is private and called only from bind with non-null lookups, so none of these
   * fields can be null.
   */
  private ActivityPersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView personalDepartment, @NonNull ImageView personalEmployeeFemale,
      @NonNull ImageView personalEmployeeMale, @NonNull ConstraintLayout personalInfo,
      @NonNull TextView personalName, @NonNull TextView personalPosts,
      @NonNull TextView personalSendMessage, @NonNull TextView personalSetCommentAndDescription,
      @NonNull TextView personalVoiceCalls, @NonNull AppTitleLayout title) {
    this.rootView = rootView;
    this.personalDepartment = personalDepartment;
    this.personalEmployeeFemale = personalEmployeeFemale;
    this.personalEmployeeMale = personalEmployeeMale;
    this.personalInfo = personalInfo;
    this.personalName = personalName;
    this.personalPosts = personalPosts;
    this.personalSendMessage = personalSendMessage;
    this.personalSetCommentAndDescription = personalSetCommentAndDescription;
    this.personalVoiceCalls = personalVoiceCalls;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root instead of parent.
    // addView then attaches it when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to the failed id. All ten lookups must succeed to
    // reach the return inside this block.
    missingId: {
      id = R.id.personal_department;
      TextView personalDepartment = ViewBindings.findChildViewById(rootView, id);
      if (personalDepartment == null) {
        break missingId;
      }

      id = R.id.personal_employee_female;
      ImageView personalEmployeeFemale = ViewBindings.findChildViewById(rootView, id);
      if (personalEmployeeFemale == null) {
        break missingId;
      }

      id = R.id.personal_employee_male;
      ImageView personalEmployeeMale = ViewBindings.findChildViewById(rootView, id);
      if (personalEmployeeMale == null) {
        break missingId;
      }

      id = R.id.personal_info;
      ConstraintLayout personalInfo = ViewBindings.findChildViewById(rootView, id);
      if (personalInfo == null) {
        break missingId;
      }

      id = R.id.personal_name;
      TextView personalName = ViewBindings.findChildViewById(rootView, id);
      if (personalName == null) {
        break missingId;
      }

      id = R.id.personal_posts;
      TextView personalPosts = ViewBindings.findChildViewById(rootView, id);
      if (personalPosts == null) {
        break missingId;
      }

      id = R.id.personal_send_message;
      TextView personalSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (personalSendMessage == null) {
        break missingId;
      }

      id = R.id.personal_set_comment_and_description;
      TextView personalSetCommentAndDescription = ViewBindings.findChildViewById(rootView, id);
      if (personalSetCommentAndDescription == null) {
        break missingId;
      }

      id = R.id.personal_voice_calls;
      TextView personalVoiceCalls = ViewBindings.findChildViewById(rootView, id);
      if (personalVoiceCalls == null) {
        break missingId;
      }

      // The title field is typed AppTitleLayout, so the view under this id must be of that class,
      // or the typed assignment throws a ClassCastException.
      id = R.id.title;
      AppTitleLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast must match the root class of the inflated layout.
      return new ActivityPersonalInfoBinding((ConstraintLayout) rootView, personalDepartment,
          personalEmployeeFemale, personalEmployeeMale, personalInfo, personalName, personalPosts,
          personalSendMessage, personalSetCommentAndDescription, personalVoiceCalls, title);
    }
    // For a missing personal_posts view, for example, the exception message would end with
    // ":id/personal_posts".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
