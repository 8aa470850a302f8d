/*
 * Binds the chat layout, rooted in a RelativeLayout, to typed fields. inflate builds the view
 * tree, and bind then finds eleven children by ID in a fixed order: the title layout, button,
 * EditText, three AppCompatImageViews, two LinearLayouts, a RelativeLayout, the RecyclerView and a
 * TextView. Each lookup is checked in turn, and the first that returns null aborts with a
 * NullPointerException carrying that ID's resource name. rlTitleContainer is not searched for; it
 * is the root view itself.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.widget.AppTitleLayout;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * This is the view returned by getRoot; it is the same object stored in rlTitleContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTitleLayout appTitleLayout;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final AppCompatImageView ivEmoji;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final LinearLayout llBarBottom;

  /**
   * This is held as a LinearLayout because that is the type bind expects under rl_bottom; a view
   * of another type there would fail the assignment.
   */
  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlNoMessage;

  /**
   * This is assigned the cast root in bind, so it has no ID lookup and can never be the cause of
   * the missing-view error.
   */
  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final TextView tvWaterMark;

  private ActivityChatBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTitleLayout appTitleLayout, @NonNull Button btnSend, @NonNull EditText etMessage,
      @NonNull AppCompatImageView ivEmoji, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivVoice, @NonNull LinearLayout llBarBottom,
      @NonNull LinearLayout rlBottom, @NonNull RelativeLayout rlNoMessage,
      @NonNull RelativeLayout rlTitleContainer, @NonNull RecyclerView rvChatList,
      @NonNull TextView tvWaterMark) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.btnSend = btnSend;
    this.etMessage = etMessage;
    this.ivEmoji = ivEmoji;
    this.ivMore = ivMore;
    this.ivVoice = ivVoice;
    this.llBarBottom = llBarBottom;
    this.rlBottom = rlBottom;
    this.rlNoMessage = rlNoMessage;
    this.rlTitleContainer = rlTitleContainer;
    this.rvChatList = rvChatList;
    this.tvWaterMark = tvWaterMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that the layout root, not the parent, comes back.
    // attachToParent true then calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id before searching, so a break leaves id pointing at the
    // first absent view. For example, if iv_more is missing, the exception names iv_more even if
    // later views are absent too.
    missingId: {
      id = R.id.app_title_layout;
      // findChildViewById's result type is inferred from this variable. A view of a different
      // class under this ID therefore throws ClassCastException at the assignment instead of
      // returning null.
      AppTitleLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      AppCompatImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_bar_bottom;
      LinearLayout llBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBarBottom == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_no_message;
      RelativeLayout rlNoMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlNoMessage == null) {
        break missingId;
      }

      // There is no lookup and no null check here, since rootView was already required non-null by
      // the earlier calls on it.
      RelativeLayout rlTitleContainer = (RelativeLayout) rootView;

      id = R.id.rv_chat_list;
      RecyclerView rvChatList = ViewBindings.findChildViewById(rootView, id);
      if (rvChatList == null) {
        break missingId;
      }

      id = R.id.tv_water_mark;
      TextView tvWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterMark == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose root has any other type throws
      // ClassCastException here.
      return new ActivityChatBinding((RelativeLayout) rootView, appTitleLayout, btnSend, etMessage,
          ivEmoji, ivMore, ivVoice, llBarBottom, rlBottom, rlNoMessage, rlTitleContainer, rvChatList,
          tvWaterMark);
    }
    // This line is reached only through a break, so id always holds a real ID from one of the
    // failed lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
