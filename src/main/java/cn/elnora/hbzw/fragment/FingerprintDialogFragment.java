/*
 * Runs a fingerprint authentication attempt, bound to a caller-supplied Cipher, each time this
 * dialog resumes, and cancels it when the dialog pauses or the user taps cancel. The Cipher and
 * listeners must be set before the dialog appears, because onResume wraps the Cipher in a
 * CryptoObject and starts the attempt. The callback writes help, failure and error text into the
 * error view. A success dismisses the dialog and notifies both listeners, and a lockout error
 * shows a toast and dismisses. The current signal and the cancelled flag are shared by the start
 * and cancel paths, so errors caused by our own cancel stay silent.
 */
package cn.elnora.hbzw.fragment;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.utils.DimensionUtils;

import com.hjq.toast.ToastUtils;

import javax.crypto.Cipher;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintDialogFragment extends DialogFragment {

    /**
     * Read again on every onResume, so each new attempt authenticates with whatever Cipher was
     * last set.
     */
    private Cipher cipher;
    private FingerprintManager fingerprintManager;
    /**
     * Signal of the attempt in flight, or null when none is running; cancelAuthentication checks
     * for null, so a second cancel does nothing.
     */
    private CancellationSignal cancellationSignal;
    private TextView errorView;
    /**
     * Set only by our own cancel, so the error callback that a cancellation produces is not shown
     * to the user. Each attempt's callback also checks its own signal, because the flag is reset
     * when the next attempt starts.
     */
    private boolean cancelled;

    /**
     * Both listeners are optional; on success listener is notified first, then changeListener.
     */
    private OnFingerprintListener listener;
    private OnFingerprintChangeListener changeListener;

    public interface OnFingerprintListener {
        void onSuccess();
    }

    public void setCipher(Cipher cipher) {
        this.cipher = cipher;
    }

    public void setListener(OnFingerprintListener listener) {
        this.listener = listener;
    }

    public void setChangeListener(OnFingerprintChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface OnFingerprintChangeListener {
        void onSuccess();

        void onFingerChange();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fingerprintManager = getContext().getSystemService(FingerprintManager.class);

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window w = getDialog().getWindow();
        if (w != null) {
            // Colour 0 is fully transparent, so only the inflated layout's own background shows.
            w.setBackgroundDrawable(new ColorDrawable(0));
        }
        View view = inflater.inflate(R.layout.dialog_fingerprint, container);
        errorView = view.findViewById(R.id.error_msg);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whichever of this cancel and the one in onPause runs second finds the signal
                // null and does nothing.
                dismiss();
                cancelAuthentication();
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the attempt whenever the dialog leaves the foreground, so onResume never starts a
        // second one alongside it.
        cancelAuthentication();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window w = getDialog().getWindow();
        if (w != null) {
            w.setLayout(DimensionUtils.dp2px(270.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // After a pause has cancelled the previous attempt, returning to the dialog starts a fresh
        // one with the same Cipher.
        startAuthentication(cipher);
    }

    private void startAuthentication(Cipher cipher) {
        errorView.setText("");
        cancelled = false;
        // The local copy lets this attempt's callback test its own signal even after a later start
        // or cancel replaces the field or sets it to null.
        final CancellationSignal signal = cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(
                new FingerprintManager.CryptoObject(cipher),
                cancellationSignal,
                0,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // Only errors from attempts we did not cancel are shown; a lockout also
                        // toasts the message and closes the dialog.
                        if (!cancelled && !signal.isCanceled()) {
                            errorView.setText(errString);
                            if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                                ToastUtils.show(errString.toString());
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        errorView.setText(helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        dismiss();
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        if (changeListener != null) {
                            changeListener.onSuccess();
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A non-matching finger does not end the attempt, so a fixed message
                        // invites another try on the same signal.
                        errorView.setText("指纹认证失败，请再试一次");
                    }
                },
                null
        );
    }

    private void cancelAuthentication() {
        // Nulling the field and setting the flag together keep later error callbacks from this
        // attempt silent.
        if (null != cancellationSignal) {
            cancellationSignal.cancel();
            cancellationSignal = null;
            cancelled = true;
        }
    }
}
