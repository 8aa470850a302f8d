/*
 * Wraps the state_layout layout, whose root is itself the LinearLayout exposed as stateLayout, so
 * no child lookup is done. inflate builds the view and passes it to bind, which only checks for
 * null and casts.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.elnora.hbzw.R;

public final class StateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stateLayout;

  private StateLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout stateLayout) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of producing a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout stateLayout = (LinearLayout) rootView;

    // rootView and stateLayout are the same object, so getRoot() and stateLayout are
    // interchangeable; a root that is not a LinearLayout throws ClassCastException at the cast
    // above.
    return new StateLayoutBinding((LinearLayout) rootView, stateLayout);
  }
}
