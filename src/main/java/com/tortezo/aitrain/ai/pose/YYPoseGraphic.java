/*
 * Draws one tracked pose on a GraphicOverlay: a dot for each shown landmark, a line for each pair
 * in the pose's point-line relationship list, and then an optional progress arc. Callers push a
 * new pose through setNeedDisplayPose, which stores it, forwards it to the ActionProgressBar and
 * schedules a redraw. draw later reads that stored pose. Landmarks in the pose's error list turn
 * red. The progress bar's training angle range picks the colour of the non-error lines and of the
 * arc.
 */
package com.tortezo.aitrain.ai.pose;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.tortezo.aitrain.ai.bean.ActionProgressBar;
import com.tortezo.aitrain.ai.mlkit.GraphicOverlay;
import com.tortezo.aitrain.utils.SizeUtils;

import java.util.List;

public class YYPoseGraphic extends GraphicOverlay.Graphic {

    /**
     * The two radii are drawn on the same centre, the 16dp disc first, so an 8dp solid dot sits
     * inside a translucent ring 8dp wide.
     */
    private static final float INNER_DOT_RADIUS = SizeUtils.dpToPx(8);

    private static final float OUTER_DOT_RADIUS = SizeUtils.dpToPx(16);

    /**
     * Stroke width only matters for the line paints. The dot paints keep Paint's default fill
     * style, so circles are filled whatever this value is.
     */
    private static final float STROKE_WIDTH = SizeUtils.dpToPx(5);

    private final GraphicOverlay graphicOverlay;

    private final ActionProgressBar progressBar;

    /**
     * Null until the first setNeedDisplayPose, and draw does nothing while it is null.
     */
    private YYPose pose;

    private Paint innerDotPaint;

    private Paint outerDotPaint;

    private Paint errorInnerDotPaint;

    private Paint errorOuterDotPaint;

    private Paint reachLinePaint;

    private Paint notReachLinePaint;

    private Paint errorLinePaint;

    /**
     * progressBar may be null. Every progress-bar path below checks for that, so the graphic can
     * also draw only the skeleton.
     */
    public YYPoseGraphic(GraphicOverlay overlay, ActionProgressBar progressBar) {
        super(overlay);
        graphicOverlay = overlay;
        this.progressBar = progressBar;
        initPaint();
    }

    /**
     * Paints are built once here and reused on every frame, so draw allocates nothing.
     */
    private void initPaint() {
        innerDotPaint = new Paint();
        innerDotPaint.setStrokeWidth(STROKE_WIDTH);
        innerDotPaint.setColor(Color.parseColor("#FFFFFF"));
        outerDotPaint = new Paint();
        outerDotPaint.setStrokeWidth(STROKE_WIDTH);
        // An alpha of 66 out of 255 makes the normal ring about a quarter opaque.
        outerDotPaint.setColor(Color.argb(66, 255, 255, 255));
        errorInnerDotPaint = new Paint();
        errorInnerDotPaint.setStrokeWidth(STROKE_WIDTH);
        errorInnerDotPaint.setColor(Color.parseColor("#E4361D"));
        errorOuterDotPaint = new Paint();
        errorOuterDotPaint.setStrokeWidth(STROKE_WIDTH);
        // A half-opaque red (128 of 255). Besides the error ring, drawProgressBar also uses it for
        // the arc when the training angle range is 2.
        errorOuterDotPaint.setColor(Color.argb(128, 255, 0, 0));
        reachLinePaint = new Paint();
        reachLinePaint.setStrokeWidth(STROKE_WIDTH);
        // Round caps and joins make the segments that meet at a landmark look joined instead of
        // showing square ends.
        reachLinePaint.setStrokeCap(Paint.Cap.ROUND);
        reachLinePaint.setStrokeJoin(Paint.Join.ROUND);
        reachLinePaint.setColor(Color.parseColor("#00FF00"));
        notReachLinePaint = new Paint();
        notReachLinePaint.setStrokeWidth(STROKE_WIDTH);
        notReachLinePaint.setStrokeCap(Paint.Cap.ROUND);
        notReachLinePaint.setStrokeJoin(Paint.Join.ROUND);
        notReachLinePaint.setColor(Color.parseColor("#8AA0E6"));
        errorLinePaint = new Paint();
        errorLinePaint.setStrokeWidth(STROKE_WIDTH);
        errorLinePaint.setStrokeCap(Paint.Cap.ROUND);
        errorLinePaint.setStrokeJoin(Paint.Join.ROUND);
        errorLinePaint.setColor(Color.parseColor("#E4361D"));
    }

    public YYPose getPose() {
        return pose;
    }

    /**
     * The bar is updated before postInvalidate, so the next draw sees the new pose and the bar's
     * new state together.
     */
    public void setNeedDisplayPose(YYPose pose, String actionPromptString) {
        this.pose = pose;
        if (progressBar != null) {
            progressBar.updatePose(this, pose, actionPromptString);
        }

        postInvalidate();
    }

