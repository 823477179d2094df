/*
 * Wraps one ML Kit pose result as indexed 3D points and derives from it both a drawable skeleton
 * and posture judgements. The constructors copy ML Kit's 33 landmarks and then build the line list
 * between visible points, and position() is the single lookup every geometric check goes through,
 * adding computed throat, abdomen and head points at indices 33 to 38. The posture checks (lying,
 * frontal, lateral, prone, facing side) combine joint angles from AngleUtil. The screen-fit checks
 * compare point coordinates with the image size, so they are only meaningful after updateImageMeta
 * has been called.
 */
package com.tortezo.aitrain.ai.pose;

import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.mlkit.vision.pose.Pose;
import com.google.mlkit.vision.pose.PoseLandmark;
import com.tortezo.aitrain.ai.bean.ActionPresentation;
import com.tortezo.aitrain.ai.bean.DetectionItem;
import com.tortezo.aitrain.utils.AngleUtil;
import com.tortezo.aitrain.utils.SizeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class YYPose implements Serializable {

    private static final String TAG = "YYPose";
    /**
     * Shared by every instance: built once, on the first call to calculationPointLineRelationship,
     * and then only read; each entry is a pair of point indexes to be joined by a line.
     */
    public static List<Integer[]> allPointLineRelationships;
    private final Pose pose;

    private boolean isImageFlipped;
    private final ActionPresentation.DrawPoints drawPoints;
    private String currentPoseTrainingSide = "any";
    /**
     * Taken from SystemClock.elapsedRealtime() at construction, so it counts from device boot and
     * can only be compared with other values from the same clock.
     */
    private final long timestamp;
    /**
     * Both stay 0 until updateImageMeta is called, and with a width or height of 0 every point
     * fails isPointInScreen.
     */
    private int imageWidth, imageHeight;
    private int rotateAngle = 0;

    /**
     * Holds ML Kit's landmarks at their own indexes, plus throat and abdomen appended at 33 and 34
     * with likelihood 1; position() does not read those two entries but recomputes them.
     */
    private final List<YYPoseLandmark> allPoseLandmarks = new ArrayList<>(35);//涵盖全部骨骼点
    private final List<Integer> showPoints = new ArrayList<>();//保存保留下的点，按原来的顺序保存
    private final Set<Integer> errorDisplayPoints = new HashSet<>();
    /**
     * Rebuilt on each call to calculationPointLineRelationship; the pairs it takes from the shared
     * list are the same array objects, so editing one changes it for every pose.
     */
    public List<Integer[]> pointLineRelationshipList = new ArrayList<>();

    /**
     * Computed point indexes that come after ML Kit's 0 to 32; position() builds each one from
     * real landmarks when asked.
     */
    public final static int THROAT = 33;
    public final static int ABDOMEN = 34;
    public final static int FOREHEAD = 35;
    public final static int EYE_CENTER = 36;
    public final static int MOUTH_CENTER = 37;
    public final static int LOWER_JAW = 38;

    public YYPose(Pose pose) {
        this.pose = pose;
        this.drawPoints = null;
        // With no draw points, showPoints stays empty, so the line list built below also ends up
        // empty.
        this.timestamp = SystemClock.elapsedRealtime();
        convertPoseLandmarks();
        calculationPointLineRelationship();
    }

    public YYPose(Pose pose, ActionPresentation.DrawPoints drawPoints) {
        this.pose = pose;
        this.drawPoints = drawPoints;
        this.timestamp = SystemClock.elapsedRealtime();
        convertPoseLandmarks();
        // Fills showPoints from the draw points and then builds the lines; drawPoints must not be
        // null on this path.
        filterDrawPoints(null);
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    private void convertPoseLandmarks() {
        // If ML Kit found no pose the landmark list is empty, nothing is added here, and
        // position() then returns null for every real index.
        for (int i = 0; i < pose.getAllPoseLandmarks().size(); i++) {
            PoseLandmark poseLandmark = pose.getPoseLandmark(i);
            YYPoint position = new YYPoint(poseLandmark.getPosition3D().getX(), poseLandmark.getPosition3D().getY(), poseLandmark.getPosition3D().getZ());
            YYPoseLandmark yyPoseLandmark = new YYPoseLandmark(position, poseLandmark.getInFrameLikelihood());
            allPoseLandmarks.add(yyPoseLandmark);
        }

        // Throat and abdomen are added only when the full set of 33 landmarks is present, because
        // both are midpoints of landmarks 11/12 and 23/24.
        if (allPoseLandmarks.size() == 33) {
            YYPoint throatPosition = position(THROAT);
            YYPoint abdomenPosition = position(ABDOMEN);
            YYPoseLandmark throatPoseLandmark = new YYPoseLandmark(throatPosition, 1f);
            YYPoseLandmark abdomenPoseLandmark = new YYPoseLandmark(abdomenPosition, 1f);

            allPoseLandmarks.add(throatPoseLandmark);
            allPoseLandmarks.add(abdomenPoseLandmark);
        }
    }

    public void updateTrainingSide(String trainingSide) {
        this.currentPoseTrainingSide = trainingSide;
    }

    public String getCurrentPoseTrainingSide() {
        // A null or empty side reads back as "any", the same as the default.
        return TextUtils.isEmpty(currentPoseTrainingSide) ? "any" : currentPoseTrainingSide;
    }

    public void filterDrawPoints(String orientation) {
        showPoints.clear();
        // Takes only the front set of draw points; the orientation argument has no effect on which
        // points are shown.
        Integer[] indexes = drawPoints.getFront();
        showPoints.addAll(Arrays.asList(indexes));

        calculationPointLineRelationship();
    }

    /**
     * Keeps each shared pair whose two ends are both shown, then adds bridge lines so that a
     * hidden middle point does not split the skeleton.
     */
    public void calculationPointLineRelationship() {
        if (allPointLineRelationships == null) {
            allPointLineRelationships = new ArrayList<>();

            // 四肢点
            allPointLineRelationships.add(new Integer[]{11, 13});
            allPointLineRelationships.add(new Integer[]{13, 15});
            allPointLineRelationships.add(new Integer[]{23, 25});
            allPointLineRelationships.add(new Integer[]{25, 27});
            allPointLineRelationships.add(new Integer[]{15, 21});
            allPointLineRelationships.add(new Integer[]{15, 17});
            allPointLineRelationships.add(new Integer[]{15, 19});
            allPointLineRelationships.add(new Integer[]{19, 17});
            allPointLineRelationships.add(new Integer[]{27, 29});
            allPointLineRelationships.add(new Integer[]{29, 31});
            allPointLineRelationships.add(new Integer[]{12, 14});
            allPointLineRelationships.add(new Integer[]{14, 16});
            allPointLineRelationships.add(new Integer[]{24, 26});
            allPointLineRelationships.add(new Integer[]{26, 28});
            allPointLineRelationships.add(new Integer[]{16, 22});
            allPointLineRelationships.add(new Integer[]{16, 18});
            allPointLineRelationships.add(new Integer[]{16, 20});
            allPointLineRelationships.add(new Integer[]{20, 18});
            allPointLineRelationships.add(new Integer[]{28, 30});
            allPointLineRelationships.add(new Integer[]{30, 32});


            // 躯干点
            allPointLineRelationships.add(new Integer[]{7, THROAT});
            allPointLineRelationships.add(new Integer[]{8, THROAT});
            allPointLineRelationships.add(new Integer[]{11, THROAT});
            allPointLineRelationships.add(new Integer[]{12, THROAT});
            allPointLineRelationships.add(new Integer[]{THROAT, ABDOMEN});
            allPointLineRelationships.add(new Integer[]{ABDOMEN, 23});
            allPointLineRelationships.add(new Integer[]{ABDOMEN, 24});
            allPointLineRelationships.add(new Integer[]{25, 29});
            allPointLineRelationships.add(new Integer[]{26, 30});
            allPointLineRelationships.add(new Integer[]{27, 31});
            allPointLineRelationships.add(new Integer[]{28, 32});

            // 头部点
            allPointLineRelationships.add(new Integer[]{0, EYE_CENTER});
            allPointLineRelationships.add(new Integer[]{0, MOUTH_CENTER});
            allPointLineRelationships.add(new Integer[]{FOREHEAD, EYE_CENTER});
            allPointLineRelationships.add(new Integer[]{MOUTH_CENTER, LOWER_JAW});
            allPointLineRelationships.add(new Integer[]{LOWER_JAW, THROAT});
        }

        pointLineRelationshipList.clear();

        for (Integer[] relationship : allPointLineRelationships) {
            // List.contains compares Integer values with equals, so boxed indexes match their int
            // constants.
            if (showPoints.contains(relationship[0]) && showPoints.contains(relationship[1])) {
                pointLineRelationshipList.add(relationship);
            }
        }

        //特殊处理点， 腹部点和髋部点
        if (showPoints.contains(ABDOMEN) && !showPoints.contains(23) && showPoints.contains(25)) {
            pointLineRelationshipList.add(new Integer[]{ABDOMEN, 25});
        }
        if (showPoints.contains(ABDOMEN) && !showPoints.contains(24) && showPoints.contains(26)) {
            pointLineRelationshipList.add(new Integer[]{ABDOMEN, 26});
        }
        // Without a lower jaw, the throat joins the nose directly so the head stays linked to the
        // body.
        if (showPoints.contains(THROAT) && !showPoints.contains(LOWER_JAW) && showPoints.contains(0)) {
            pointLineRelationshipList.add(new Integer[]{THROAT, 0});
        }

        // When the eye center is hidden, the forehead links to the highest head point that is
        // shown, trying nose, mouth center and lower jaw in that order, and falls back to the
        // throat.
        if (showPoints.contains(FOREHEAD) && !showPoints.contains(EYE_CENTER)) {
            if (showPoints.contains(0)) {
                pointLineRelationshipList.add(new Integer[]{FOREHEAD, 0});
            } else if (showPoints.contains(MOUTH_CENTER)) {
                pointLineRelationshipList.add(new Integer[]{FOREHEAD, MOUTH_CENTER});
            } else if (showPoints.contains(LOWER_JAW)) {
                pointLineRelationshipList.add(new Integer[]{FOREHEAD, LOWER_JAW});
            } else {
                pointLineRelationshipList.add(new Integer[]{FOREHEAD, THROAT});
            }
        }
    }

    public boolean isImageFlipped() {
        return isImageFlipped;
    }

    public void setErrorDisplayPoints(Set<Integer> pointIndexes) {
        // Writer and reader both lock this object, so a reader never sees the set half cleared or
        // half filled.
        synchronized (this) {
            errorDisplayPoints.clear();
            errorDisplayPoints.addAll(pointIndexes);
        }
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle( int rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    /**
     * Returns a new list on every call, so callers may change it without touching the stored set.
     */
    public List<Integer> getPoseErrorDisplayPoints() {
        synchronized (this) {
            List<Integer> list = new ArrayList<>();
            list.addAll(errorDisplayPoints);
            return list;
        }
    }

    /**
     * Returns the live internal list, so any change a caller makes alters what gets drawn.
     */
    public List<Integer> getShowPoints() {
        return this.showPoints;
    }

    /**
     * True only when, on both sides, shoulder-hip-knee and hip-knee-ankle are each at least 135
     * degrees; the knee angles are not computed once a hip angle fails.
     */
    public boolean isBodyStraightening() {
        float leftShHipKneeAngle = upperBodyAndLegAngle(false);
        float rightShHipKneeAngle = upperBodyAndLegAngle(true);
        Log.d(TAG, "leftShHipKneeAngle: " + leftShHipKneeAngle + ", rightShHipKneeAngle: " + rightShHipKneeAngle);
        if (leftShHipKneeAngle < 135 || rightShHipKneeAngle < 135) {
            return false;
        }
        float leftHipKneeAnkleAngle = kneeJointAngle(false);
        float rightHipKneeAnkleAngle = kneeJointAngle(true);
        Log.d(TAG, "leftHipKneeAnkleAngle: " + leftHipKneeAnkleAngle + ", rightHipKneeAnkleAngle: " + rightHipKneeAnkleAngle);
        return !(leftHipKneeAnkleAngle < 135) && !(rightHipKneeAnkleAngle < 135);
    }

    //过了六十度就是躺了
    public boolean isLie() {
        // The tilt is measured on the left shoulder-to-hip line only; anything over 60 degrees
        // from vertical counts as lying.
        return upperBodyTiltAngle(false) > 60;
    }

    public boolean isSitOrStand() {
        // Between 40 and 60 degrees of tilt, both this and isLie return false.
        return upperBodyTiltAngle(false) <= 40;
    }

    /**
     * Needs both knees to be at least 135 degrees, and the left thigh to be at least 60 degrees
     * away from the vertical through the left hip.
     */
    public boolean isSitSupine() {
        YYPoint leftHip = position(23);
        YYPoint leftKnee = position(25);
        float leftHipKneeAnkleAngle = kneeJointAngle(false);
        float rightHipKneeAnkleAngle = kneeJointAngle(true);
        Log.d(TAG, "leftHipKneeAnkleAngle: " + leftHipKneeAnkleAngle + ", rightHipKneeAnkleAngle: " + rightHipKneeAnkleAngle);
        if (leftHipKneeAnkleAngle < 135 || rightHipKneeAnkleAngle < 135) {
            return false;
        }
        //获取纵轴的点
        YYPoint leftVLeg = new YYPoint(leftHip.x, leftHip.y + 100 * (leftKnee.y - leftHip.y), leftHip.z);
        float leftVKneeAngle = AngleUtil.calculationAngle(leftVLeg, leftHip, leftKnee, false);
        Log.d(TAG, "leftVKneeAngle: " + leftVKneeAngle);
        return !(leftVKneeAngle < 60);
    }

    //坐立姿势
    public boolean isSittingPosture() {
        return isSitOrStand();
    }

    public boolean isProstrate() {
        // Applies only to a lying, non-frontal body, and tests the leg on the side that isNearLeft
        // picks.
        if (isLie() && !isPositive()) {
            if (isNearLeft()) {
                YYPoint leftHip = position(23);
                YYPoint leftAnkle = position(27);
                YYPoint leftToe = position(31);
                // A vertical hip-ankle line would make the slope below divide by zero, so the x
                // coordinates are compared directly instead.
                if (leftAnkle.x == leftHip.x) {
                    return leftToe.x < leftAnkle.x;
                }
                if (leftAnkle.y == leftHip.y) {
                    return leftToe.y > leftAnkle.y;
                }
                // Finds the y of the hip-ankle line at the toe's x and reports a toe below that
                // line in image coordinates; for example, hip (0,0), ankle (100,50) and toe
                // (110,70) give y = 1.1 × 50 = 55, and 70 > 55, so the result is true.
                float y = (((leftToe.x - leftHip.x) / (leftAnkle.x - leftHip.x)) * (leftAnkle.y - leftHip.y)) + leftHip.y;
                return leftToe.y > y;
            } else {
                YYPoint rightHip = position(24);
                YYPoint rightAnkle = position(28);
                YYPoint rightToe = position(32);
                if (rightAnkle.x == rightHip.x) {
                    return rightToe.x < rightAnkle.x;
                }
                if (rightAnkle.y == rightHip.y) {
                    return rightToe.y > rightAnkle.y;
                }
                float y = (((rightToe.x - rightHip.x) / (rightAnkle.x - rightHip.x)) * (rightAnkle.y - rightHip.y)) + rightHip.y;
                return rightToe.y > y;
            }
        }
        return false;
    }

    //判断是否为正位
    public boolean isPositive() {
        // Uses only the two hips (23 and 24).
        YYPoint leftHip = position(23);
        YYPoint rightHip = position(24);

        // The hips count as frontal when their separation from AngleUtil is larger than their
        // depth gap and the rotation angle is above 50.
        float absZ = Math.abs(leftHip.z - rightHip.z);
        float distance = AngleUtil.calculationDistance(leftHip, rightHip);
        float rotationAngle = calculationRotationAngle();
        //转动 50 度算作正位
        return rotationAngle > 50 && distance > absZ;
    }

    //判断是否为侧位
    public boolean isLateral() {
        // A lying body always counts as lateral, even when isPositive would also be true.
        if (isLie()) {
            return true;
        }
        //左髋点、喉部点、右髋点夹角
        float angle = calculationAngle(23, 33, 24, false);
        return angle < 11.5;
    }

    //左髋 z 小于右髋 z 则为左侧
    public boolean isNearLeft() {
        YYPoint leftHip = position(23);
        YYPoint rightHip = position(24);
        // ML Kit gives smaller z to points nearer the camera, so a smaller left-hip z means the
        // left side faces the camera.
        return leftHip.z < rightHip.z;
    }

    public boolean isNotExpectShootingOrientation(String orientation) {
        // Orientation strings other than "LATERAL" and "POSITIVE" always give false.
        if ("LATERAL".equals(orientation) && isPositive()) {
            return true;
        } else return "POSITIVE".equals(orientation) && isLateral();
    }

    public boolean processDetectionItems(List<DetectionItem> detectionItemList) {
        // 遍历 detectionItemList 列表，每一项都会校验
        //  返回值为 all (must && validate)
        boolean must = true;
        for (DetectionItem item : detectionItemList) {
            // Each item is validated, even when it is not required, before the result is combined,
            // so the validation of every item always runs; an empty list gives true.
            boolean validDetectionItem = item.validDetectionItem(this);
            if (item.getMust()) {
                must = must && validDetectionItem;
            }
        }
        return must;
    }

    public String faceOrientation() {
        if (isLie()) {
            // Standing or sitting uses only the nearer side, which a front-camera flip mirrors;
            // lying adds a second swap when the body is prone, so a non-flipped, prone, near-left
            // body gives "left".
            if (isNearLeft()) {
                if (isImageFlipped)
                    return isProstrate() ? "right" : "left";
                else
                    return isProstrate() ? "left" : "right";
            } else {
                if (isImageFlipped)
                    return isProstrate() ? "left" : "right";
                else
                    return isProstrate() ? "right" : "left";
            }
        } else {
            if (isNearLeft()) {
                return isImageFlipped ? "right" : "left";
            } else {
                return isImageFlipped ? "left" : "right";
            }
        }
    }


    /**
     * Indexes below ML Kit's landmark count come from the stored list; 33 to 38 are computed fresh
     * on each call, and any other index gives null.
     */
    public YYPoint position(int nameIndex) {
        YYPoseLandmark yyPoseLandmark = null;
        if (nameIndex < pose.getAllPoseLandmarks().size()) {
            yyPoseLandmark = allPoseLandmarks.get(nameIndex);
        } else if (nameIndex == THROAT) {
            return throatPosition();
        } else if (nameIndex == ABDOMEN) {
            return abdomenPosition();
        } else if (nameIndex == FOREHEAD) {
            return foreHeadPosition();
        } else if (nameIndex == EYE_CENTER) {
            return eyeCenterPosition();
        } else if (nameIndex == MOUTH_CENTER) {
            return mouthCenterPosition();
        } else if (nameIndex == LOWER_JAW) {
            return lowerJawPosition();
        }

        if (yyPoseLandmark != null) {
            return yyPoseLandmark.getPosition();
        } else {
            return null;
        }
    }

    //nameIndex为顶点对应的索引 , supplementary 为 true 时返回补角
    public float calculationAngle(Integer startIndex, Integer nameIndex, Integer endIndex, boolean supplementary) {


        YYPoint position1 = position(startIndex);


        YYPoint position2 = position(nameIndex);


        YYPoint position3 = position(endIndex);

        float angle = AngleUtil.calculationAngle(position1, position2, position3, false);
        if (supplementary) {
            return 180 - angle;
        } else {
            return angle;
        }
    }

    public float calculationDistance(Integer startIndex, Integer endIndex) {
        YYPoint position1 = position(startIndex);
        YYPoint position2 = position(endIndex);
        return AngleUtil.calculationDistance(position1, position2);
    }

    /**
     * The front-camera flag becomes the flip flag that faceOrientation uses to mirror left and
     * right.
     */
    public void updateImageMeta(Integer imageWidth, Integer imageHeight, boolean isFrontCamera) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.isImageFlipped = isFrontCamera;
    }

    /**
     * Bounds the body over landmarks 0 to 32, skipping 13 to 22 (elbows, wrists and hands in ML
     * Kit's order), so raised arms do not widen the box.
     */
    public RectF getBodyBounds() {
        float left = 0, right = 0, top = 0, bottom = 0;
        for (int i = 0; i < 33; i++) {
            if (i >= 13 && i <= 22) {
                continue;
            }
            YYPoint point = position(i);
            if (point != null) {
                // Point 0 seeds all four edges; if it is null the box starts at 0 and so always
                // reaches back to the origin.
                if (i == 0) {
                    top = point.y;
                    bottom = point.y;
                    right = point.x;
                    left = point.x;
                } else {
                    if (point.x < left) {
                        left = point.x;
                    }
                    if (point.y < top) {
                        top = point.y;
                    }
                    if (point.x > right) {
                        right = point.x;
                    }
                    if (point.y > bottom) {
                        bottom = point.y;
                    }
                }
            }
        }
        RectF bounds = new RectF();
        bounds.left = left;
        bounds.right = right;
        bounds.top = top;
        bounds.bottom = bottom;
        return bounds;
    }

    /**
     * Checks in a fixed order: the body leaving the frame, then less than 20 dp above or below,
     * then the left side and then the right side; it returns null only when all four margins are
     * clear.
     */
    public String getBodyMoveSuggest() {
        RectF bounds = getBodyBounds();
        float left = bounds.left;
        float right = bounds.right;
        float top = bounds.top;
        float bottom = bounds.bottom;
        if (left < 0 || right > imageWidth) {
            return "请调整位置,使相机能够拍摄到全身";
        }
        if (top < 0 || bottom > imageHeight) {
            return "请调整位置,使相机能够拍摄到全身";
        }
        if (top - SizeUtils.dpToPx(20) < 0 || bottom + SizeUtils.dpToPx(20) > imageHeight) {// 上下 预留20dp
            return "请调整距离,使人体尽量在屏幕中间";
        }
        if (left - SizeUtils.dpToPx(20) < 0) { // 左侧 预留20dp
            return "请向左侧移动一些,使人体尽量在屏幕中间";
        } else if (right + SizeUtils.dpToPx(20) > imageWidth) { // 右侧 预留20dp
            return "请向右侧移动一些,使人体尽量在屏幕中间";
        } else {
            return null;
        }
    }

    public boolean isPointInScreen(int index) {
        YYPoint point = position(index);
        // The edges themselves count as outside, and a null position for the index will throw
        // here.
        if (point.x <= 0 || point.x >= imageWidth) {
            return false;
        }
        if (point.y <= 0 || point.y >= imageHeight) {
            return false;
        }
        return true;
    }

    public boolean isAllPointInScreen() {
        // Uses the configured must-see points when there are any; otherwise it falls back to
        // getBodyMoveSuggest, where a null suggestion means everything fits.
        if (drawPoints.getMustInScreenPoints() != null && drawPoints.getMustInScreenPoints().length != 0) {
            for (Integer pointIndex : drawPoints.getMustInScreenPoints()) {
                if (!isPointInScreen(pointIndex)) {
                    return false;
                }
            }
            return true;
        } else {
            return TextUtils.isEmpty(getBodyMoveSuggest());
        }
    }

    /**
     * Places the forehead one eye-to-nose step beyond the eye center; with the nose at (0,0) and
     * the mouth at (0,10), the eye center is (0,-10) and the forehead is (0,-20).
     */
    private YYPoint foreHeadPosition() {
        YYPoint nose = position(0);
        YYPoint eye = eyeCenterPosition();
        float x = eye.getX() * 2 - nose.getX();
        float y = eye.getY() * 2 - nose.getY();
        float z = eye.getZ() * 2 - nose.getZ();
        return new YYPoint(x, y, z);
    }

    /**
     * Reflects the mouth center through the nose, so the eye center sits as far above the nose as
     * the mouth sits below it.
     */
    private YYPoint eyeCenterPosition() {
        YYPoint nose = position(0);
        YYPoint lip = mouthCenterPosition();
        float x = nose.getX() * 2 - lip.getX();
        float y = nose.getY() * 2 - lip.getY();
        float z = nose.getZ() * 2 - lip.getZ();
        return new YYPoint(x, y, z);
    }

    /**
     * Midpoint of mouth landmarks 9 and 10, which the eye, forehead and jaw points are all built
     * from.
     */
    private YYPoint mouthCenterPosition() {
        YYPoint mouthLeft = position(9);
        YYPoint mouthRight = position(10);
        float x = (mouthLeft.getX() + mouthRight.getX()) * 0.5f;
        float y = (mouthLeft.getY() + mouthRight.getY()) * 0.5f;
        float z = (mouthLeft.getZ() + mouthRight.getZ()) * 0.5f;
        return new YYPoint(x, y, z);
    }

    /**
     * Reflects the nose through the mouth center; the earlier example gives (0,20).
     */
    private YYPoint lowerJawPosition() {
        YYPoint nose = position(0);
        YYPoint lip = mouthCenterPosition();
        float x = lip.getX() * 2 - nose.getX();
        float y = lip.getY() * 2 - nose.getY();
        float z = lip.getZ() * 2 - nose.getZ();
        return new YYPoint(x, y, z);
    }

    /**
     * Midpoint of shoulders 11 and 12 in all three axes.
     */
    private YYPoint throatPosition() {
        YYPoint leftShoulder = position(11);
        YYPoint rightShoulder = position(12);
        float x = (leftShoulder.getX() + rightShoulder.getX()) * 0.5f;
        float y = (leftShoulder.getY() + rightShoulder.getY()) * 0.5f;
        float z = (leftShoulder.getZ() + rightShoulder.getZ()) * 0.5f;
        return new YYPoint(x, y, z);
    }

    /**
     * Midpoint of hips 23 and 24 in x and y, with z fixed at 0.
     */
    private YYPoint abdomenPosition() {
        YYPoint leftShoulder = position(23);
        YYPoint rightShoulder = position(24);
        float x = (leftShoulder.getX() + rightShoulder.getX()) * 0.5f;
        float y = (leftShoulder.getY() + rightShoulder.getY()) * 0.5f;
        float z = 0f;
        return new YYPoint(x, y, z);
    }

    /**
     * Gives the angle at the shoulder between the shoulder-to-hip line and a vertical line. The
     * vertical point is placed ten times the shoulder-hip height along y, on the hip's side, so a
     * hip directly below the shoulder gives 0.
     */
    private float upperBodyTiltAngle(Boolean isRightSide) {
        YYPoint leftShoulder = position(11);
        YYPoint leftHip = position(23);
        if (isRightSide) {
            leftShoulder = position(12);
            leftHip = position(24);
        }
        //沿纵轴构造直角边
        float leftAdjacentSide = (leftHip.y - leftShoulder.y) * 10;
        YYPoint leftShoulderVTop = new YYPoint(leftShoulder.x, leftShoulder.y + leftAdjacentSide, leftShoulder.z);
        return AngleUtil.calculationAngle(leftShoulderVTop, leftShoulder, leftHip, false);
    }

    // 肩&髋&膝
    private float upperBodyAndLegAngle(boolean isRightSide) {
        if (isRightSide) {
            return calculationAngle(12, 24, 26, false);
        } else {
            return calculationAngle(11, 23, 25, false);
        }
    }

    // 膝关节自上而下(髋&膝&踝)
    private float kneeJointAngle(boolean isRightSide) {
        if (isRightSide) {
            return calculationAngle(24, 26, 28, false);
        } else {
            return calculationAngle(23, 25, 27, false);
        }
    }


    //计算当前rotation的角度
    private float calculationRotationAngle() {
        YYPoint leftHip = position(23);
        YYPoint rightHip = position(24);
        YYPoint hipCenter = new YYPoint(0.5f * (leftHip.x + rightHip.x), 0.5f * (leftHip.y + rightHip.y), 0);
        float angle = AngleUtil.calculationAngle(leftHip, hipCenter, new YYPoint(hipCenter.x, hipCenter.y, leftHip.z), true) % 180;
        return angle;
    }

    /**
     * Returns the live list of 33 or 35 entries, or an empty list when no pose was found.
     */
    public List<YYPoseLandmark> getAllPoseLandmarks() {
        return allPoseLandmarks;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public String toString() {
        // Serialises positions only, in list order, and leaves out the likelihoods.
        List<YYPoint> list = new ArrayList<>();
        for (YYPoseLandmark tPoseLandmark : allPoseLandmarks) {
            list.add(tPoseLandmark.getPosition());
        }
        return new Gson().toJson(list);
    }

}
