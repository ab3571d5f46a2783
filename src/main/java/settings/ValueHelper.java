/*
 * Encrypts one text value into a self-contained Base64 line. The key string is hashed with MD5 to
 * 16 bytes, which selects AES-128. A fresh random IV is drawn on each call and written in front of
 * the cipher text, so decryption can read it back. Encrypting the same text twice gives different
 * lines.
 */
package settings;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC of log text. The key is the MD5 digest of the key string; each result is one line:
 * Base64 of a random 16-byte IV followed by the cipher text.
 */
public class ValueHelper {

    /**
     * Returns the value unchanged if the platform cannot encrypt it.
     */
    public static String transform(String value, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
            // PKCS5 padding rounds up to whole 16-byte blocks: a 5-byte value gives 16 bytes of
            // cipher text and 32 with the IV, so 44 Base64 characters plus the newline.
            byte[] data = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + data.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(data, 0, out, iv.length, data.length);
            // NO_WRAP keeps the Base64 on one line, and the appended newline ends the record.
            return Base64.encodeToString(out, Base64.NO_WRAP) + "\n";
        } catch (Exception e) {
            return value;
        }
    }
}
