/*
 * Draws one camera bitmap on the graphic overlay, scaled and placed with the overlay's own
 * coordinate mapping so it lines up with the shapes drawn over it.
 */
package com.tortezo.aitrain.ai.mlkit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Draws a camera frame on the overlay, filling it as the preview does.
 */
public class CameraImageGraphic extends GraphicOverlay.Graphic {
    private final Bitmap bitmap;

    public CameraImageGraphic(GraphicOverlay overlay, Bitmap bitmap) {
        super(overlay);
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        float left = translateX(0);
        // Gives the view pixels per image pixel, measured vertically: a 480-high bitmap that maps
        // onto 960 view pixels gives 2. The same factor is used horizontally.
        float scale = (translateY(bitmap.getHeight()) - translateY(0)) / bitmap.getHeight();
        Matrix matrix = new Matrix();
        // A negative x scale mirrors the bitmap when the overlay flips images.
        matrix.postScale(isImageFlipped() ? -scale : scale, scale);
        matrix.postTranslate(left, translateY(0));
        canvas.drawBitmap(bitmap, matrix, null);
    }
}
