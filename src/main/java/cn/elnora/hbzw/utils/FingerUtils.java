/*
 * Manages an Android Keystore AES key that needs fingerprint authentication, and opens
 * FingerprintDialogFragment with a Cipher bound to that key. initKey or initKey2 must run first,
 * because they load the static keyStore that initCipher and startListener read. startListener
 * detects a key invalidated by a change in enrolled fingerprints and records this in the
 * "is_finger_change" preference, which stays set until updateFingerData clears it and regenerates
 * the key. The two support checks test the same device conditions, one with toasts and one
 * silently.
 */
package cn.elnora.hbzw.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import cn.elnora.hbzw.fragment.FingerprintDialogFragment;

import com.hjq.toast.ToastUtils;

import java.security.InvalidKeyException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * 指纹
 */
public class FingerUtils {

    /**
     * Alias used to store and look up every key here, so regenerating replaces the key the dialogs
     * use.
     */
    private static final String DEFAULT_KEY_NAME = "default_key";
    /**
     * Null until initKey or initKey2 runs; both reassign it to a freshly loaded AndroidKeyStore.
     */
    private static KeyStore keyStore;

    /**
     * Initialises an AES/CBC/PKCS7 encryption cipher with the stored key and shows the
     * non-cancelable fingerprint dialog with it. Any failure, including a key invalidated by new
     * fingerprints, is rethrown unchecked.
     */
    @TargetApi(23)
    public static void initCipher(Activity activity, FingerprintDialogFragment.OnFingerprintListener listener) {
        try {
            SecretKey key = (SecretKey) keyStore.getKey(DEFAULT_KEY_NAME, null);
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            FingerprintDialogFragment fragment = new FingerprintDialogFragment();
            fragment.setListener(listener);
            fragment.setCipher(cipher);
            fragment.setCancelable(false);
            fragment.show(activity.getFragmentManager(), "fingerprint");

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns true when the key can no longer be used, e.g. after the enrolled fingerprints changed.
     */
    @TargetApi(23)
    private static boolean initCipher2(Cipher cipher, SecretKey key) {
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return false;
        } catch (InvalidKeyException e) {
            // KeyPermanentlyInvalidatedException extends InvalidKeyException, so a key invalidated
            // by enrollment changes lands here, as does any other invalid key.
            return true;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Generates a new key on every call, without checking the preference flag or an existing
     * entry, and rethrows failures unchecked.
     */
    @TargetApi(23)
    public static void initKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore is initialised with load(null); it takes no stream or password.
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder(
                    DEFAULT_KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same key spec as initKey, but guarded by the stored flag, and failures show a toast instead
     * of throwing. Example: with the flag empty, newFingerData "" and forceUpdate false, a key is
     * generated and the flag is stored; the next identical call returns early because the flag is
     * now set.
     */
    @TargetApi(23)
    public static void initKey2(String newFingerData, boolean forceUpdate) {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            String data = SPUtils.getString("has_finger_key", "");
            // A new key is generated only when both values are empty, or when forced
            boolean hasKey = !TextUtils.isEmpty(data) || !TextUtils.isEmpty(newFingerData);
            if (hasKey && !forceUpdate)
                return;
            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                    DEFAULT_KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // This setter exists only from API 24; with it, adding or removing a fingerprint
            // permanently invalidates the key, which startListener then detects.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                builder.setInvalidatedByBiometricEnrollment(true);
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
            // Marks that a key exists, so later non-forced calls skip generation.
            SPUtils.put("has_finger_key", "KEY_FINGER");

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("指纹功能暂不可用");
        }
    }

    /**
     * If the key fails to initialise, or a change was flagged earlier, this sets the flag to "1"
     * and calls onFingerChange instead of showing the dialog. The flag keeps later calls on that
     * branch even when the key would initialise, until updateFingerData resets it.
     */
    @TargetApi(23)
    public static void startListener(Activity activity, FingerprintDialogFragment.OnFingerprintChangeListener listener) {
        try {
            // If neither initKey nor initKey2 has run, keyStore is null and the resulting
            // exception ends in the toast below.
            SecretKey key = (SecretKey) keyStore.getKey(DEFAULT_KEY_NAME, null);
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            boolean isFingerChange = FingerUtils.initCipher2(cipher, key);
            String changeFingerError = SPUtils.getString("is_finger_change", "0");
            if (isFingerChange || "1".equals(changeFingerError)) {
                SPUtils.put("is_finger_change", "1");
                if (listener != null) {
                    listener.onFingerChange();
                }
            } else {
                FingerprintDialogFragment fragment = new FingerprintDialogFragment();
                fragment.setChangeListener(listener);
                fragment.setCipher(cipher);
                fragment.setCancelable(false);
                fragment.show(activity.getFragmentManager(), "fingerprint");
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("指纹功能暂不可用");
        }
    }

    /**
     * Checks in order: API level 23 or higher, a FingerprintManager service, a secure lock screen,
     * then hardware with at least one enrolled fingerprint. The first failed check shows its own
     * toast and returns false.
     */
    public static boolean supportFingerprint() {
        if (Build.VERSION.SDK_INT < 23) {
            ToastUtils.show("您的系统版本过低，不支持指纹功能");
            return false;
        } else {
            Context context = UtilsManager.getContext();
            KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
            FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
            if (fingerprintManager == null) {
                ToastUtils.show("您的手机不支持指纹功能");
                return false;
            } else {
                // A null KeyguardManager skips the lock-screen test rather than failing it.
                if (keyguardManager != null && !keyguardManager.isKeyguardSecure()) {
                    ToastUtils.show("您还未设置锁屏，请先设置锁屏");
                    return false;
                }
                if (!fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints()) {
                    ToastUtils.show("您至少需要在系统设置中添加一个指纹");
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Same checks in the same order as supportFingerprint, without toasts.
     */
    public static boolean supportFingerprintNoTips() {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        } else {
            Context context = UtilsManager.getContext();
            KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
            FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
            if (fingerprintManager == null) {
                return false;
            } else {
                if (keyguardManager != null && !keyguardManager.isKeyguardSecure()) {
                    return false;
                }
                if (!fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Clears the change flag, then forces a new key under the same alias, so the next
     * startListener finds a valid key and shows the dialog again. Passing forceUpdate true
     * bypasses initKey2's early return whatever the stored flag holds.
     */
    public static void updateFingerData() {
        SPUtils.put("is_finger_change", "0");
        initKey2("", true);
    }
}
