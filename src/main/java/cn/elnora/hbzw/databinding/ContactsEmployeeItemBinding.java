/*
 * Wraps the contacts_employee_item layout in one object holding its ConstraintLayout root plus the
 * icon, name and posts views. inflate builds the tree and hands its root to bind, and bind alone
 * suits a tree that already exists. Lookups run icon, name, posts, and the first one that fails
 * ends binding with an exception naming that ID.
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
 * 人员信息
 *
 */
public final class ContactsEmployeeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView employeeIcon;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final TextView employeePosts;

  private ContactsEmployeeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView employeeIcon, @NonNull TextView employeeName,
      @NonNull TextView employeePosts) {
    this.rootView = rootView;
    this.employeeIcon = employeeIcon;
    this.employeeName = employeeName;
    this.employeePosts = employeePosts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsEmployeeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsEmployeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params from it without attaching. Attaching is done
    // by hand only when asked, so a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.contacts_employee_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsEmployeeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.employee_icon;
      ImageView employeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (employeeIcon == null) {
        break missingId;
      }

      id = R.id.employee_name;
      TextView employeeName = ViewBindings.findChildViewById(rootView, id);
      if (employeeName == null) {
        break missingId;
      }

      // Example: if icon and name are found but posts is not, id is left at R.id.employee_posts
      // and the error names that view.
      id = R.id.employee_posts;
      TextView employeePosts = ViewBindings.findChildViewById(rootView, id);
      if (employeePosts == null) {
        break missingId;
      }

      return new ContactsEmployeeItemBinding((ConstraintLayout) rootView, employeeIcon,
          employeeName, employeePosts);
    }
    // getResourceName gives the readable name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
