/*
 * Binds the views of the activity_id_vertify layout, including one included title layout, to typed
 * fields. The inflate overloads inflate the layout and hand its root to bind, which looks up nine
 * required children in a fixed order. The included title is wrapped in its own
 * TitleLayoutWithTitleBackBinding through that class's bind, so the title's children are reached
 * through layoutIncludeTitle. A missing id stops the process with an exception naming it.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class ActivityIdVertifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etInputCode;

  /**
   * Holds a nested binding rather than a view. The included layout's root is reached through this
   * object instead of through a View field.
   */
  @NonNull
  public final TitleLayoutWithTitleBackBinding layoutIncludeTitle;

  @NonNull
  public final LinearLayout llCodeLayout;

  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  @NonNull
  public final TextView tvIdVerifyTips;

  private ActivityIdVertifyBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etInputCode,
      @NonNull TitleLayoutWithTitleBackBinding layoutIncludeTitle,
      @NonNull LinearLayout llCodeLayout, @NonNull TextView tvCode1, @NonNull TextView tvCode2,
      @NonNull TextView tvCode3, @NonNull TextView tvCode4, @NonNull TextView tvIdVerifyTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etInputCode = etInputCode;
    this.layoutIncludeTitle = layoutIncludeTitle;
    this.llCodeLayout = llCodeLayout;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvIdVerifyTips = tvIdVerifyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdVertifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdVertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself. Attaching, if asked
    // for, happens through addView, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_id_vertify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdVertifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null breaks out with id still holding that lookup's id, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_input_code;
      EditText etInputCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.layout_include_title;
      View layoutIncludeTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncludeTitle == null) {
        break missingId;
      }
      // The nested bind runs as soon as the included view is found, before the later lookups. This
      // code catches no exception from that call, so a failure inside it escapes bind directly and
      // never reaches the missingId message below.
      TitleLayoutWithTitleBackBinding binding_layoutIncludeTitle = TitleLayoutWithTitleBackBinding.bind(layoutIncludeTitle);

      id = R.id.ll_code_layout;
      LinearLayout llCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCodeLayout == null) {
        break missingId;
      }

      id = R.id.tv_code_1;
      TextView tvCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode1 == null) {
        break missingId;
      }

      id = R.id.tv_code_2;
      TextView tvCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode2 == null) {
        break missingId;
      }

      id = R.id.tv_code_3;
      TextView tvCode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode3 == null) {
        break missingId;
      }

      id = R.id.tv_code_4;
      TextView tvCode4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode4 == null) {
        break missingId;
      }

      id = R.id.tv_id_verify_tips;
      TextView tvIdVerifyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIdVerifyTips == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityIdVertifyBinding((LinearLayout) rootView, btnNext, etInputCode,
          binding_layoutIncludeTitle, llCodeLayout, tvCode1, tvCode2, tvCode3, tvCode4,
          tvIdVerifyTips);
    }
    // The message carries the resource name of the failed id, for example one ending in
    // ":id/tv_code_3" if that view were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
