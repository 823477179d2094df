/*
 * Serves images for Html-rendered text in a TextView. For each image source it returns an empty
 * URLDrawable at once and starts an asynchronous Glide bitmap load. When the load finishes, the
 * bitmap is scaled down to fit the text width and stored in that drawable. The drawable's bounds
 * are then set, and the TextView's text is set again so the line layout picks up the new size.
 */
package com.tortezo.qykf.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tortezo.qykf.App;

public class URLImageParser implements Html.ImageGetter {
    private Context            context;
    private TextView           tvContent;
    private int                actX;
    private int                actY;

    public URLImageParser(Context context, TextView tvContent) {
        this.context = context;
        this.tvContent = tvContent;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The widest an image may be drawn is the screen width minus 40dp.
        actX = metrics.widthPixels - ScreenUtils.dp2px(App.Companion.getApp(), 40f);
        actY = metrics.heightPixels;
    }

    @Override
    public Drawable getDrawable(String source) {
        final URLDrawable urlDrawable = new URLDrawable();
        Glide.with(context)
                .asBitmap()
                .load(source)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Bitmap ret_bitmap = resource;
                        int bitmapW = resource.getWidth();
                        int bitmapH = resource.getHeight();

                        // Only wider images are scaled, and narrower ones are never enlarged. Both
                        // axes use the same factor to keep the aspect ratio: with actX 1000, a
                        // 2000x1000 bitmap scales by 0.5 to 1000x500.
                        if (bitmapW > actX) {
                            Matrix matrix = new Matrix();
                            matrix.postScale((float) (actX * 1.0 / bitmapW),
                                    (float) (actX * 1.0 / bitmapW));
                            ret_bitmap = Bitmap.createBitmap(resource, 0, 0, bitmapW, bitmapH,
                                    matrix, true);
                        }

                        urlDrawable.bitmap = ret_bitmap;
                        // Until this runs the drawable has empty bounds, so the image takes no
                        // space in the text.
                        urlDrawable.setBounds(0, 0, ret_bitmap.getWidth(), ret_bitmap.getHeight());
                        tvContent.invalidate();
                        // Setting the same text again makes the TextView lay out its spans afresh
                        // with the drawable's new bounds; invalidate alone only redraws.
                        tvContent.setText(tvContent.getText());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        
                    }
                });
        // The drawable is returned before the load completes and is filled in later by the
        // callback above.
        return urlDrawable;
    }

    @SuppressLint("NewApi")
    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            // Nothing is drawn until the load stores a bitmap. The bitmap is drawn at its own size
            // from the canvas origin.
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
