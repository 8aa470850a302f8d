/*
 * Binds the notice_text layout, a LinearLayout root with a notice title and a publish time text
 * view. The inflate methods create the tree from the layout and defer to bind. bind looks up the
 * title first and then the time, and returns a holder only when both exist. A missing child ends
 * in a NullPointerException whose message carries that child's resource name.
 */
package cn.elnora.hbzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnora.hbzw.R;

public final class NoticeTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvNoticeTitle;

    @NonNull
    public final TextView tvPublishTime;

    private NoticeTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNoticeTitle,
        @NonNull TextView tvPublishTime) {
        this.rootView = rootView;
        this.tvNoticeTitle = tvNoticeTitle;
        this.tvPublishTime = tvPublishTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeTextBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params from the layout file are not applied
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflated detached; attaching is a separate addView step that needs a non-null parent.
        View root = inflater.inflate(R.layout.notice_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // With neither child present, id is still tv_notice_title when the block exits, so
            // that is the one reported.
            id = R.id.tv_notice_title;
            TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeTitle == null) {
                break missingId;
            }

            id = R.id.tv_publish_time;
            TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishTime == null) {
                break missingId;
            }

            return new NoticeTextBinding((LinearLayout) rootView, tvNoticeTitle, tvPublishTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
