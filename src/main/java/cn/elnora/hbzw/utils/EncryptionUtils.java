/*
 * RSA encryption and decryption with Base64 keys and text, plus Base64 and URL-decoding helpers.
 * Both RSA paths split the data with doBlocks: plain text into block size minus padding, cipher
 * text into whole blocks. Encryption failures throw, while decryption failures return "".
 */
package cn.elnora.hbzw.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA ("RSA/ECB/PKCS1Padding") with Base64 keys and Base64 text. Text longer than one RSA block
 * is done block by block and the blocks are joined.
 */
public class EncryptionUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * PKCS#1 v1.5 padding takes 11 bytes of each block.
     */
    private static final int PADDING_SIZE = 11;

    private EncryptionUtils() {
    }

    /**
     * Encrypts the UTF-8 bytes of plainText with a Base64 X.509 public key; the result is Base64.
     */
    public static String encryptRSA(String publicKey, String plainText) {
        try {
            // DEFAULT decoding accepts keys that contain line breaks.
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] data = plainText.getBytes(StandardCharsets.UTF_8);
            // For example, a 2048-bit key gives 256-byte blocks and 245-byte chunks. 500 bytes
            // become chunks of 245, 245 and 10, so the output is 3 × 256 = 768 bytes.
            byte[] encrypted = doBlocks(cipher, data, blockSize(key) - PADDING_SIZE);
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Unlike decryptRSA, a failure here throws with the cause attached.
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }

    /**
     * Decrypts Base64 cipherText with a Base64 PKCS#8 private key. Any failure (wrong key, bad
     * text) gives "".
     */
    public static String decryptRSA(String privateKey, String cipherText) {
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.decode(cipherText, Base64.DEFAULT);
            // Each encrypted block is exactly one modulus long, so 768 bytes split into three
            // 256-byte blocks.
            return new String(doBlocks(cipher, data, blockSize(key)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static int blockSize(RSAKey key) {
        // Bits are rounded up to whole bytes: 2048 gives 256, and 1023 gives 128.
        return (key.getModulus().bitLength() + 7) / 8;
    }

    private static byte[] doBlocks(Cipher cipher, byte[] data, int blockSize) throws Exception {
        if (data.length == 0) {
            // Without this, the loop would not run and "" would give no output. Here it still
            // makes one doFinal call.
            return cipher.doFinal(data);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            // The last chunk may be shorter than blockSize, and each doFinal call leaves the
            // cipher ready for the next chunk.
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }

    /**
     * Base64 of the UTF-8 bytes, on one line.
     */
    public static String encodeBase64(String text) {
        // NO_WRAP keeps the result free of line breaks.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * URL-decodes UTF-8 text ("%E4%BD%A0" becomes "你", "+" a space).
     */
    public static String urlDecode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the Java platform, so this branch only satisfies the
            // checked exception.
            throw new IllegalStateException(e);
        }
    }
}
