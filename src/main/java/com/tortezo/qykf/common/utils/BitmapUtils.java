/*
 * Crops, rotates, saves and loads bitmaps. getCroppedImage first rotates through rotateBitmap when
 * the angle is not a whole multiple of 360, then crops the rotated copy and recycles that
 * intermediate copy. saveBitmap writes a JPEG to a file, replacing any existing one, and
 * getDiskBitmap decodes a file back into a bitmap.
 */
package com.tortezo.qykf.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * Bitmap工具
 */
public class BitmapUtils {
    private BitmapUtils() { /* no constructor */ }

    /**
     * 按指定的像素  cropWidth和cropHeight对Bitmap进行裁剪
     *
     * @param bitmap     要裁剪的位图
     * @param x          开始
     * @param y          裁剪
     * @param cropWidth  裁剪的图片宽度
     * @param cropHeight 裁剪的图片高度
     * @param rotate     旋转角度
     * @return 裁剪后的bitmap
     */
    public static Bitmap getCroppedImage(Bitmap bitmap, int x, int y, int cropWidth, int cropHeight, float rotate) {
        if (bitmap == null) return null;

        Bitmap bitmap1;
        // Only the whole-degree part of the remainder counts: 360.5 leaves 0.5, which truncates to
        // 0, so no rotation is applied.
        if (BigDecimal.valueOf(rotate % 360).intValue() != 0) {
            bitmap1 = rotateBitmap(rotate, bitmap);
        } else {
            bitmap1 = bitmap;
        }

        // x, y, cropWidth and cropHeight are measured in the rotated image, whose width and height
        // may differ from the source, for example at 90 degrees.
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap1, x, y, cropWidth, cropHeight);
        // The caller's bitmap is not recycled here; only the rotated copy made by this method is.
        if (!bitmap1.equals(bitmap)) {
            bitmap1.recycle();
        }
        return resultBitmap;

    }


    /**
     * 旋转Bitmap
     *
     * @param rotate 旋转角度
     * @param bitmap 原图
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmap(float rotate, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(rotate);
        // The filter flag smooths the resampled pixels, and the output is sized to the bounds of
        // the rotated image.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * jpg格式保存图片
     *
     * @param bmp      要保存的图片
     * @param file     保存的文件
     * @param quality  质量(1-100)
     * @return 是否成功
     */
    public static boolean saveBitmap(Bitmap bmp, File file, int quality) {
        // Any existing file is removed first, and missing parent folders are created before
        // writing.
        if (file.exists()) {
            file.delete();
        }
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return true;
        } catch (Exception e) {
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
            }
        }
        // Reached when creating, opening or writing the file throws; the stream is still closed in
        // the finally block.
        return false;
    }

    /**
     * 从磁盘获取图片
     *
     * @param path
     * @return
     */
    public static Bitmap getDiskBitmap(String path) {
        Bitmap bitmap = null;
        try {
            File file = new File(path);
            // bitmap stays null when the file is missing or decodeFile cannot decode it.
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(path);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }
}
