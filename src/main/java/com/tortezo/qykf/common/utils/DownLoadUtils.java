/*
 * Saves a bitmap as a PNG into the shared Pictures collection through MediaStore and reports the
 * result with a toast. The image entry is inserted first to get a content Uri, and the bitmap is
 * then compressed into that Uri's output stream.
 */
package com.tortezo.qykf.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.OutputStream;

public class DownLoadUtils {
    /**
     * 安卓10保存 bitmap
     *
     * @param context
     * @param bitmap
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        try {
            ContentValues values = new ContentValues();
            // Prefixing the current time in milliseconds keeps display names distinct between
            // saves.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "code.png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // MediaStore honours RELATIVE_PATH from Android 10 onward.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert returns null when the provider cannot create the entry.
            if (uri == null || TextUtils.isEmpty(uri.toString())) {
                PaiToast.builder().buildText("保存失败").setTime(Toast.LENGTH_SHORT).show(context);

            } else {
                // try-with-resources closes the stream once compress finishes or throws.
                try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                        PaiToast.builder().buildText("保存成功").setTime(Toast.LENGTH_SHORT).show(context);
                    } else {
                        PaiToast.builder().buildText("保存失败").setTime(Toast.LENGTH_SHORT).show(context);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed, so no toast appears in that case.
            e.printStackTrace();
        }
    }
}
