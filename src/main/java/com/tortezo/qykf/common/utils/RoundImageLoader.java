/*
 * Adapts the banner library's ImageLoader to the app's ImageLoad and keeps one shared, lazily
 * created instance.
 */
package com.tortezo.qykf.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.tortezo.qykf.common.utils.imageload.ImageLoad;
import com.youth.banner.loader.ImageLoader;

public class RoundImageLoader extends ImageLoader {

    private static RoundImageLoader roundImageLoader;

    public static RoundImageLoader getInstance() {
        if (roundImageLoader == null) roundImageLoader = new RoundImageLoader();
        return roundImageLoader;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The casts require an Activity context and a String path; any other type throws
        // ClassCastException.
        ImageLoad.Companion.get().load((Activity) context, (String) path, imageView, 0);
    }
}
