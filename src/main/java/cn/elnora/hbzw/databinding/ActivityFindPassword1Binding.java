/*
 * Binds the first find-password layout, rooted in a LinearLayout. bind looks up a button, an
 * included title bar and two XTextInputLayout fields by ID, wrapping the include in a
 * TitleLayoutWithTitleBackBinding. The inflate overloads create the view tree and always finish
 * through bind. A missing view raises a NullPointerException naming the first ID not found.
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

public final class ActivityFindPassword1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * This wraps the view found under layout_include_title, giving typed access to the included
   * layout's own children.
   */
  @NonNull
  public final TitleLayoutWithTitleBackBinding layoutIncludeTitle;

  @NonNull
  public final XTextInputLayout xetIdCard;

  @NonNull
  public final XTextInputLayout xetName;

  private ActivityFindPassword1Binding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull TitleLayoutWithTitleBackBinding layoutIncludeTitle,
      @NonNull XTextInputLayout xetIdCard, @NonNull XTextInputLayout xetName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layoutIncludeTitle = layoutIncludeTitle;
    this.xetIdCard = xetIdCard;
    this.xetName = xetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindPassword1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPassword1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself. Attaching is done afterwards by addView,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_find_password_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPassword1Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so on break it names the view that was not found. Lookups
    // follow declaration order, so only the earliest missing one is reported.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layout_include_title;
      View layoutIncludeTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncludeTitle == null) {
        break missingId;
      }
      // The nested binding is created only after the null check above, so it never receives a null
      // view.
      TitleLayoutWithTitleBackBinding binding_layoutIncludeTitle = TitleLayoutWithTitleBackBinding.bind(layoutIncludeTitle);

      id = R.id.xet_id_card;
      XTextInputLayout xetIdCard = ViewBindings.findChildViewById(rootView, id);
      if (xetIdCard == null) {
        break missingId;
      }

      id = R.id.xet_name;
      XTextInputLayout xetName = ViewBindings.findChildViewById(rootView, id);
      if (xetName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityFindPassword1Binding((LinearLayout) rootView, btnNext,
          binding_layoutIncludeTitle, xetIdCard, xetName);
    }
    // getResourceName converts the failing numeric id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
