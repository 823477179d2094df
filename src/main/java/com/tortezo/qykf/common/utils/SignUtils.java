/*
 * Builds an MD5 signature from sorted parameters, a secret and optional file bytes; byteMerger
 * joins the text and file bytes.
 */
package com.tortezo.qykf.common.utils;

import android.text.TextUtils;

import com.annimon.stream.Stream;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

public class SignUtils {

    private SignUtils() {
    }

    @SuppressWarnings("ConstantConditions")
    public static String signByMd5(Map<String, String> params, byte[] file, String secret) {
        // params must be non-null, because keySet() is called on it directly.
        Set<String> keySet = params.keySet();
        StringBuilder content = new StringBuilder();
        Stream.ofNullable(keySet)
                .filter(key -> !TextUtils.isEmpty(key))
                .sorted()
                .forEach(key -> {
                    String value = params.get(key);
                    // Empty keys and empty values are left out, and keys are sorted in String
                    // natural order. For example, {b=2, a=1, c=""} with secret s gives
                    // a=1&b=2&secret=s.
                    if (!TextUtils.isEmpty(value)) {
                        content.append(key).append("=").append(value).append("&");
                    }
                });
        content.append("secret=").append(secret);
        byte[] body = content.toString().getBytes(StandardCharsets.UTF_8);
        // File bytes are appended after the UTF-8 text before hashing.
        if (file != null) {
            body = byteMerger(body, file);
        }
        return AppUtils.md5Digest(body);
    }

    /**
     * byte数组合并
     *
     * @param byte_1 byte数组 1
     * @param byte_2 byte数组 2
     * @return 两个byte数组拼接后的数组
     */
    public static byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
        // The result length is the sum of both lengths; neither array may be null.
        byte[] byte_3 = new byte[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }
}
