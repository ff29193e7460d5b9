package app.net;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 解密：密文为 Base64 文本，AES/ECB/PKCS5Padding，密钥取字符串的 UTF-8 字节
 * （16 个字符即 AES-128）。明文按 UTF-8 还原。
 */
public class AesCrypto {
    public static final String TAG = "AesCrypto";

    /** 默认密钥（占位，真实密钥不在代码中）。 */
    private static final String DEFAULT_KEY = "REPLACE_WITH_KEY";

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * Decrypts with the default key. Its callers use the result as text (a response body, a file
     * name prefix), so text that does not decrypt with that key gives "" instead of an exception.
     */
    public static String decrypt(String data) {
        try {
            return decryptWithKey(DEFAULT_KEY, data);
        } catch (RuntimeException e) {
            Log.e(TAG, "decrypt failed: " + e);
            return "";
        }
    }

    /**
     * Decrypts Base64 text with the given key. Throws when the key or the text is not valid, so a
     * caller keeps what it had stored before.
     */
    public static String decryptWithKey(String key, String data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = cipher.doFinal(Base64.decode(data.trim(), Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("AES decrypt failed", e);
        }
    }
}
