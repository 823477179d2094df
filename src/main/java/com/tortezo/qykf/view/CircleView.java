/*
 * Draws a ring whose bounds come from a BreathePoint's start, end and current stroke widths. A
 * full circle is drawn in the background paint and, when progress is above zero, a second arc from
 * the top covers that percentage of the circle. The constructor reads colors, stroke width and a
 * size from styled attributes and builds the first BreathePoint. setPoint swaps the point and
 * redraws, while updatePrecess only stores the clamped percentage for the next draw.
 */
package com.tortezo.qykf.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.tortezo.qykf.R;
import com.tortezo.qykf.widget.BreathePoint;

public class CircleView extends View {


    /**
     * Both paints share stroke width and style and differ only in color: mPaint draws the full
     * ring and mStrokePaint the progress arc.
     */
    private Paint mPaint, mStrokePaint;

    private int mCurrentPadding = 0;

    private BreathePoint mCurrentPoint;

    /**
     * This initial value is replaced in the constructor, whose fallback is 2dp.
     */
    private float mStrokeWidth = SizeUtils.dp2px(3f);

    private int mStrokePrecess = 0;

    private int mBackgroundColor =getResources().getColor(R.color.colorPrimary);

    private int mBackgroundFullColor =getResources().getColor(R.color.colorAccent);

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleViewStyle);
        // Attributes are read by index within CircleViewStyle, and the same width value feeds both
        // paints.
        mStrokeWidth = a.getDimension(4,SizeUtils.dp2px(2f));
        mBackgroundColor = a.getColor(2, getResources().getColor(R.color.colorPrimary));
        mBackgroundFullColor = a.getColor(3, getResources().getColor(R.color.colorAccent));
        float px = a.getDimension(1,getResources().getDimension(R.dimen.dp_167));
        int color = a.getColor(0, getResources().getColor(R.color.colorAccent));
        a.recycle();
        // The size and color come from attribute indices 1 and 0, and the size is passed as both
        // of the first two arguments.
        mCurrentPoint = new BreathePoint(px, px, color);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(Math.max(mStrokeWidth,0));
        mPaint.setColor(mBackgroundColor);
        mPaint.setStyle(Paint.Style.STROKE);
        // This clears the anti-alias flag given to the Paint constructor above, so the ring draws
        // without anti-aliasing; the second paint does the same.
        mPaint.setAntiAlias(false);

        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStrokeWidth(Math.max(mStrokeWidth,0));
        mStrokePaint.setColor(mBackgroundFullColor);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setAntiAlias(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(mCurrentPoint!=null){
            float start = mCurrentPoint.getStartStrokeWidth();
            float end = mCurrentPoint.getEndStrokeWidth();
            float current = mCurrentPoint.getCurrentStrokeWidth();
            RectF rectF = new RectF();
            // With a zero current width, the box spans from end - start to start and ignores the
            // stroke width.
            if(mCurrentPoint.getCurrentStrokeWidth()==0){
                rectF.left = end-start;
                rectF.top = end-start;
                rectF.right = start;
                rectF.bottom = start;
            }else{
                // temp reduces to current - start, so the box runs from end - current + stroke to
                // current - stroke. For example, start 100, end 120, current 110 and stroke 4 give
                // a box from 14 to 106.
                float temp = end - start - (end - current);
                rectF.left = end-start-temp + Math.max(mStrokeWidth,0);
                rectF.top = end-start-temp + Math.max(mStrokeWidth,0);
                rectF.right = start+temp - Math.max(mStrokeWidth,0);
                rectF.bottom = start+temp - Math.max(mStrokeWidth,0);
            }
            // Angle 270 is the top of the oval on an Android canvas, and a sweep of 360 closes the
            // ring.
            canvas.drawArc(rectF,270,360,false,mPaint);
            if(mStrokePrecess>0){
                // Progress 25 sweeps 0.25 * 360 = 90 degrees clockwise from the top.
                canvas.drawArc(rectF,270,(mStrokePrecess *1.0f/100f) * 360,false,mStrokePaint);
            }

        }

    }

    public void setPoint(BreathePoint point) {
        this.mCurrentPoint = point;
        invalidate();
    }

    /**
     * Clamps the value to 0..100 but does not call invalidate, so the new value appears on the
     * next redraw, such as one triggered by setPoint.
     */
    public void updatePrecess(int precess){
        if(precess<0) precess = 0;
        if(precess>100) precess = 100;
        mStrokePrecess = precess;
    }

    public int getCurrentPadding() {
        return mCurrentPadding;
    }

    public void setCurrentPadding(int mCurrentPadding) {
        this.mCurrentPadding = mCurrentPadding;
    }

}
