/*
 * Stand-in for IndicatorSeekBar (com.warkiz.widget, not served): a horizontal seek bar of whole
 * steps from min to max. It draws its track, the filled part and a round thumb with the value
 * above it, follows the finger, and reports to an OnSeekChangeListener. The app's attrs isb_min,
 * isb_max and isb_progress set its range and start value (defaults 0, 100, 0).
 */
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {

    private float min = 0;
    private float max = 100;
    private float progress = 0;
    private OnSeekChangeListener onSeekChangeListener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only isb_min, isb_max and isb_progress are read in this stub. The library's other
     * attributes, such as isb_ticks_count, isb_show_indicator or its track and thumb colours, have
     * no effect here, and the colours and sizes below are fixed.
     */
    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            min = attrFloat(context, attrs, "isb_min", min);
            max = attrFloat(context, attrs, "isb_max", max);
            progress = attrFloat(context, attrs, "isb_progress", progress);
        }
        progress = clamp(progress);
        trackPaint.setColor(Color.parseColor("#D9DBDE"));
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF6400"));
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#FF6400"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Reads an attr the app declares under this name; absent, it keeps the default. */
    private static float attrFloat(Context context, AttributeSet attrs, String name, float def) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) return def;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getFloat(0, def);
        } finally {
            a.recycle();
        }
    }

    public OnSeekChangeListener getOnSeekChangeListener() {
        return onSeekChangeListener;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.onSeekChangeListener = listener;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(float progress) {
        setProgressInternal(progress, false);
    }

    private void setProgressInternal(float value, boolean fromUser) {
        // This stub always rounds progress to a whole number. The library can keep decimals when
        // isb_progress_value_float is set.
        float next = clamp(Math.round(value));
        boolean changed = next != progress;
        progress = next;
        invalidate();
        if (changed && onSeekChangeListener != null) {
            onSeekChangeListener.onSeeking(new SeekParams(this, getProgress(), fromUser));
        }
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float trackStart() {
        return getPaddingLeft() + 10 * density;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - 10 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (40 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = trackStart();
        float end = trackEnd();
        float y = getHeight() - getPaddingBottom() - 12 * density;
        float x = max > min ? start + (end - start) * (progress - min) / (max - min) : start;
        canvas.drawLine(start, y, end, y, trackPaint);
        canvas.drawLine(start, y, x, y, progressPaint);
        canvas.drawCircle(x, y, 9 * density, progressPaint);
        canvas.drawText(String.valueOf(getProgress()), x, y - 14 * density, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onSeekChangeListener != null) onSeekChangeListener.onStartTrackingTouch(this);
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                getParent().requestDisallowInterceptTouchEvent(false);
                if (onSeekChangeListener != null) onSeekChangeListener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float touchX) {
        float start = trackStart();
        float end = trackEnd();
        if (end <= start) return;
        float ratio = Math.max(0f, Math.min(1f, (touchX - start) / (end - start)));
        setProgressInternal(min + ratio * (max - min), true);
    }
}
