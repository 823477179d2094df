/*
 * Renders one ML Kit Pose onto a GraphicOverlay as a skeleton. draw() first puts a dot on every
 * landmark the pose reports, then looks up named landmarks and joins them with segments for the
 * face, the shoulder and hip bars, both arms with hand points, and both legs with feet. drawPoint
 * and drawLine place each landmark through the inherited translateX and translateY, using only its
 * x and y. Paints and sizes are fixed in the constructor, so segments come out white and dots
 * share one fixed color. maybeUpdatePaintColor maps a depth value to a red-to-blue tint when z
 * visualization is enabled.
 */
package com.tortezo.qykf.pose;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.common.primitives.Ints;
import com.google.mlkit.vision.common.PointF3D;
import com.google.mlkit.vision.pose.Pose;
import com.google.mlkit.vision.pose.PoseLandmark;
import com.tortezo.aitrain.ai.mlkit.GraphicOverlay;
import com.tortezo.qykf.util.Utils;

import java.util.List;

public class PoseGraphic extends GraphicOverlay.Graphic {

    /**
     * Text sizes are raw pixel values, unlike the dot radius and stroke width, which are converted
     * from dp.
     */
    private static final float IN_FRAME_LIKELIHOOD_TEXT_SIZE = 30.0f;
    private static final float POSE_CLASSIFICATION_TEXT_SIZE = 60.0f;

    private final Pose pose;
    private final boolean showInFrameLikelihood;
    private final boolean visualizeZ;
    private final boolean rescaleZForVisualization;
    /**
     * Read only by the rescale branch of maybeUpdatePaintColor, where they are scaled and become
     * the lower and upper depth bounds.
     */
    private float zMin = Float.MAX_VALUE;
    private float zMax = Float.MIN_VALUE;
    private final List<String> poseClassification;

    private final Paint classificationTextPaint;
    private final Paint leftPaint;
    private final Paint rightPaint;
    private final Paint whitePaint;
    private final Paint dotPaint;

    /**
     * Given in dp and converted to pixels once, when the class is loaded, so every instance shares
     * the same sizes.
     */
    private static final float DOT_RADIUS = Utils.dpToPx(4);
    private static final float STROKE_WIDTH = Utils.dpToPx(2);

    public PoseGraphic(
            GraphicOverlay overlay,
            Pose pose,
            boolean showInFrameLikelihood,
            boolean visualizeZ,
            boolean rescaleZForVisualization,
            List<String> poseClassification) {
        super(overlay);

        this.pose = pose;
        this.showInFrameLikelihood = showInFrameLikelihood;
        this.visualizeZ = visualizeZ;
        this.rescaleZForVisualization = rescaleZForVisualization;
        this.poseClassification = poseClassification;
        classificationTextPaint = new Paint();
        classificationTextPaint.setColor(Color.WHITE);
        classificationTextPaint.setTextSize(POSE_CLASSIFICATION_TEXT_SIZE);
        // A black shadow of radius 5 with no offset gives the white text a dark edge against light
        // parts of the image.
        classificationTextPaint.setShadowLayer(5.0f, 0f, 0f, Color.BLACK);

        whitePaint = new Paint();
        whitePaint.setStrokeWidth(STROKE_WIDTH);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setTextSize(IN_FRAME_LIKELIHOOD_TEXT_SIZE);
        // leftPaint and rightPaint are separate objects, so one side's limb color can change
        // without affecting whitePaint, which also draws the face and the cross bars.
        leftPaint = new Paint();
        leftPaint.setStrokeWidth(STROKE_WIDTH);
        leftPaint.setColor(Color.WHITE);
        rightPaint = new Paint();
        rightPaint.setStrokeWidth(STROKE_WIDTH);
        rightPaint.setColor(Color.WHITE);

        dotPaint = new Paint();
        dotPaint.setStrokeWidth(STROKE_WIDTH);
        dotPaint.setColor(Color.parseColor("#8AA0E6"));

    }

