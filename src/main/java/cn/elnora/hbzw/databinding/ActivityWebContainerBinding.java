/*
 * Binds a RelativeLayout-rooted layout to seven children found by id: two custom title widgets, a
 * ProgressBar, a SmartRefreshLayout, a TextView, a custom web view and a RelativeLayout container.
 * It also holds one extra field that is the root itself. The inflate overloads produce the tree
 * and delegate to bind. bind resolves the children in a fixed order and throws with the first
 * missing id's resource name. A successful bind yields a binding with all eight public fields set.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.widget.AppTitleLayout;
import cn.elnora.hbzw.widget.ScrollWebView;
import cn.elnora.hbzw.widget.XTitleLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWebContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AppTitleLayout appTitleLayout;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not a separate child: bind fills it with the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final XTitleLayout titleLayout;

  @NonNull
  public final TextView tvWatermark;

  @NonNull
  public final ScrollWebView webview;

  @NonNull
  public final RelativeLayout webviewContainer;

  private ActivityWebContainerBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppTitleLayout appTitleLayout, @NonNull ProgressBar pbLoading,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout contentLayout,
      @NonNull XTitleLayout titleLayout, @NonNull TextView tvWatermark,
      @NonNull ScrollWebView webview, @NonNull RelativeLayout webviewContainer) {
    this.rootLayout = rootLayout;
    this.appTitleLayout = appTitleLayout;
    this.pbLoading = pbLoading;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
    this.tvWatermark = tvWatermark;
    this.webview = webview;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityWebContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView below, so bind receives
    // this layout's root.
    View root = inflater.inflate(R.layout.activity_web_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id always holds the last id searched for, so after a break it names the child that was not
    // found.
    missingId: {
      id = R.id.app_title_layout;
      AppTitleLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is reused as contentLayout instead of being looked up by id. Because nothing is
      // looked up, this step cannot cause a missing-view exception, and contentLayout and
      // rootLayout end up referring to one view.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.title_layout;
      XTitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_watermark;
      TextView tvWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermark == null) {
        break missingId;
      }

      id = R.id.webview;
      ScrollWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_container;
      RelativeLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. rootView is cast to RelativeLayout a second
      // time here, for the rootLayout argument.
      return new ActivityWebContainerBinding((RelativeLayout) rootView, appTitleLayout, pbLoading,
          refreshLayout, contentLayout, titleLayout, tvWatermark, webview, webviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
