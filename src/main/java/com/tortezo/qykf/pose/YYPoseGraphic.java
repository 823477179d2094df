/*
 * Draws a YYPose skeleton on the overlay. draw() puts a dot on each landmark present at indices 0
 * to 32, then joins pairs fetched through the pose's named getters into face, torso, arm, hand,
 * leg and foot segments. Null landmarks are skipped both in the dot loop and in drawLine, so a
 * partial pose still draws every dot and complete pair it has. One white linePaint draws every
 * segment, and a null pose draws nothing.
 */
package com.tortezo.qykf.pose;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.tortezo.qykf.pose.model.YY3DPoint;
import com.tortezo.qykf.pose.model.YYPose;
import com.tortezo.qykf.pose.model.YYPoseLandmark;
import com.tortezo.qykf.util.Utils;

public class YYPoseGraphic extends GraphicOverlay.Graphic {

    private final YYPose pose;
    private final Paint linePaint;
    private final Paint dotPaint;
    /**
     * The sizes are in dp, converted once at class load, with the same values PoseGraphic uses.
     */
    private static final float DOT_RADIUS = Utils.dpToPx(4);
    private static final float STROKE_WIDTH = Utils.dpToPx(2);

    public YYPoseGraphic(
            GraphicOverlay overlay,
            YYPose pose) {
        super(overlay);

        // The pose may be null; draw() checks for that instead of the constructor.
        this.pose = pose;
        linePaint = new Paint();
        linePaint.setStrokeWidth(STROKE_WIDTH);
        linePaint.setColor(Color.WHITE);

        dotPaint = new Paint();
        dotPaint.setStrokeWidth(STROKE_WIDTH);
        dotPaint.setColor(Color.parseColor("#8AA0E6"));
    }

    @Override
    public void draw(Canvas canvas) {
        // A null pose leaves the canvas untouched; without this check, every getter call below
        // would throw a NullPointerException.
        if (pose == null) {
            return;
        }
        // Draw all the points
        for (int i = 0; i < 33; i++) {
            // Indices 0 through 32 give 33 slots. A slot that returns null is skipped, because
            // drawPoint uses the landmark without checking it.
            YYPoseLandmark curLandmark = pose.get(i);
            if (curLandmark == null) {
                continue;
            }
            drawPoint(canvas, curLandmark, dotPaint);
        }

        // These calls pass landmarks to drawLine without a null check; drawLine skips a
        // segment when either landmark is missing.
        drawLine(canvas, pose.getNose(), pose.getLeftEyeInner(), linePaint);
        drawLine(canvas, pose.getLeftEyeInner(), pose.getLeftEye(), linePaint);
        drawLine(canvas, pose.getLeftEye(), pose.getLeftEyeOuter(), linePaint);
        drawLine(canvas, pose.getLeftEyeOuter(), pose.getLeftEar(), linePaint);

        drawLine(canvas, pose.getNose(), pose.getRightEyeInner(), linePaint);
        drawLine(canvas, pose.getRightEyeInner(), pose.getRightEye(), linePaint);
        drawLine(canvas, pose.getRightEye(), pose.getRightEyeOuter(), linePaint);
        drawLine(canvas, pose.getRightEyeOuter(), pose.getRightEar(), linePaint);

        drawLine(canvas, pose.getMouthLeft(), pose.getMouthRight(), linePaint);

        // The shoulder and hip bars, together with the shoulder-to-hip segments below, close the
        // torso.
        drawLine(canvas, pose.getLeftShoulder(), pose.getRightShoulder(), linePaint);

        drawLine(canvas, pose.getLeftHip(), pose.getRightHip(), linePaint);

        // Left body
        drawLine(canvas, pose.getLeftShoulder(), pose.getLeftElbow(), linePaint);
        drawLine(canvas, pose.getLeftElbow(), pose.getLeftWrist(), linePaint);
        drawLine(canvas, pose.getLeftShoulder(), pose.getLeftHip(), linePaint);
        drawLine(canvas, pose.getLeftHip(), pose.getLeftKnee(), linePaint);
        drawLine(canvas, pose.getLeftKnee(), pose.getLeftAnkle(), linePaint);
        // The wrist fans out to thumb, pinky and index, and index joins pinky, so each hand forms
        // a small triangle plus a thumb stroke.
        drawLine(canvas, pose.getLeftWrist(), pose.getLeftThumb(), linePaint);
        drawLine(canvas, pose.getLeftWrist(), pose.getLeftPinkyFinger(), linePaint);
        drawLine(canvas, pose.getLeftWrist(), pose.getLeftIndexFinger(), linePaint);
        drawLine(canvas, pose.getLeftIndexFinger(), pose.getLeftPinkyFinger(), linePaint);
        // Ankle, heel and toe are joined pairwise into a foot triangle.
        drawLine(canvas, pose.getLeftAnkle(), pose.getLeftHeel(), linePaint);
        drawLine(canvas, pose.getLeftHeel(), pose.getLeftToe(), linePaint);
        drawLine(canvas, pose.getLeftAnkle(), pose.getLeftToe(), linePaint);

        // Right body
        drawLine(canvas, pose.getRightShoulder(), pose.getRightElbow(), linePaint);
        // The right arm and leg repeat the left-side pattern segment for segment, all in
        // linePaint.
        drawLine(canvas, pose.getRightElbow(), pose.getRightWrist(), linePaint);
        drawLine(canvas, pose.getRightShoulder(), pose.getRightHip(), linePaint);
        drawLine(canvas, pose.getRightHip(), pose.getRightKnee(), linePaint);
        drawLine(canvas, pose.getRightKnee(), pose.getRightAnkle(), linePaint);
        drawLine(canvas, pose.getRightWrist(), pose.getRightThumb(), linePaint);
        drawLine(canvas, pose.getRightWrist(), pose.getRightPinkyFinger(), linePaint);
        drawLine(canvas, pose.getRightWrist(), pose.getRightIndexFinger(), linePaint);
        drawLine(canvas, pose.getRightIndexFinger(), pose.getRightPinkyFinger(), linePaint);
        drawLine(canvas, pose.getRightAnkle(), pose.getRightHeel(), linePaint);
        drawLine(canvas, pose.getRightHeel(), pose.getRightToe(), linePaint);
        drawLine(canvas, pose.getRightAnkle(), pose.getRightToe(), linePaint);

    }

    /**
     * The dot loop in draw() is the only caller and filters out null landmarks first; the
     * landmark's position must also be non-null.
     */
    void drawPoint(Canvas canvas, YYPoseLandmark landmark, Paint paint) {
        YY3DPoint point = landmark.getPosition();
        canvas.drawCircle(translateX(point.getX()), translateY(point.getY()), DOT_RADIUS, paint);
    }

    /**
     * A null landmark draws nothing; a non-null landmark must have a position, since both are
     * dereferenced before anything is drawn.
     */
    void drawLine(Canvas canvas, YYPoseLandmark startLandmark, YYPoseLandmark endLandmark, Paint paint) {
        if (startLandmark == null || endLandmark == null) {
            return;
        }
        YY3DPoint start = startLandmark.getPosition();
        YY3DPoint end = endLandmark.getPosition();

        // Only x and y are used, and both ends go through the same translation as drawPoint, so
        // segments meet the dots.
        canvas.drawLine(
                translateX(start.getX()),
                translateY(start.getY()),
                translateX(end.getX()),
                translateY(end.getY()),
                paint);
    }

}
