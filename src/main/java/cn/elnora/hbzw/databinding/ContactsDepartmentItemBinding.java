/*
 * Wraps the contacts_department_item layout in one object holding its ConstraintLayout root, icon
 * and name view. Both inflate overloads build the tree and pass the root to bind, which can also
 * take a tree inflated elsewhere. A binding exists only after every child lookup has succeeded.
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

/**
 * 部门名字信息
 *
 */
public final class ContactsDepartmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView departmentIcon;

  @NonNull
  public final TextView departmentName;

  private ContactsDepartmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView departmentIcon, @NonNull TextView departmentName) {
    this.rootView = rootView;
    this.departmentIcon = departmentIcon;
    this.departmentName = departmentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsDepartmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsDepartmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here and attaching is done below. Passing
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.contacts_department_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsDepartmentItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each failed lookup breaks out of this block with id still naming the view being sought, so
    // both checks share one throw.
    missingId: {
      id = R.id.department_icon;
      ImageView departmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (departmentIcon == null) {
        break missingId;
      }

      id = R.id.department_name;
      TextView departmentName = ViewBindings.findChildViewById(rootView, id);
      if (departmentName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ContactsDepartmentItemBinding((ConstraintLayout) rootView, departmentIcon,
          departmentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
