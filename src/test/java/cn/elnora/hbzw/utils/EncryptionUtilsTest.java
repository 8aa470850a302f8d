package cn.elnora.hbzw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptionUtilsTest {

    private static KeyPair newKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    private static String base64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Test
    public void encryptedTextLongerThanOneBlockDecryptsWithTheMatchingPrivateKey() throws Exception {
        KeyPair pair = newKeyPair();
        StringBuilder plain = new StringBuilder("{\"userAccount\":\"zhangwei\",\"password\":\"Abc12345\",\"remark\":\"");
        for (int i = 0; i < 20; i++) {
            plain.append("通讯录备注");
        }
        plain.append("\"}");

        String cipher = EncryptionUtils.encryptRSA(base64(pair.getPublic().getEncoded()), plain.toString());

        assertNotEquals(plain.toString(), cipher);
        assertEquals(plain.toString(),
                EncryptionUtils.decryptRSA(base64(pair.getPrivate().getEncoded()), cipher));
    }

    @Test
    public void decryptingWithAnotherKeyGivesEmptyText() throws Exception {
        String cipher = EncryptionUtils.encryptRSA(base64(newKeyPair().getPublic().getEncoded()), "secret");

        assertEquals("", EncryptionUtils.decryptRSA(base64(newKeyPair().getPrivate().getEncoded()), cipher));
        assertEquals("", EncryptionUtils.decryptRSA("YOUR_RSA_PRIVATE_KEY_1", cipher));
    }
}
