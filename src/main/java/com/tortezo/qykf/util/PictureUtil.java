/*
 * Loads images into ImageViews with Glide. Each helper picks its own mix of rounded center-crop
 * transform, placeholder, error image and caching. Passing a context to Glide.with ties each
 * request to that context's lifecycle.
 */
package com.tortezo.qykf.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tortezo.qykf.R;
import com.tortezo.qykf.widget.CenterCropRoundCornerTransform;
import com.tortezo.qykf.widget.DensityUtil;

public class PictureUtil {
    /**
     * Rounded corners, no placeholder, and both memory and disk cache bypassed, so every call
     * fetches and decodes the source again. The px argument goes through DensityUtil.dp2px, so it
     * is treated as a dp value: 8 becomes 8 dp converted to pixels.
     */
    public static void roundnessPicture(Context mContext, ImageView view, float px, Object o) {
        RequestOptions options = RequestOptions
                .bitmapTransform(new CenterCropRoundCornerTransform(DensityUtil.dp2px(px)));
        Glide.with(mContext)
                .load(o)
                .apply(options)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.icon_default)
                .into(view);
    }

    /**
     * Same transform, but it shows a placeholder and uses the memory cache and automatic disk
     * caching, so repeated loads of the same source can be served from cache.
     */
    public static void roundnessPictureCache(Context mContext, ImageView view, float px, Object o) {
        RequestOptions options = RequestOptions
                .bitmapTransform(new CenterCropRoundCornerTransform(DensityUtil.dp2px(px)));
        Glide.with(mContext)
                .load(o)
                .apply(options)
                .placeholder(R.mipmap.icon_default)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(R.mipmap.icon_default)
                .into(view);
    }

    /**
     * Clears any earlier request on the view first, so a slower previous load cannot land after
     * this one. The image loads untransformed, with no placeholder or error image.
     */
    public static void loadingPicture(Context mContext, ImageView view, Object o) {
        Glide.with(mContext).clear(view);
        Glide.with(mContext)
                .load(o)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view);
    }

    /**
     * Like roundnessPicture, with the same cache bypass, but it shows the default icon while
     * loading.
     */
    public static void loadingPictureNone(Context mContext, ImageView view, float px, Object o) {
        RequestOptions options = RequestOptions
                .bitmapTransform(new CenterCropRoundCornerTransform(DensityUtil.dp2px(px)));
        Glide.with(mContext)
                .load(o)
                .apply(options)
                .placeholder(R.mipmap.icon_default)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.icon_default)
                .into(view);
    }

    public static void clearPicture(Context mContext, ImageView view) {
        Glide.with(mContext).clear(view);
    }

}
