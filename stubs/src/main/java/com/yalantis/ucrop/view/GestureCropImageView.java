/*
 * Stand-in for uCrop's GestureCropImageView (com.yalantis.ucrop, not served): shows a picture under
 * a crop frame of the target aspect ratio (the area outside it dimmed). One finger moves the
 * picture, two fingers scale it (and turn it, when rotation is enabled); postRotate turns it by
 * steps. The picture always covers the frame once a gesture ends or setImageToWrapCropBounds runs.
 * cropAndSaveImage cuts the framed part out of the picture and writes it to the output uri.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GestureCropImageView extends View {

    private Bitmap bitmap;
    private Uri outputUri;
    /** Width / height of the crop frame; 0 takes the picture's own ratio. */
    private float targetAspectRatio;
    private boolean rotateEnabled = true;

    /** The picture's scale, its angle in degrees, and its centre's offset from the frame's centre. */
    private float scale = 1f;
    private float angle;
    private float transX;
    private float transY;
    private final RectF cropRect = new RectF();

    /** The last touch: pointer count, their centre, distance and angle. */
    private int lastCount;
    private float lastX;
    private float lastY;
    private float lastSpan;
    private float lastAngle;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
    }

    /**
     * Loads the picture to crop and keeps where the crop goes. Unless fullSize, a big picture is
     * sampled down to about twice the screen's size. Throws when the picture can't be read.
     */
    public void setImageUri(Uri imageUri, Uri outputUri, boolean fullSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (!fullSize) {
            options.inJustDecodeBounds = true;
            decode(imageUri, options);
            int limit = 2 * Math.max(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > limit) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
        }
        Bitmap decoded = decode(imageUri, options);
        if (decoded == null) {
            throw new IOException("Can't read a picture from " + imageUri);
        }
        bitmap = decoded;
        this.outputUri = outputUri;
        angle = 0;
        transX = 0;
        transY = 0;
        scale = 0;
        layoutCropRect();
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Can't open " + uri);
            }
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        layoutCropRect();
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    /** Turns the picture by the given degrees (clockwise) about the frame's centre. */
    public void postRotate(float degrees) {
        double rad = Math.toRadians(degrees);
        float c = (float) Math.cos(rad);
        float s = (float) Math.sin(rad);
        float x = transX * c - transY * s;
        transY = transX * s + transY * c;
        transX = x;
        angle = (angle + degrees) % 360;
        invalidate();
    }

    /**
     * Scales the picture up and moves it just as far as needed for it to cover the whole frame.
     */
    public void setImageToWrapCropBounds() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        double rad = Math.toRadians(angle);
        float c = (float) Math.cos(rad);
        float s = (float) Math.sin(rad);
        float halfW = cropRect.width() / 2;
        float halfH = cropRect.height() / 2;
        // half the frame's extent along the picture's own axes
        float ex = halfW * Math.abs(c) + halfH * Math.abs(s);
        float ey = halfW * Math.abs(s) + halfH * Math.abs(c);
        scale = Math.max(scale, Math.max(2 * ex / bitmap.getWidth(), 2 * ey / bitmap.getHeight()));
        // the picture centre's offset along its own axes, kept within reach of the frame's edges
        float dx = transX * c + transY * s;
        float dy = -transX * s + transY * c;
        float maxX = bitmap.getWidth() * scale / 2 - ex;
        float maxY = bitmap.getHeight() * scale / 2 - ey;
        dx = Math.max(-maxX, Math.min(maxX, dx));
        dy = Math.max(-maxY, Math.min(maxY, dy));
        transX = dx * c - dy * s;
        transY = dx * s + dy * c;
        invalidate();
    }

    /**
     * Cuts out what the frame shows, at the picture's own resolution, writes it to the output uri
     * in the given format, and tells the callback.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        if (bitmap == null || outputUri == null || cropRect.isEmpty()) {
            callback.onCropFailure(new IllegalStateException("No picture to crop"));
            return;
        }
        setImageToWrapCropBounds();
        int width = Math.max(1, Math.round(cropRect.width() / scale));
        int height = Math.max(1, Math.round(cropRect.height() / scale));
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        canvas.scale(1 / scale, 1 / scale);
        canvas.translate(-cropRect.left, -cropRect.top);
        canvas.drawBitmap(bitmap, imageMatrix(), bitmapPaint);
        try (OutputStream out = getContext().getContentResolver().openOutputStream(outputUri)) {
            if (out == null) {
                throw new IOException("Can't write to " + outputUri);
            }
            cropped.compress(format, quality, out);
        } catch (Exception e) {
            callback.onCropFailure(e);
            return;
        } finally {
            cropped.recycle();
        }
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix().mapRect(shown);
        callback.onBitmapCropped(outputUri, Math.round((cropRect.left - shown.left) / scale),
                Math.round((cropRect.top - shown.top) / scale), width, height);
    }

    /** Picture pixels to view pixels. */
    private Matrix imageMatrix() {
        Matrix matrix = new Matrix();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(angle);
        matrix.postTranslate(cropRect.centerX() + transX, cropRect.centerY() + transY);
        return matrix;
    }

    /** The largest frame of the ratio that fits the view with a margin, centred. */
    private void layoutCropRect() {
        float margin = 16 * density;
        float w = getWidth() - 2 * margin;
        float h = getHeight() - 2 * margin;
        if (w <= 0 || h <= 0) {
            return;
        }
        float ratio = targetAspectRatio > 0 ? targetAspectRatio
                : bitmap != null ? (float) bitmap.getWidth() / bitmap.getHeight() : 1f;
        float cw = w;
        float ch = w / ratio;
        if (ch > h) {
            ch = h;
            cw = h * ratio;
        }
        cropRect.set((getWidth() - cw) / 2, (getHeight() - ch) / 2, (getWidth() + cw) / 2, (getHeight() + ch) / 2);
        setImageToWrapCropBounds();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutCropRect();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastCount = 0;
            setImageToWrapCropBounds();
            return true;
        }
        // a change in the number of fingers starts the gesture afresh
        int count = event.getPointerCount();
        float x = 0;
        float y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i) / count;
            y += event.getY(i) / count;
        }
        float span = 0;
        float turn = 0;
        if (count >= 2 && action == MotionEvent.ACTION_MOVE) {
            float vx = event.getX(1) - event.getX(0);
            float vy = event.getY(1) - event.getY(0);
            span = (float) Math.hypot(vx, vy);
            turn = (float) Math.toDegrees(Math.atan2(vy, vx));
        }
        if (action == MotionEvent.ACTION_MOVE && count == lastCount) {
            transX += x - lastX;
            transY += y - lastY;
            if (count >= 2 && lastSpan > 0) {
                transformAbout(x, y, span / lastSpan, rotateEnabled ? turn - lastAngle : 0);
            }
            invalidate();
        }
        lastCount = action == MotionEvent.ACTION_MOVE ? count : -1;
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastAngle = turn;
        return true;
    }

    /** Scales and turns the picture about a point of the view. */
    private void transformAbout(float px, float py, float factor, float degrees) {
        float ox = cropRect.centerX() + transX - px;
        float oy = cropRect.centerY() + transY - py;
        double rad = Math.toRadians(degrees);
        float c = (float) Math.cos(rad);
        float s = (float) Math.sin(rad);
        transX = px + factor * (ox * c - oy * s) - cropRect.centerX();
        transY = py + factor * (ox * s + oy * c) - cropRect.centerY();
        scale *= factor;
        angle = (angle + degrees) % 360;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !cropRect.isEmpty()) {
            canvas.drawBitmap(bitmap, imageMatrix(), bitmapPaint);
        }
        if (cropRect.isEmpty()) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, framePaint);
        for (int i = 1; i < 3; i++) {
            float gx = cropRect.left + cropRect.width() * i / 3;
            float gy = cropRect.top + cropRect.height() * i / 3;
            canvas.drawLine(gx, cropRect.top, gx, cropRect.bottom, framePaint);
            canvas.drawLine(cropRect.left, gy, cropRect.right, gy, framePaint);
        }
    }
}
