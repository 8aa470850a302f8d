/*
 * Binds the personal-info "more" layout: seven required children, six TextViews and an
 * AppTitleLayout, under a ConstraintLayout root. Callers get an instance from either inflate
 * overload, or from bind on a view that is already inflated. The inflate paths inflate without
 * attaching, add the root to the parent if asked, then hand it to bind. Every public field is
 * final and set once in the private constructor, so a binding keeps referring to the views found
 * when bind ran.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.widget.AppTitleLayout;

public final class ActivityPersonalInfoMoreBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot narrowed to ConstraintLayout, so callers can use
   * ConstraintLayout methods on it directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView personalRecommendedForContacts;

  @NonNull
  public final TextView personalSetAddPhoneContacts;

  @NonNull
  public final TextView personalSetCommentAndDescription;

  @NonNull
  public final TextView personalSetFavorite;

  @NonNull
  public final TextView personalSetHisMessageIsReminder;

  @NonNull
  public final AppTitleLayout title;

  @NonNull
  public final TextView txtTv;

  /**
   * Stores the references as given. bind has already checked each for null, so the constructor
   * does no checks of its own.
   */
  private ActivityPersonalInfoMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView personalRecommendedForContacts,
      @NonNull TextView personalSetAddPhoneContacts,
      @NonNull TextView personalSetCommentAndDescription, @NonNull TextView personalSetFavorite,
      @NonNull TextView personalSetHisMessageIsReminder, @NonNull AppTitleLayout title,
      @NonNull TextView txtTv) {
    this.rootView = rootView;
    this.personalRecommendedForContacts = personalRecommendedForContacts;
    this.personalSetAddPhoneContacts = personalSetAddPhoneContacts;
    this.personalSetCommentAndDescription = personalSetCommentAndDescription;
    this.personalSetFavorite = personalSetFavorite;
    this.personalSetHisMessageIsReminder = personalSetHisMessageIsReminder;
    this.title = title;
    this.txtTv = txtTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when there is no container: the inflated root takes no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only shapes the layout parameters, and the manual
    // addView below runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal_info_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoMoreBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checks follow the constructor's parameter order. When several views are missing, only the
      // earliest in this sequence is reported, because the first null breaks out of the block.
      id = R.id.personal_recommended_for_contacts;
      TextView personalRecommendedForContacts = ViewBindings.findChildViewById(rootView, id);
      if (personalRecommendedForContacts == null) {
        break missingId;
      }

      id = R.id.personal_set_add_phone_contacts;
      TextView personalSetAddPhoneContacts = ViewBindings.findChildViewById(rootView, id);
      if (personalSetAddPhoneContacts == null) {
        break missingId;
      }

      id = R.id.personal_set_comment_and_description;
      TextView personalSetCommentAndDescription = ViewBindings.findChildViewById(rootView, id);
      if (personalSetCommentAndDescription == null) {
        break missingId;
      }

      id = R.id.personal_set_favorite;
      TextView personalSetFavorite = ViewBindings.findChildViewById(rootView, id);
      if (personalSetFavorite == null) {
        break missingId;
      }

      id = R.id.personal_set_his_message_is_reminder;
      TextView personalSetHisMessageIsReminder = ViewBindings.findChildViewById(rootView, id);
      if (personalSetHisMessageIsReminder == null) {
        break missingId;
      }

      id = R.id.title;
      // The lookup's result is assigned to AppTitleLayout, so a view of another class at this id
      // fails with ClassCastException rather than returning null.
      AppTitleLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_tv;
      TextView txtTv = ViewBindings.findChildViewById(rootView, id);
      if (txtTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityPersonalInfoMoreBinding((ConstraintLayout) rootView,
          personalRecommendedForContacts, personalSetAddPhoneContacts,
          personalSetCommentAndDescription, personalSetFavorite, personalSetHisMessageIsReminder,
          title, txtTv);
    }
    // When personal_set_favorite is absent, say, id was last set to R.id.personal_set_favorite
    // before the break. That name appears in the message, and the later views, title and txt_tv,
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
