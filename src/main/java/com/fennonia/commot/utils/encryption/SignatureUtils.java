/*
 * Builds the signature by concatenating non-null params in key order, appending the notice and
 * hashing the result with MD5.
 */
package com.fennonia.commot.utils.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: MD5 (upper-case hex) of the params sorted by name as "k=v&..." followed by "notice=" and the notice.
 */
public class SignatureUtils {

    public static String getSignature(LinkedHashMap<String, Object> params, String notice) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts keys in case-sensitive natural order ("B" before "a") and throws
        // on a null key.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            // Null values are left out entirely rather than sent as "k="; other values use their
            // toString.
            if (entry.getValue() != null) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        // For {b=2, a=1} with notice "x", the input is "a=1&b=2&notice=x".
        sb.append("notice=").append(notice);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                // Two upper-case hex digits per byte give 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // null if the MD5 digest cannot be obtained.
            return null;
        }
    }
}
