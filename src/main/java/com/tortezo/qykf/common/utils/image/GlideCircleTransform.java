/*
 * A Glide transformation that crops a bitmap to its largest centered square and paints that square
 * as a filled circle. For a positive width, it also strokes a border ring along the edge. The
 * constructor turns the dp width into pixels once. equals, hashCode and updateDiskCacheKey all
 * derive from the class name, pixel width and colour. As a result, Glide's memory and disk caches
 * treat two instances with the same settings as one transformation.
 */
package com.tortezo.qykf.common.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops the picture to a circle and draws a frame of the given width (dp) and colour around it.
 */
public class GlideCircleTransform extends BitmapTransformation {

    private final float borderWidth;
    private final int borderColor;

    public GlideCircleTransform(Context context, float borderWidthDp, int borderColor) {
        this.borderWidth = borderWidthDp * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The shorter side sets the circle's size, and the offsets center the square. For example,
        // 400×300 gives size 300, x 50 and y 0.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(toTransform, x, y, size, size);
        // The output is size by size whatever outWidth and outHeight are. It is taken from Glide's
        // pool in ARGB_8888, so the area outside the circle stays transparent.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            border.setStrokeWidth(borderWidth);
            // A stroke is centered on its path, so shrinking the radius by half the width keeps
            // the whole ring inside the bitmap. For example, size 300 with a 4 px border draws at
            // radius 148.
            canvas.drawCircle(r, r, r - borderWidth / 2, border);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform
                && ((GlideCircleTransform) o).borderWidth == borderWidth
                && ((GlideCircleTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return (getClass().getName() + borderWidth + borderColor).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + borderWidth + borderColor).getBytes(StandardCharsets.UTF_8));
    }
}
