/*
 * Binds the activity_main layout, whose single required child is a navigation bar, to a typed
 * field under a ConstraintLayout root. The inflate methods inflate the layout and pass its root to
 * bind, and bind either returns a complete binding or throws naming the missing id.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.easynavigation.EasyNavigationBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EasyNavigationBar bottomTabView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull EasyNavigationBar bottomTabView) {
    this.rootView = rootView;
    this.bottomTabView = bottomTabView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root. Attaching is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This is the only required lookup, so a missing bottom_tab_view is the only case in which
      // the exception after the block is thrown.
      id = R.id.bottom_tab_view;
      EasyNavigationBar bottomTabView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomTabView);
    }
    // The message is built from the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
