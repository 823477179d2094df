/*
 * Draws a round progress ring: a full background circle, then a front arc from the top, clockwise,
 * covering process out of max of a turn, with optional centered text. Colors, stroke, text size,
 * suffix, radius, max and the starting process are read from XML attributes once, in the
 * constructor. refreshProcess stores a clamped value, and invalidate leads to onDraw.
 */
package com.tortezo.qykf.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tortezo.qykf.R;

/**
 * A ring that fills clockwise from the top as the progress goes from 0 to max, with an optional
 * text (the progress followed by cbAddText) in its middle.
 */
public class VirgoCircleProcessBar extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every draw so that onDraw allocates no rectangle.
     */
    private final RectF oval = new RectF();
    private final String addText;
    private final float radius;
    private final int max;
    private int process;

    public VirgoCircleProcessBar(Context context) {
        this(context, null);
    }

    public VirgoCircleProcessBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProcessBar);
        float strokeWidth = a.getDimension(R.styleable.CircleProcessBar_cbStrokeWidth, 10);
        backPaint.setColor(a.getColor(R.styleable.CircleProcessBar_cbBackColor, Color.LTGRAY));
        frontPaint.setColor(a.getColor(R.styleable.CircleProcessBar_cbFrontColor, Color.BLUE));
        textPaint.setColor(a.getColor(R.styleable.CircleProcessBar_cbTextColor, Color.BLACK));
        textPaint.setTextSize(a.getDimension(R.styleable.CircleProcessBar_cbTextSize, 0));
        textPaint.setTextAlign(Paint.Align.CENTER);
        addText = a.getString(R.styleable.CircleProcessBar_cbAddText);
        radius = a.getDimension(R.styleable.CircleProcessBar_cbRadius, 0);
        max = a.getInt(R.styleable.CircleProcessBar_cbMax, 100);
        process = a.getInt(R.styleable.CircleProcessBar_cbProcess, 0);
        a.recycle();
        // Both ring paints share one stroke width. Round caps extend each end of the front arc
        // half a stroke past its sweep.
        for (Paint p : new Paint[]{backPaint, frontPaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(strokeWidth);
            p.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    public void refreshProcess(int process) {
        // -5 is stored as 0, and anything above max is stored as max.
        this.process = Math.max(0, Math.min(process, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Without cbRadius the ring fits the shorter side, less half a stroke. A 200x100 view with
        // a 10px stroke gives r = 50 - 5 = 45.
        float r = radius > 0 ? radius : Math.min(cx, cy) - backPaint.getStrokeWidth() / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawCircle(cx, cy, r, backPaint);
        // 25 of 100 sweeps 90 degrees. Using 360f makes the division float, so fractions of a
        // degree are kept.
        canvas.drawArc(oval, -90, 360f * process / max, false, frontPaint);
        // Text size defaults to 0, so text shows only when both cbAddText and cbTextSize are set.
        if (addText != null && textPaint.getTextSize() > 0) {
            // Centers the text vertically: with ascent -30 and descent 8, the baseline sits 11
            // below cy.
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(process + addText, cx, baseline, textPaint);
        }
    }
}