    @Override
    public void draw(Canvas canvas) {
        List<PoseLandmark> landmarks = pose.getAllPoseLandmarks();
        // An empty landmark list means there is nothing to draw, so none of the named lookups
        // below run.
        if (landmarks.isEmpty()) {
            return;
        }
        // Draw all the points
        for (PoseLandmark landmark : landmarks) {
            // Dots are drawn before any segment, and the canvas paints in call order, so the lines
            // end up on top of the dots.
            drawPoint(canvas, landmark, dotPaint);
        }

        // Each named landmark is fetched once and reused by every segment touching it; for
        // example, the left wrist anchors four segments.
        PoseLandmark nose = pose.getPoseLandmark(PoseLandmark.NOSE);

        PoseLandmark lefts = pose.getPoseLandmark(PoseLandmark.LEFT_SHOULDER);
        PoseLandmark rights = pose.getPoseLandmark(PoseLandmark.RIGHT_SHOULDER);

        PoseLandmark lefte = pose.getPoseLandmark(PoseLandmark.LEFT_ELBOW);
        PoseLandmark righte = pose.getPoseLandmark(PoseLandmark.RIGHT_ELBOW);

        PoseLandmark leftw = pose.getPoseLandmark(PoseLandmark.LEFT_WRIST);
        PoseLandmark rightw = pose.getPoseLandmark(PoseLandmark.RIGHT_WRIST);

        PoseLandmark lefth = pose.getPoseLandmark(PoseLandmark.LEFT_HIP);
        PoseLandmark righth = pose.getPoseLandmark(PoseLandmark.RIGHT_HIP);

        PoseLandmark leftk = pose.getPoseLandmark(PoseLandmark.LEFT_KNEE);
        PoseLandmark rightk = pose.getPoseLandmark(PoseLandmark.RIGHT_KNEE);

        PoseLandmark lefta = pose.getPoseLandmark(PoseLandmark.LEFT_ANKLE);
        PoseLandmark righta = pose.getPoseLandmark(PoseLandmark.RIGHT_ANKLE);

        PoseLandmark leftp = pose.getPoseLandmark(PoseLandmark.LEFT_PINKY);
        PoseLandmark rightp = pose.getPoseLandmark(PoseLandmark.RIGHT_PINKY);

        PoseLandmark lefti = pose.getPoseLandmark(PoseLandmark.LEFT_INDEX);
        PoseLandmark righti = pose.getPoseLandmark(PoseLandmark.RIGHT_INDEX);

        PoseLandmark lefth1 = pose.getPoseLandmark(PoseLandmark.LEFT_THUMB);
        PoseLandmark righth1 = pose.getPoseLandmark(PoseLandmark.RIGHT_THUMB);

        PoseLandmark leftf = pose.getPoseLandmark(PoseLandmark.LEFT_HEEL);
        PoseLandmark rightf = pose.getPoseLandmark(PoseLandmark.RIGHT_HEEL);

        PoseLandmark lefte1 = pose.getPoseLandmark(PoseLandmark.LEFT_EYE);
        PoseLandmark righte1 = pose.getPoseLandmark(PoseLandmark.RIGHT_EYE);
        PoseLandmark lefte2 = pose.getPoseLandmark(PoseLandmark.LEFT_EYE_INNER);
        PoseLandmark righte2 = pose.getPoseLandmark(PoseLandmark.RIGHT_EYE_INNER);

        PoseLandmark leftf1 = pose.getPoseLandmark(PoseLandmark.LEFT_FOOT_INDEX);
        PoseLandmark rightf1 = pose.getPoseLandmark(PoseLandmark.RIGHT_FOOT_INDEX);

        PoseLandmark lefte3 = pose.getPoseLandmark(PoseLandmark.LEFT_EAR);
        PoseLandmark righte3 = pose.getPoseLandmark(PoseLandmark.RIGHT_EAR);

        PoseLandmark lefte4 = pose.getPoseLandmark(PoseLandmark.LEFT_EYE_OUTER);
        PoseLandmark righte4 = pose.getPoseLandmark(PoseLandmark.RIGHT_EYE_OUTER);

        PoseLandmark leftm = pose.getPoseLandmark(PoseLandmark.LEFT_MOUTH);
        PoseLandmark rightm = pose.getPoseLandmark(PoseLandmark.RIGHT_MOUTH);

        // Face: on each side, a chain runs from the nose through the inner eye, eye and outer eye
        // to the ear, followed by a single mouth segment.
        drawLine(canvas, nose, lefte2, whitePaint);
        drawLine(canvas, lefte2, lefte1, whitePaint);
        drawLine(canvas, lefte1, lefte4, whitePaint);
        drawLine(canvas, lefte4, lefte3, whitePaint);

        drawLine(canvas, nose, righte2, whitePaint);
        drawLine(canvas, righte2, righte1, whitePaint);
        drawLine(canvas, righte1, righte4, whitePaint);
        drawLine(canvas, righte4, righte3, whitePaint);

        drawLine(canvas, leftm, rightm, whitePaint);

        // The shoulder and hip bars, together with the shoulder-to-hip segments below, close the
        // torso into a quadrilateral.
        drawLine(canvas, lefts, rights, whitePaint);

        drawLine(canvas, lefth, righth, whitePaint);

        // Left arm and leg first, then the hand and foot: the wrist fans out to thumb, pinky and
        // index with index joined to pinky, and ankle, heel and foot index form a triangle.
        drawLine(canvas, lefts, lefte, leftPaint);
        drawLine(canvas, lefte, leftw, leftPaint);
        drawLine(canvas, lefts, lefth, leftPaint);
        drawLine(canvas, lefth, leftk, leftPaint);
        drawLine(canvas, leftk, lefta, leftPaint);
        drawLine(canvas, leftw, lefth1, leftPaint);
        drawLine(canvas, leftw, leftp, leftPaint);
        drawLine(canvas, leftw, lefti, leftPaint);
        drawLine(canvas, lefti, leftp, leftPaint);
        drawLine(canvas, lefta, leftf, leftPaint);
        drawLine(canvas, leftf, leftf1, leftPaint);
        drawLine(canvas, lefta, leftf1, leftPaint);

        // The right side mirrors the left segment for segment, in the same order, using
        // rightPaint.
        drawLine(canvas, rights, righte, rightPaint);
        drawLine(canvas, righte, rightw, rightPaint);
        drawLine(canvas, rights, righth, rightPaint);
        drawLine(canvas, righth, rightk, rightPaint);
        drawLine(canvas, rightk, righta, rightPaint);
        drawLine(canvas, rightw, righth1, rightPaint);
        drawLine(canvas, rightw, rightp, rightPaint);
        drawLine(canvas, rightw, righti, rightPaint);
        drawLine(canvas, righti, rightp, rightPaint);
        drawLine(canvas, righta, rightf, rightPaint);
        drawLine(canvas, rightf, rightf1, rightPaint);
        drawLine(canvas, righta, rightf1, rightPaint);
    }

