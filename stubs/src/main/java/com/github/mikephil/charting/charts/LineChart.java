/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a line chart that
 * draws each data set as a polyline over a plot area inside the view-port offsets, with optional
 * grid, axis lines and labels, point circles, value texts and a legend. animateX reveals the lines
 * from left to right. A tap (when touch is on) selects the nearest point and tells the listener.
 * There is no panning or zooming: the drag/scale/pinch settings are only kept.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Each frame rebuilds the axis ranges from the data and the setters' state and maps values into
 * the content rectangle, and select uses the same mapping to match taps; the description is never
 * drawn here, whereas MPAndroidChart draws its description text in the lower right corner by
 * default.
 */
public class LineChart extends View {
    private static final int LABEL_COUNT = 6;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF content = new RectF();
    private final float density;

    private LineData data;
    private OnChartValueSelectedListener selectedListener;
    private Highlight highlight;
    private float[] offsets;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom = false;
    private boolean highlightPerDragEnabled = true;
    private boolean drawGridBackground = false;
    private float dragDecelerationFrictionCoef = 0.9f;
    /** How much of the x range is drawn, 0..1 (animateX). */
    private float phaseX = 1f;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectedListener = listener;
    }

    /** Fixed space (in px) between the view's edges and the plot area. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlight = null;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = coef;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    /** Whether moving a finger over the chart moves the selection along. */
    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    /** Reveals the lines from left to right over durationMillis. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    // ---- drawing ----

    private float px(float dp) {
        return dp * density;
    }

    private boolean hasData() {
        if (data == null) return false;
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.getEntries().isEmpty()) return true;
        }
        return false;
    }

    /** {min, max} of the axis: the set bounds, else the data's (on that axis, for a y axis). */
    private float[] range(AxisBase axis, YAxis.AxisDependency side) {
        float min = Float.POSITIVE_INFINITY, max = Float.NEGATIVE_INFINITY;
        for (ILineDataSet set : data.getDataSets()) {
            if (side != null && set.getAxisDependency() != side) continue;
            for (Entry e : set.getEntries()) {
                float v = side == null ? e.getX() : e.getY();
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        if (min > max) { min = 0; max = 1; }
        if (!Float.isNaN(axis.getAxisMinimum())) min = axis.getAxisMinimum();
        if (!Float.isNaN(axis.getAxisMaximum())) max = axis.getAxisMaximum();
        if (max == min) max = min + 1;
        return new float[]{min, max};
    }

    private YAxis axisOf(ILineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    private float toX(float x, float[] xr) {
        return content.left + (x - xr[0]) / (xr[1] - xr[0]) * content.width();
    }

    private float toY(float y, float[] yr) {
        return content.bottom - (y - yr[0]) / (yr[1] - yr[0]) * content.height();
    }

    /** The values where the axis has a label (and a grid line): LABEL_COUNT of them, at least 1 apart with granularity. */
    private float[] labelValues(AxisBase axis, float[] r) {
        float step = (r[1] - r[0]) / (LABEL_COUNT - 1);
        if (axis.isGranularityEnabled()) step = Math.max(1f, step);
        int n = (int) Math.floor((r[1] - r[0]) / step + 0.01f) + 1;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) values[i] = r[0] + i * step;
        return values;
    }

    private static String format(float v) {
        return v == Math.round(v) ? String.valueOf(Math.round(v)) : String.format(java.util.Locale.US, "%.1f", v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] o = offsets != null ? offsets : new float[]{px(15), px(15), px(15), px(15)};
        content.set(o[0], o[1], getWidth() - o[2], getHeight() - o[3]);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        // With no data this stub leaves the view blank apart from the grid background, whereas
        // MPAndroidChart shows its no-data text in the middle of the view when no data is set.
        if (!hasData() || content.width() <= 0 || content.height() <= 0) {
            return;
        }
        float[] xr = range(xAxis, null);
        // The y ranges here run exactly from the lowest to the highest value, while MPAndroidChart
        // by default adds 10% of the range as space above and below on each y axis.
        float[] leftR = range(axisLeft, YAxis.AxisDependency.LEFT);
        float[] rightR = range(axisRight, YAxis.AxisDependency.RIGHT);

        drawAxes(canvas, xr, leftR, rightR);

        float revealTo = xr[0] + (xr[1] - xr[0]) * phaseX;
        List<ILineDataSet> sets = data.getDataSets();
        for (ILineDataSet set : sets) {
            float[] yr = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? rightR : leftR;
            path.reset();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                if (e.getX() > revealTo) break;
                float x = toX(e.getX(), xr), y = toY(e.getY(), yr);
                if (first) path.moveTo(x, y); else path.lineTo(x, y);
                first = false;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(px(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(px(data.getValueTextSize()));
            for (Entry e : set.getEntries()) {
                if (e.getX() > revealTo) break;
                float x = toX(e.getX(), xr), y = toY(e.getY(), yr);
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, px(set.getCircleRadius()), paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, px(set.getCircleRadius()) / 2, paint);
                    }
                }
                paint.setColor(data.getValueTextColor());
                canvas.drawText(format(e.getY()), x, y - px(4), paint);
            }
        }

        // Only a vertical line marks the selection here, while MPAndroidChart's line data sets
        // draw both a vertical and a horizontal highlight line by default.
        if (highlight != null && highlight.getDataSetIndex() < sets.size()) {
            ILineDataSet set = sets.get(highlight.getDataSetIndex());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(px(1));
            paint.setColor(set.getHighLightColor());
            float x = toX(highlight.getX(), xr);
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        drawLegend(canvas);
    }

    private void drawAxes(Canvas canvas, float[] xr, float[] leftR, float[] rightR) {
        paint.setStrokeWidth(px(1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        if (xAxis.isEnabled()) {
            for (float v : labelValues(xAxis, xr)) {
                float x = toX(v, xr);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
                // The x labels sit below the plot area here, whereas MPAndroidChart's XAxis
                // defaults to the top position.
                drawLabel(canvas, xAxis, format(v), x, content.bottom + px(xAxis.getTextSize()) + px(2), Paint.Align.CENTER);
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) continue;
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            float[] yr = left ? leftR : rightR;
            for (float v : labelValues(axis, yr)) {
                float y = toY(v, yr);
                if (axis.isDrawGridLinesEnabled()) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
                // The y labels are drawn just inside the plot area here, whereas MPAndroidChart
                // places them outside the chart by default.
                drawLabel(canvas, axis, format(v), left ? content.left + px(2) : content.right - px(2), y,
                        left ? Paint.Align.LEFT : Paint.Align.RIGHT);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            if (axis.isDrawAxisLineEnabled()) {
                float x = left ? content.left : content.right;
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (axis.isDrawZeroLineEnabled() && yr[0] <= 0 && yr[1] >= 0) {
                float y = toY(0, yr);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
    }

    private void drawLabel(Canvas canvas, AxisBase axis, String text, float x, float y, Paint.Align align) {
        if (axis.getTextSize() <= 0) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(px(axis.getTextSize()));
        paint.setTextAlign(align);
        canvas.drawText(text, x, y, paint);
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled() || legend.getTextSize() <= 0) return;
        float size = px(legend.getTextSize());
        float form = legend.getForm() == Legend.LegendForm.NONE ? 0 : size;
        RectF area = legend.isDrawInsideEnabled() ? content : new RectF(0, 0, getWidth(), getHeight());
        boolean horizontal = legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);
        float total = 0;
        int count = 0;
        for (ILineDataSet set : data.getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.isEmpty()) continue;
            float w = form + px(4) + paint.measureText(label) + px(8);
            total = horizontal ? total + w : Math.max(total, w);
            count++;
        }
        float height = horizontal ? size * 1.5f : size * 1.5f * count;
        float x;
        switch (legend.getHorizontalAlignment()) {
            case CENTER: x = area.centerX() - total / 2; break;
            case RIGHT: x = area.right - total; break;
            default: x = area.left;
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP: y = area.top; break;
            case CENTER: y = area.centerY() - height / 2; break;
            default: y = area.bottom - height;
        }
        for (ILineDataSet set : data.getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.isEmpty()) continue;
            float cy = y + size * 0.75f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            switch (legend.getForm()) {
                case CIRCLE: canvas.drawCircle(x + form / 2, cy, form / 2, paint); break;
                case LINE: canvas.drawRect(x, cy - px(1), x + form, cy + px(1), paint); break;
                case SQUARE: canvas.drawRect(x, cy - form / 2, x + form, cy + form / 2, paint); break;
                default: break;
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x + form + px(4), cy + size / 3, paint);
            float w = form + px(4) + paint.measureText(label) + px(8);
            if (horizontal) x += w; else y += size * 1.5f;
        }
    }

    // ---- selection ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP
                || (action == MotionEvent.ACTION_MOVE && highlightPerDragEnabled)) {
            select(event.getX(), event.getY());
        }
        return true;
    }

    /** Selects the point nearest (x, y), if one is within 20dp, and tells the listener. */
    private void select(float x, float y) {
        float[] xr = range(xAxis, null);
        Entry best = null;
        int bestSet = -1;
        // Only a point within 20dp of the finger can be selected here, while MPAndroidChart's
        // default maximum highlight distance is 500dp.
        float bestDist = px(20);
        List<ILineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            ILineDataSet set = sets.get(i);
            float[] yr = range(axisOf(set), set.getAxisDependency());
            for (Entry e : set.getEntries()) {
                float d = (float) Math.hypot(toX(e.getX(), xr) - x, toY(e.getY(), yr) - y);
                if (d < bestDist) {
                    bestDist = d;
                    best = e;
                    bestSet = i;
                }
            }
        }
        if (best == null) {
            highlight = null;
            if (selectedListener != null) selectedListener.onNothingSelected();
        } else {
            highlight = new Highlight(best.getX(), best.getY(), bestSet);
            if (selectedListener != null) selectedListener.onValueSelected(best, highlight);
        }
        invalidate();
    }
}
