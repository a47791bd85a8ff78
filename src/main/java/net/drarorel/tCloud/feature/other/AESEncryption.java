/*
 * Encrypts a string with AES and returns the ciphertext as single-line Base64 text.
 */
package net.drarorel.tCloud.feature.other;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 手机号加密后再发给服务器（发送短信验证码接口的 phonenum）：AES/ECB/PKCS5Padding，结果为 Base64 文本。
 * 服务器用同一个密钥解密。
 */
public class AESEncryption {
    private static final String KEY = "tCloudPhoneKey16";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key string's UTF-8 bytes are the AES key. Their count sets the key size and must be
        // 16, 24 or 32, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        // Example: an 11-digit phone number is 11 bytes, padded to 16, which gives 24 Base64
        // characters with no line break because of NO_WRAP.
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
