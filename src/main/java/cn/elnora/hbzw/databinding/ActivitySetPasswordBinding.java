/*
 * Binds a LinearLayout-rooted layout to a Button, a custom input widget and a nested binding for
 * an included title layout. The inflate overloads create the tree and end in bind. bind finds each
 * child by id, and for the included layout it also builds that layout's own binding. If any lookup
 * comes back null, bind throws with that id's resource name.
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

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnSubmit;

  /**
   * Holds another binding object rather than a view, which exposes the included layout's own
   * children through its fields.
   */
  @NonNull
  public final TitleLayoutWithTitleBackBinding layoutIncludeTitle;

  @NonNull
  public final XTextInputLayout xetPassword;

  private ActivitySetPasswordBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnSubmit,
      @NonNull TitleLayoutWithTitleBackBinding layoutIncludeTitle,
      @NonNull XTextInputLayout xetPassword) {
    this.rootLayout = rootLayout;
    this.btnSubmit = btnSubmit;
    this.layoutIncludeTitle = layoutIncludeTitle;
    this.xetPassword = xetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_include_title;
      // The include is first found as a plain View. Only after the null check is it handed to
      // TitleLayoutWithTitleBackBinding.bind, so that method is never passed null. If the include
      // is absent, id names layout_include_title in the exception.
      View layoutInclude_title = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude_title == null) {
        break missingId;
      }
      TitleLayoutWithTitleBackBinding layoutIncludeTitle = TitleLayoutWithTitleBackBinding.bind(layoutInclude_title);

      id = R.id.xet_password;
      XTextInputLayout xetPassword = ViewBindings.findChildViewById(rootView, id);
      if (xetPassword == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a LinearLayout.
      return new ActivitySetPasswordBinding((LinearLayout) rootView, btnSubmit, layoutIncludeTitle,
          xetPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
