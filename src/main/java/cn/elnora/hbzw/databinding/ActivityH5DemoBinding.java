/*
 * Binds the H5 demo layout, rooted in a LinearLayout, to typed fields. inflate creates the view
 * tree, then bind finds four buttons, an EditText, an ImageView, a RelativeLayout and a
 * RecyclerView by ID. All eight are required. The first missing one aborts with a
 * NullPointerException naming that ID, so a returned instance holds every view.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class ActivityH5DemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheckApp;

  @NonNull
  public final Button btnLookDemo;

  @NonNull
  public final Button btnSetIp;

  @NonNull
  public final Button btnWorkTest;

  @NonNull
  public final EditText etInputUrl;

  @NonNull
  public final ImageView ivScan;

  /**
   * Unlike the chat binding, this is a child found by the rl_title_container ID rather than the
   * root itself.
   */
  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RecyclerView rvUrlHistory;

  private ActivityH5DemoBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheckApp,
      @NonNull Button btnLookDemo, @NonNull Button btnSetIp, @NonNull Button btnWorkTest,
      @NonNull EditText etInputUrl, @NonNull ImageView ivScan,
      @NonNull RelativeLayout rlTitleContainer, @NonNull RecyclerView rvUrlHistory) {
    this.rootView = rootView;
    this.btnCheckApp = btnCheckApp;
    this.btnLookDemo = btnLookDemo;
    this.btnSetIp = btnSetIp;
    this.btnWorkTest = btnWorkTest;
    this.etInputUrl = etInputUrl;
    this.ivScan = ivScan;
    this.rlTitleContainer = rlTitleContainer;
    this.rvUrlHistory = rvUrlHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5DemoBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attaching, so the root is built without parent-derived layout
    // params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5DemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached so the call yields the layout root itself. When attachToParent is
    // true, parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.activity_h5_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5DemoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID to id, so a break carries the ID of the first view not
    // found to the error code after the block.
    missingId: {
      id = R.id.btn_check_app;
      // The declared type of this variable is what findChildViewById casts to. A view of another
      // class under btn_check_app throws ClassCastException instead of being reported as missing.
      Button btnCheckApp = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckApp == null) {
        break missingId;
      }

      id = R.id.btn_look_demo;
      Button btnLookDemo = ViewBindings.findChildViewById(rootView, id);
      if (btnLookDemo == null) {
        break missingId;
      }

      id = R.id.btn_set_ip;
      Button btnSetIp = ViewBindings.findChildViewById(rootView, id);
      if (btnSetIp == null) {
        break missingId;
      }

      id = R.id.btn_work_test;
      Button btnWorkTest = ViewBindings.findChildViewById(rootView, id);
      if (btnWorkTest == null) {
        break missingId;
      }

      id = R.id.et_input_url;
      EditText etInputUrl = ViewBindings.findChildViewById(rootView, id);
      if (etInputUrl == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      // rl_title_container is required here. If it is absent, binding fails like any other missing
      // view.
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_url_history;
      RecyclerView rvUrlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvUrlHistory == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeeded. The cast requires the layout root
      // to be a LinearLayout, or it throws ClassCastException.
      return new ActivityH5DemoBinding((LinearLayout) rootView, btnCheckApp, btnLookDemo, btnSetIp,
          btnWorkTest, etInputUrl, ivScan, rlTitleContainer, rvUrlHistory);
    }
    // The numeric id left by the failed lookup is turned into its resource name so the exception
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
