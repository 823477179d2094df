/*
 * Masks phone numbers and tests strings for emptiness.
 */
package com.tortezo.qykf.common.utils;

/**
 * @Description 字符串工具类
 */

public class StringUtils {
    /**
     * Keeps the first three and last two characters, with length minus five stars between them;
     * for example, 12345678901 becomes 123******01. Non-empty input shorter than three characters
     * throws.
     */
    public static String mobilePhone(String mobilePhone) {
        if (isEmpty(mobilePhone)) {
            return "";
        }
        StringBuilder phone = new StringBuilder();
        phone.append(mobilePhone.subSequence(0, 3));
        for (int i = 0; i < mobilePhone.length()-5; i++) {
            phone.append("*");
        }
        phone.append(mobilePhone.substring(mobilePhone.length() - 2));
        return phone.toString();
    }

    public static boolean isEmpty(String info) {
        return info == null || "".equalsIgnoreCase(info.trim()) || "null".equalsIgnoreCase(info.trim());
    }

}
