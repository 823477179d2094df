/*
 * Draws one unfilled ring whose bounding box comes from a BreathePoint's start, end and current
 * widths. It uses a single paint whose color and stroke width come from styled attributes.
 * setPoint replaces the point and redraws, while setStrokeWidth updates the paint but waits for
 * the next redraw.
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

public class LoadingView extends View {

    private Paint mPaint;

    private int mCurrentPadding = 0;

    private BreathePoint mCurrentPoint;

    private float mStrokeWidth = SizeUtils.dp2px(3f);

    private int mBackgroundColor =getResources().getColor(R.color.colorPrimary);

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingViewStyle);
        // Index 1 is the stroke width (fallback 2dp) and index 0 the color; the 3dp field
        // initializer is overwritten here.
        mStrokeWidth = a.getDimension(1,SizeUtils.dp2px(2f));
        mBackgroundColor = a.getColor(0, getResources().getColor(R.color.colorPrimary));
        a.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(Math.max(mStrokeWidth,0));
        mPaint.setColor(mBackgroundColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(mCurrentPoint!=null){
            float start = mCurrentPoint.getStartStrokeWidth();
            float end = mCurrentPoint.getEndStrokeWidth();
            float current = mCurrentPoint.getCurrentStrokeWidth();
            RectF rectF = new RectF();
            // temp equals current - start, which gives a box from temp to end - temp. For example,
            // start 100, end 120 and current 110 yield a box from 10 to 110.
            float temp = end - start - (end - current);
            rectF.left = temp;
            rectF.top = temp;
            rectF.right = end-temp;
            rectF.bottom = end-temp;
            // A sweep of 360 from angle 270 draws the whole ring, starting at the top.
            canvas.drawArc(rectF,270,360,false,mPaint);
        }

    }

    /**
     * With no point set, onDraw draws nothing, so the ring first appears after this call.
     */
    public void setPoint(BreathePoint point) {
        this.mCurrentPoint = point;
        invalidate();
    }

    public int getCurrentPadding() {
        return mCurrentPadding;
    }

    public void setCurrentPadding(int mCurrentPadding) {
        this.mCurrentPadding = mCurrentPadding;
    }

    public void setStrokeWidth(float mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
        // Guards against a paint that is not yet built. Unlike the constructor, this applies the
        // value as given, without Math.max against zero, and issues no invalidate.
        if(mPaint!=null){
            mPaint.setStrokeWidth(mStrokeWidth);
        }
    }
}
