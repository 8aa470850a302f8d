/*
 * Holds typed references to the widget_speech_recognition layout: an icon, a description and a
 * VoiceLineView under a RelativeLayout root. Both inflate overloads build the tree and call bind.
 * bind checks the three IDs in order and throws, naming the first missing one, if any is not
 * found.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.widget.VoiceLineView;

public final class WidgetSpeechRecognitionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final VoiceLineView voiceView;

  private WidgetSpeechRecognitionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvDesc, @NonNull VoiceLineView voiceView) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.voiceView = voiceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached.
   */
  @NonNull
  public static WidgetSpeechRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own; when attachToParent is true, addView runs afterwards and
   * parent must be non-null.
   */
  @NonNull
  public static WidgetSpeechRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_speech_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id holds each ID before its lookup, so a break passes the missing one to the throw below. If
   * voiceView is absent, the icon and description resolve and the message names voiceView. A view
   * with that ID that is not a VoiceLineView throws ClassCastException at the assignment.
   */
  @NonNull
  public static WidgetSpeechRecognitionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.voiceView;
      VoiceLineView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // The root is cast only once all three children exist; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new WidgetSpeechRecognitionBinding((RelativeLayout) rootView, ivIcon, tvDesc,
          voiceView);
    }
    // Reached only through break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
