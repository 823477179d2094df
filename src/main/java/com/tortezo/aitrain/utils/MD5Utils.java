/*
 * Hashes text through the JDK's MessageDigest and holds no state.
 */
package com.tortezo.aitrain.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /**
     * The MD5 of the text's UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String stringToMD5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // & 0xff maps the signed byte to 0–255, so -1 prints as ff; %02x keeps the leading
                // zero, so 0x0a prints as 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5; the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