    /**
     * Invalidates only when the flag really changes, so repeated calls with the same value cause
     * no extra redraws. Without a progress bar the call does nothing.
     */
    public void setDrawProgressBar(boolean drawProgressBar) {
        if (progressBar == null) {
            return;
        }

        if (drawProgressBar != progressBar.isShouldDrawProgressBar()) {
            progressBar.setShouldDrawProgressBar(drawProgressBar);
            postInvalidate();
        }
    }

    public GraphicOverlay getGraphicOverlay() {
        return graphicOverlay;
    }

    /**
     * Layers are painted in order: dots, then lines over them, then the progress arc on top.
     */
    @Override
    public void draw(Canvas canvas) {
        if (pose == null) {
            return;
        }

        List<Integer> errorPoints = pose.getPoseErrorDisplayPoints();
        for (int i = 0; i < pose.getShowPoints().size(); i++) {
            Integer code = pose.getShowPoints().get(i);
            YYPoint position = pose.position(code);

            // Uses a linear List.contains for each landmark, so the cost grows with the product of
            // shown points and error points.
            if (errorPoints.contains(code)) {
                drawErrorPoint(canvas, position);
            } else {
                drawNormalPoint(canvas, position);
            }
        }

        // A line is red only when both of its endpoints are errors; one bad endpoint falls through
        // to the other cases. When the bar is shown with range 1, every non-error line turns green
        // at once, not just the lines near the bar.
        for (Integer[] relation : pose.pointLineRelationshipList) {
            YYPoint start = pose.position(relation[0]);
            YYPoint end = pose.position(relation[1]);

            if (errorPoints.contains(relation[0]) && errorPoints.contains(relation[1])) {
                drawErrorLine(canvas, start, end);
            } else if (progressBar != null && progressBar.isShouldDrawProgressBar() && progressBar.getTrainingAngleRange() == 1) {
                drawReachLine(canvas, start, end);
            } else {
                drawNotReachLine(canvas, start, end);
            }
        }

        drawProgressBar(canvas);
    }

    /**
     * Draws a filled pie slice (useCenter is true) from the bar's centre. Its sweep is end minus
     * start, so start -90 and end 0 fill a quarter circle clockwise from the top. The centre
     * coordinates go to the canvas as stored, without the translateX/translateY step that points
     * and lines use.
     */
    public void drawProgressBar(Canvas canvas) {
        if (progressBar != null && progressBar.isShouldDrawProgressBar()) {
            if (progressBar.getCenterPoint() != null) {

                YYPoint point = progressBar.getCenterPoint();

                float drawRadius = progressBar.getRadius();
                float startAngle = progressBar.getStartAngle();
                float sweepAngle = progressBar.getEndAngle() - progressBar.getStartAngle();

                if (progressBar.getTrainingAngleRange() == 2) {
                    // Range 2 uses the translucent red, range 1 the green line paint, and any
                    // other value the blue-grey not-reached paint.
                    canvas.drawArc(point.x - drawRadius, point.y - drawRadius, point.x + drawRadius, point.y + drawRadius, startAngle, sweepAngle, true, errorOuterDotPaint);
                } else if (progressBar.getTrainingAngleRange() == 1) {
                    canvas.drawArc(point.x - drawRadius, point.y - drawRadius, point.x + drawRadius, point.y + drawRadius, startAngle, sweepAngle, true, reachLinePaint);
                } else {
                    canvas.drawArc(point.x - drawRadius, point.y - drawRadius, point.x + drawRadius, point.y + drawRadius, startAngle, sweepAngle, true, notReachLinePaint);
                }
            }
        }
    }

    /**
     * Both helpers pass landmark coordinates through the overlay's translateX/translateY before
     * drawing, so YYPoint values stay in the coordinate space the pose was given in.
     */
    void drawPoint(Canvas canvas, YYPoint point, float radius, Paint paint) {
        canvas.drawCircle(translateX(point.getX()), translateY(point.getY()), radius, paint);
    }

    void drawLine(Canvas canvas, YYPoint start, YYPoint end, Paint paint) {
        canvas.drawLine(
                translateX(start.getX()),
                translateY(start.getY()),
                translateX(end.getX()),
                translateY(end.getY()),
                paint);
    }

    /**
     * The ring must be drawn before the inner dot. In the other order the larger translucent disc
     * would cover the dot.
     */
    void drawNormalPoint(Canvas canvas, YYPoint point) {
        drawPoint(canvas, point, OUTER_DOT_RADIUS, outerDotPaint);
        drawPoint(canvas, point, INNER_DOT_RADIUS, innerDotPaint);
    }

    private void drawErrorPoint(Canvas canvas, YYPoint point) {
        drawPoint(canvas, point, OUTER_DOT_RADIUS, errorOuterDotPaint);
        drawPoint(canvas, point, INNER_DOT_RADIUS, errorInnerDotPaint);
    }

    private void drawReachLine(Canvas canvas, YYPoint start, YYPoint end) {
        drawLine(canvas, start, end, reachLinePaint);
    }

    private void drawNotReachLine(Canvas canvas, YYPoint start, YYPoint end) {
        drawLine(canvas, start, end, notReachLinePaint);
    }

    private void drawErrorLine(Canvas canvas, YYPoint start, YYPoint end) {
        drawLine(canvas, start, end, errorLinePaint);
    }
}
