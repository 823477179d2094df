/*
 * Glide bitmap transformation that center-crops to the target size, then rounds the corners by
 * radius pixels. Equality, hash and disk cache key all depend only on radius, so Glide treats two
 * instances with the same radius as one transformation.
 */
package com.tortezo.qykf.widget;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the picture to fill the view, then rounds its corners by radius px.
 */
public class CenterCropRoundCornerTransform extends BitmapTransformation {

    private static final String ID = "com.tortezo.qykf.widget.CenterCropRoundCornerTransform";

    private final int radius;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounded corners on the output's final edges; rounding before the
        // crop would let the crop cut them off.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundCornerTransform && ((CenterCropRoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes are the class ID followed by the radius, so radius 8 gives the ID string
        // ending in 8, and each radius is cached apart.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
