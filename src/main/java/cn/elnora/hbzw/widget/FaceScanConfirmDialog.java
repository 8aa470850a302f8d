/*
 * Wraps a platform Dialog that is built fresh, with a bound layout, on every show() call; the two
 * buttons are its only exits, and each maps to one listener method. Calling show() twice shows two
 * dialogs.
 */
package cn.elnora.hbzw.widget;

import android.app.Activity;
import android.app.Dialog;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.databinding.DialogFaceScanConfirmBinding;

/**
 * Asks the user's consent before the face scan. Only the two buttons close it, each firing one
 * callback.
 */
public class FaceScanConfirmDialog {
    private final Activity activity;
    /**
     * May be null, in which case the buttons only close the dialog.
     */
    private final OnFaceScanConfirmClick listener;

    public interface OnFaceScanConfirmClick {
        void onAgree();

        void onCancel();
    }

    public FaceScanConfirmDialog(Activity activity, OnFaceScanConfirmClick listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Built and shown on the UI thread, as pages may ask from their bridge thread.
     */
    public void show() {
        activity.runOnUiThread(() -> {
            // Skipped while the activity is going away, because a dialog cannot be added to a
            // closing or destroyed activity's window; no callback fires then.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Dialog dialog = new Dialog(activity, R.style.XCustomDialog);
            DialogFaceScanConfirmBinding binding = DialogFaceScanConfirmBinding.inflate(activity.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            // With both set to false, neither the back key nor a tap outside can close it without
            // a callback.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            binding.btPrivacyAgree.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
            });
            binding.btPrivacyRefuse.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            });
            dialog.show();
        });
    }
}