    /**
     * Only x and y of the 3D position are used; z plays no part in where the dot lands.
     */
    void drawPoint(Canvas canvas, PoseLandmark landmark, Paint paint) {
        PointF3D point = landmark.getPosition3D();
        canvas.drawCircle(translateX(point.getX()), translateY(point.getY()), DOT_RADIUS, paint);
    }

    /**
     * Both endpoints go through the same translate calls as drawPoint, so segment ends meet the
     * dots exactly.
     */
    void drawLine(Canvas canvas, PoseLandmark startLandmark, PoseLandmark endLandmark, Paint paint) {
        PointF3D start = startLandmark.getPosition3D();
        PointF3D end = endLandmark.getPosition3D();

        canvas.drawLine(
                translateX(start.getX()),
                translateY(start.getY()),
                translateX(end.getX()),
                translateY(end.getY()),
                paint);
    }

    /**
     * When visualizeZ is set, tints the paint by depth. Negative scaled z shades toward red and
     * non-negative toward blue, with strength set by z over the matching bound. Example: a canvas
     * 1080 wide without rescaling gives bounds -1080 and 1080. A scaled z of -540 gives v = 127,
     * then 255 - 127 = 128, so ARGB (255, 255, 128, 128). A scaled z of 270 gives v = 63, then
     * 192, so ARGB (255, 192, 192, 255).
     */
    private void maybeUpdatePaintColor(Paint paint, Canvas canvas, float zInImagePixel) {
        if (!visualizeZ) {
            return;
        }

        float zLowerBoundInScaledPixel, zUpperBoundInScaledPixel;
        if (rescaleZForVisualization) {
            // Capping the bounds at -0.001 and 0.001 keeps each strictly on its own side of zero,
            // so the divisions below never divide by zero or flip sign.
            zLowerBoundInScaledPixel = Math.min(-0.001f, scale(zMin));
            zUpperBoundInScaledPixel = Math.max(0.001f, scale(zMax));
        } else {
            // By default, assume the range of z is [-canvasWidth, canvasWidth].
            zLowerBoundInScaledPixel = -1.0f * canvas.getWidth();
            zUpperBoundInScaledPixel = 1.0f * canvas.getWidth();
        }

        float zInScaledPixel = scale(zInImagePixel);

        if (zInScaledPixel < 0) {
            // Sets up the R, G, B components of the color based on z value.
            int v = (int) (zInScaledPixel / zLowerBoundInScaledPixel * 255);
            // Ratios past the bound are clamped, so a z beyond it gets v = 0, the fully saturated
            // color; a z of exactly 0 takes the other branch with v = 255, which is white.
            v = 255 - Ints.constrainToRange(v, 0, 255);
            paint.setARGB(255, 255, v, v);
        } else {
            int v = (int) (zInScaledPixel / zUpperBoundInScaledPixel * 255);
            v = 255 - Ints.constrainToRange(v, 0, 255);
            paint.setARGB(255, v, v, 255);
        }
    }
}
