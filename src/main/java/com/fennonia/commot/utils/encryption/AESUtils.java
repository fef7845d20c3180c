package com.fennonia.commot.utils.encryption;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of UTF-8 text with the caller's key string as raw key bytes; ciphertext travels as Base64 text.
 */
public class AESUtils {

    public static String encrypt(String data, String key) {
        return Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, data.getBytes(StandardCharsets.UTF_8), key));
    }

    public static String decrypt(String data, String key) {
        return new String(crypt(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(data.trim()), key), StandardCharsets.UTF_8);
    }

    private static byte[] crypt(int mode, byte[] input, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
