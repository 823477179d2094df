package com.tortezo.aitrain.ai.mlkit;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view over the camera preview that draws graphics given in the camera image's coordinates:
 * they are scaled to fill the view (centred, cropped), and mirrored for a front camera.
 */
public class GraphicOverlay extends View {
    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();
    private int imageWidth;
    private int imageHeight;
    private boolean isImageFlipped;
    private float scaleFactor = 1f;
    private float offsetX;
    private float offsetY;

    /**
     * Something drawn on the overlay; draw() gets the overlay's canvas.
     */
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /** A length in image pixels as it shows on the overlay. */
        public float scale(float imagePixel) {
            return imagePixel * overlay.scaleFactor;
        }

        public float translateX(float x) {
            float scaled = x * overlay.scaleFactor - overlay.offsetX;
            return overlay.isImageFlipped ? overlay.getWidth() - scaled : scaled;
        }

        public float translateY(float y) {
            return y * overlay.scaleFactor - overlay.offsetY;
        }

        public boolean isImageFlipped() {
            return overlay.isImageFlipped;
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> updateTransformation());
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
    }

    public List<Graphic> getGraphics() {
        synchronized (lock) {
            return new ArrayList<>(graphics);
        }
    }

    /**
     * The size of the images the graphics' coordinates refer to, upright, and whether they are
     * mirrored (front camera).
     */
    public void setImageSourceInfo(int imageWidth, int imageHeight, boolean isFlipped) {
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.isImageFlipped = isFlipped;
        }
        updateTransformation();
        postInvalidate();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    private void updateTransformation() {
        if (getWidth() <= 0 || getHeight() <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        scaleFactor = Math.max((float) getWidth() / imageWidth, (float) getHeight() / imageHeight);
        offsetX = (imageWidth * scaleFactor - getWidth()) / 2;
        offsetY = (imageHeight * scaleFactor - getHeight()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Graphic graphic : getGraphics()) {
            graphic.draw(canvas);
        }
    }
}
