/*
 * Static helpers that hash bytes to lowercase hex, copy plain text to the clipboard, check an
 * 11-digit number pattern and shrink a bitmap toward a byte budget. md5Digest routes into digest
 * with the MD5 algorithm name, and the other helpers stand alone.
 */
package com.tortezo.qykf.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {
    private AppUtils() {
    }

    public static final String CONTENT_HUAWEI_BADGE = "content://com.huawei.android.launcher.settings/badge/";

    public static final String MD5 = "MD5";
    public static final String SHA1 = "SHA1";


    public static String md5Digest(byte[] byteArray) {
        return digest(byteArray, MD5);
    }


    /**
     * Returns null when the platform has no MessageDigest for the given algorithm name.
     */
    public static String digest(byte[] byteArray, String algorithm) {
        String strDes = null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            if (md != null) {
                byte[] bytes = md.digest(byteArray);
                StringBuilder builder = new StringBuilder();
                for (byte b : bytes) {
                    // OR-ing with 0x100 forces a three-digit hex string, and taking characters 1
                    // to 3 keeps the last two. For example, byte 0x0A becomes "10a" and then "0a",
                    // so each byte always gives exactly two digits.
                    builder.append(Integer.toHexString((b & 0xFF) | 0x100), 1, 3);
                }
                strDes = builder.toString();
            }
        } catch (NoSuchAlgorithmException e) {
        }
        return strDes;
    }

    /**
     * 复制 string 到剪切板
     */
    public static boolean copyText(Context context, String label, String text) {
        // Returns false only when no clipboard service is available; the clip is built before that
        // check.
        ClipboardManager manager = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(label, text);
        if (manager != null) {
            manager.setPrimaryClip(clipData);
            return true;
        }
        return false;
    }


    public static boolean isPhone(String phone) {
        // Matches exactly 11 digits with a leading 1. A leading plus sign or any other length
        // fails, and a null phone throws.
        String match = "^(1)\\d{10}$";
        return phone.matches(match);
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //设置位图的压缩格式，质量为100%，并放入字节数组输出流中
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // The first pass is PNG, where quality is ignored; the loop switches to JPEG only if that
        // result exceeds maxSize.
        int options = 100;
        // The qualities tried are 100, 90 and so on down to 20, because the loop stops once
        // options reaches 10; the returned bytes may still exceed maxSize.
        while (baos.toByteArray().length > maxSize && options!=10) {
            //循环判断如果压缩后图片是否大于指定大小,大于继续压缩
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;

        }
        //返回压缩后的字节数组
        return baos.toByteArray();

    }

}
