/*
 * Computes a sector-shaped progress indicator and a training angle from a detected pose. Gson
 * fills the configuration: start orientation, sector and show point lists per side, the show-angle
 * type, supplement and direction flags, and min and max limits. Each updatePose call stores the
 * pose and training side and runs updateParams, which measures the show angle and classifies it
 * against the limits, then derives the arc centre, radius, start and end angles and whether to
 * draw. The derived fields hold only the latest call's results and are read through getters
 * afterwards; isValid checks the configuration only for the real-time show type.
 */
package com.tortezo.aitrain.ai.bean;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.annotations.SerializedName;
import com.tortezo.aitrain.ai.mlkit.GraphicOverlay;
import com.tortezo.aitrain.ai.pose.YYPoint;
import com.tortezo.aitrain.ai.pose.YYPose;
import com.tortezo.aitrain.utils.AngleUtil;
import com.tortezo.aitrain.utils.QYDetectionItemManage;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class ActionProgressBar implements Serializable {
    @SerializedName("sector_start_orientation")
    private String sectorStartOrientation;
    public static final String LEFT = "LEFT";
    public static final String RIGHT = "RIGHT";
    public static final String UP = "UP";
    public static final String DOWN = "DOWN";
    @SerializedName("sector_angle_points")
    private DetectionAnglePoints sectorAnglePoints;
    @SerializedName("show_angle_points")
    private DetectionAnglePoints showAnglePoints;
    @SerializedName("show_angle_type")
    private int showAngleType;
    /**
     * These are the codes for showAngleType. showAngleType is an int, so comparing it with these
     * Integer constants unboxes them and compares values.
     */
    public static final Integer SHOW_ANGEL_MIN = 1;
    public static final Integer SHOW_ANGEL_MAX = 2;
    public static final Integer SHOW_ANGEL_RT = 3;
    public static final Integer SHOW_ANGEL_NONE = 4;
    @SerializedName("is_supplement")
    private boolean isSupplement;
    @SerializedName("is_anti_clockwise")
    private boolean antiClockwise;
    @SerializedName("min_angle")
    private int minAngle;
    @SerializedName("max_angle")
    private int maxAngle;

    /**
     * Holds the last measured show angle after the supplement and initial-position adjustments. It
     * is 0 when the trained side has no show points.
     */
    private float trainingAngle;
    /**
     * 0 means below minAngle, 1 inside the limits and 2 above maxAngle. A limit of -1 disables
     * that side of the check.
     */
    private int trainingAngleRange;

    /**
     * Arc start and end from the last update. The end is the start plus the sector span, both
     * truncated to int, and both are 0 when no arc is computed.
     */
    private int startAngle;
    private int endAngle;

    private float radius;
    /**
     * centerPoint and lastPose are transient, so Java and Gson serialization drop them and they
     * come back null.
     */
    private transient YYPoint centerPoint;

    private boolean shouldDrawProgressBar;

    private String trainingSide;
    private transient YYPose lastPose;

    public int getShowAngleType() {
        return showAngleType;
    }

    public void setShowAngleType(int showAngleType) {
        this.showAngleType = showAngleType;
    }

    /**
     * For each side, holds a list of bone points used in order as first arm point, vertex and
     * second arm point. It also holds a key passed to QYDetectionItemManage.findDetectionItem,
     * whose saved initial-position angle offsets the measured angle.
     */
    public static class DetectionAnglePoints implements Serializable {

        @SerializedName("left_ref_initial_item")
        private String leftRefInitialItem;
        @SerializedName("left")
        private List<BonesPoint> left;
        @SerializedName("right_ref_initial_item")
        private String rightRefInitialItem;
        @SerializedName("right")
        private List<BonesPoint> right;


        public List<BonesPoint> getLeft() {
            return left;
        }

        public void setLeft(List<BonesPoint> left) {
            this.left = left;
        }

        public List<BonesPoint> getRight() {
            return right;
        }

        public void setRight(List<BonesPoint> right) {
            this.right = right;
        }

        public String getRightRefInitialItem() {
            return rightRefInitialItem;
        }

        public void setRightRefInitialItem(String rightRefInitialItem) {
            this.rightRefInitialItem = rightRefInitialItem;
        }

        public String getLeftRefInitialItem() {
            return leftRefInitialItem;
        }

        public void setLeftRefInitialItem(String leftRefInitialItem) {
            this.leftRefInitialItem = leftRefInitialItem;
        }
    }

    public DetectionAnglePoints getSectorAnglePoints() {
        return sectorAnglePoints;
    }

    public void setSectorAnglePoints(DetectionAnglePoints sectorAnglePoints) {
        this.sectorAnglePoints = sectorAnglePoints;
    }

    public DetectionAnglePoints getShowAnglePoints() {
        return showAnglePoints;
    }

    public void setShowAnglePoints(DetectionAnglePoints showAnglePoints) {
        this.showAnglePoints = showAnglePoints;
    }

    public int getMinAngle() {
        return minAngle;
    }

    public void setMinAngle(int minAngle) {
        this.minAngle = minAngle;
    }

    public int getMaxAngle() {
        return maxAngle;
    }

    public void setMaxAngle(Integer maxAngle) {
        this.maxAngle = maxAngle;
    }

    public boolean getSupplement() {
        return isSupplement;
    }

    public void setSupplement(boolean supplement) {
        isSupplement = supplement;
    }

    public String getSectorStartOrientation() {
        return sectorStartOrientation;
    }

    public void setSectorStartOrientation(String sectorStartOrientation) {
        this.sectorStartOrientation = sectorStartOrientation;
    }

    public boolean isAntiClockwise() {
        return antiClockwise;
    }

    public void setAntiClockwise(boolean antiClockwise) {
        this.antiClockwise = antiClockwise;
    }

    public float getTrainingAngle() {
        return trainingAngle;
    }

    public int getTrainingAngleRange() {
        return trainingAngleRange;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getEndAngle() {
        return endAngle;
    }

    public float getRadius() {
        return radius;
    }

    public YYPoint getCenterPoint() {
        return centerPoint;
    }

    public boolean isShouldDrawProgressBar() {
        return shouldDrawProgressBar;
    }

    public void setShouldDrawProgressBar(boolean shouldDrawProgressBar) {
        this.shouldDrawProgressBar = shouldDrawProgressBar;
    }

    /**
     * Only the real-time type needs all four lists (sector and show, left and right) present and
     * non-empty; every other type passes without any check.
     */
    public boolean isValid() {
        if (this.showAngleType != SHOW_ANGEL_RT) {
            return true;
        }
        DetectionAnglePoints detectionAnglePoints = getSectorAnglePoints();
        if (detectionAnglePoints == null || getShowAnglePoints() == null) {
            return false;
        }
        return !CollectionUtils.isEmpty(detectionAnglePoints.getLeft())
                && !CollectionUtils.isEmpty(detectionAnglePoints.getRight())
                && !CollectionUtils.isEmpty(getShowAnglePoints().getLeft())
                && !CollectionUtils.isEmpty(getShowAnglePoints().getRight());
    }

    /**
     * Called once per frame: stores the pose and side, then recomputes every derived field, so the
     * getters reflect the most recent call.
     */
    public void updatePose(GraphicOverlay.Graphic graphic, YYPose pose, String trainingSide) {
        this.lastPose = pose;
        this.trainingSide = trainingSide;
        updateParams(graphic);
    }


    /**
     * Radius and arc angles are reset first, so each early return leaves them at 0. trainingAngle
     * and trainingAngleRange are not reset, so they keep their previous values on the first
     * return.
     */
    private void updateParams(GraphicOverlay.Graphic graphic) {
        radius = 0;
        startAngle = 0;
        endAngle = 0;
        // Without a pose, or with a side of "any", there is nothing to draw.
        if (lastPose == null || "any".equals(trainingSide)) {
            shouldDrawProgressBar = false;
            return;
        }
        List<BonesPoint> sectorPoints;
        List<BonesPoint> showPoints;
        DetectionItem showItem;
        DetectionItem sectorItem;
        // Only "right" selects the right lists; any other side, null included, uses the left ones.
        // Both sectorAnglePoints and showAnglePoints must be set at this point.
        if ("right".equals(trainingSide)) {
            sectorPoints = getSectorAnglePoints().getRight();
            showPoints = getShowAnglePoints().getRight();
            sectorItem = QYDetectionItemManage.getInstance().findDetectionItem(getSectorAnglePoints().getRightRefInitialItem());
            showItem = QYDetectionItemManage.getInstance().findDetectionItem(getShowAnglePoints().getRightRefInitialItem());
        } else {
            sectorPoints = getSectorAnglePoints().getLeft();
            showPoints = getShowAnglePoints().getLeft();
            sectorItem = QYDetectionItemManage.getInstance().findDetectionItem(getSectorAnglePoints().getLeftRefInitialItem());
            showItem = QYDetectionItemManage.getInstance().findDetectionItem(getShowAnglePoints().getLeftRefInitialItem());
        }
        float rtAngle = 0;
        // The show angle is measured at the middle of the three converted points. Worked case: a
        // measured 60 becomes 120 with supplement on, and with a saved initial angle of 90 the
        // result is |120 - 90| = 30.
        if (!CollectionUtils.isEmpty(showPoints)) {
            List<YYPoint> yyPoints = BonesPoint.convertBonePoints(lastPose, showPoints);
            rtAngle = AngleUtil.calculationAngle(yyPoints.get(0), yyPoints.get(1), yyPoints.get(2), false);
            if (getSupplement()) {
                rtAngle = 180 - rtAngle;
            }
            if (showItem != null && showItem.isSaveInitialPosition()) {
                float saveInitialPositionAngle = showItem.getSaveInitialPositionAngle();
                rtAngle = Math.abs(rtAngle - saveInitialPositionAngle);
            }

        }

        trainingAngle = rtAngle;
        // Example with minAngle 30 and maxAngle 90: 100 gives 2, 20 gives 0 and 45 gives 1. The
        // max check runs first, so an angle above max never reaches the min test.
        if (getMaxAngle() != -1 && rtAngle > getMaxAngle()) {
            trainingAngleRange = 2;
        } else if (getMinAngle() != -1 && rtAngle < getMinAngle()) {
            trainingAngleRange = 0;
        } else {
            trainingAngleRange = 1;
        }

        // Missing sector points stop drawing, but trainingAngle and its range have already been
        // updated.
        if (CollectionUtils.isEmpty(sectorPoints)) {
            shouldDrawProgressBar = false;
            return;
        }
        shouldDrawProgressBar = true;
        List<YYPoint> sectorPoint = BonesPoint.convertBonePoints(lastPose, sectorPoints);
        // Unlike the show angle, the initial-position offset here is a signed difference, so the
        // sector span can turn negative, e.g. 40 - 70 = -30.
        float sectorAngle = AngleUtil.calculationAngle(sectorPoint.get(0), sectorPoint.get(1), sectorPoint.get(2), false);
        if (sectorItem != null && sectorItem.isSaveInitialPosition()) {
            float saveInitialPositionAngle = sectorItem.getSaveInitialPositionAngle();
            sectorAngle = sectorAngle - saveInitialPositionAngle;
        }
        // The vertex becomes the arc centre, mapped through graphic.translateX and translateY into
        // overlay coordinates; the radius is then measured in the same mapped space.
        centerPoint = sectorPoint.get(1);
        centerPoint = new YYPoint(graphic.translateX(centerPoint.x), graphic.translateY(centerPoint.y), 0.0F);

        // The choice between the first and third point reads the type of the first sector point
        // of the trained side.
        if (sectorPoints.get(0).getType() == 0) {
            radius = AngleUtil.calculationDistance(new YYPoint(graphic.translateX(sectorPoint.get(0).x),
                    graphic.translateY(sectorPoint.get(0).y), 0.0F), centerPoint);
        } else {
            radius = AngleUtil.calculationDistance(new YYPoint(graphic.translateX(sectorPoint.get(2).x),
                    graphic.translateY(sectorPoint.get(2).y), 0.0F), centerPoint);
        }
        // These locals, including a centerPoint that shadows the field, keep raw pose coordinates.
        // The direction logic below works in pose space, not in the translated overlay space.
        YYPoint startPoint = sectorPoint.get(0);
        YYPoint centerPoint = sectorPoint.get(1);
        YYPoint endPoint = sectorPoint.get(2);

        int flip = lastPose.isImageFlipped() ? -1 : 1;     //是否为翻转目标 ， 水平翻转    取反
        float drawAngle = 0;
        // Handles a start arm that shares the vertex's x. Example, unflipped: a start y smaller
        // than the vertex y with the end point at smaller x gives 270 - sectorAngle, so the arc
        // ends at 270. Otherwise the arc starts at 270.
        if (centerPoint.x == startPoint.x) {
            if (startPoint.y < centerPoint.y) {
                if (endPoint.x * flip < centerPoint.x * flip) {
                    drawAngle = 270 - sectorAngle;
                } else {
                    drawAngle = 270;
                }
            } else {
                if (endPoint.x * flip < centerPoint.x * flip) {
                    drawAngle = 90;
                } else {
                    drawAngle = 90 - sectorAngle;
                }

            }
        } else if (centerPoint.y == startPoint.y) {
            if (startPoint.x * flip < centerPoint.x * flip) {
                if (endPoint.y < centerPoint.y) {
                    drawAngle = 180;
                } else {
                    drawAngle = 180 - sectorAngle;
                }
            } else {
                if (endPoint.y < centerPoint.y) {
                    drawAngle = 360 - sectorAngle;
                } else {
                    drawAngle = 0;
                }
            }
        } else {
            // General case: reference points 100 units from the vertex along x (mirrored when
            // flipped) and along y give each arm's angle to a horizontal and a vertical axis. The
            // branches below pick the arc start from these four angles.
            YYPoint centerRightVirtualPoint = new YYPoint(centerPoint.x + flip * 100, centerPoint.y, centerPoint.z);
            YYPoint centerTopVirtualPoint = new YYPoint(centerPoint.x, centerPoint.y + 100, centerPoint.z);
            float startCenterRightAngle = AngleUtil.calculationAngle(startPoint, centerPoint, centerRightVirtualPoint, false);
            float startCenterTopAngle = AngleUtil.calculationAngle(startPoint, centerPoint, centerTopVirtualPoint, false);
            float endCenterRightAngle = AngleUtil.calculationAngle(endPoint, centerPoint, centerRightVirtualPoint, false);
            float endCenterTopAngle = AngleUtil.calculationAngle(endPoint, centerPoint, centerTopVirtualPoint, false);

            if (startPoint.y < centerPoint.y && endPoint.y < centerPoint.y) {      //起始两点y坐标 都在圆心Y坐标之上
                drawAngle = 360 - Math.max(startCenterRightAngle, endCenterRightAngle);
            } else if (startPoint.y > centerPoint.y && endPoint.y > centerPoint.y) {     //起始两点y坐标 都在圆心Y坐标之下
                drawAngle = Math.min(startCenterRightAngle, endCenterRightAngle);
            } else if (startPoint.x < centerPoint.x && endPoint.x < centerPoint.x) {
                if (lastPose.isImageFlipped()) {
                    drawAngle = 450 - Math.max(startCenterTopAngle, endCenterTopAngle);
                } else {
                    drawAngle = 90 + Math.min(startCenterTopAngle, endCenterTopAngle);
                }
            } else if (startPoint.x > centerPoint.x && endPoint.x > centerPoint.x) {
                if (lastPose.isImageFlipped()) {
                    drawAngle = 90 + Math.min(startCenterTopAngle, endCenterTopAngle);
                } else {
                    drawAngle = 450 - Math.max(startCenterTopAngle, endCenterTopAngle);
                }
            } else if (startPoint.x < centerPoint.x && startPoint.y < centerPoint.y || endPoint.x < centerPoint.x && endPoint.y < centerPoint.y) { //圆心在外 有一个点在以圆心为坐标系的第三象限
                // When the two right-axis angles add up to more than 180, the flip state decides
                // whether the larger or the smaller one starts the arc.
                if (startCenterRightAngle + endCenterRightAngle > 180) {
                    if (lastPose.isImageFlipped()) {
                        drawAngle = Math.max(startCenterRightAngle, endCenterRightAngle);
                    } else {
                        drawAngle = Math.min(startCenterRightAngle, endCenterRightAngle);
                    }
                } else {
                    if (lastPose.isImageFlipped()) {
                        drawAngle = 360 - Math.min(startCenterRightAngle, endCenterRightAngle);
                    } else {
                        drawAngle = 360 - Math.max(startCenterRightAngle, endCenterRightAngle);
                    }
                }

            } else {    //  圆心 在内 或 圆心在外 有一个点在以圆心为坐标系的第一象限
                if (startCenterRightAngle + endCenterRightAngle > 180) {
                    if (lastPose.isImageFlipped()) {
                        drawAngle = Math.min(startCenterRightAngle, endCenterRightAngle);
                    } else {
                        drawAngle = Math.max(startCenterRightAngle, endCenterRightAngle);
                    }
                } else {
                    if (lastPose.isImageFlipped()) {
                        drawAngle = 360 - Math.max(startCenterRightAngle, endCenterRightAngle);
                    } else {
                        drawAngle = 360 - Math.min(startCenterRightAngle, endCenterRightAngle);
                    }
                }
            }
        }
        // When the face orientation is left, the saved initial angle is added back to the start
        // angle. faceOrientation must return non-null when a sector item with a saved initial
        // position exists.
        if (sectorItem != null && sectorItem.isSaveInitialPosition() &&
                lastPose.faceOrientation().toLowerCase(Locale.ROOT).equals("left".toLowerCase(Locale.ROOT))) {
            drawAngle += sectorItem.getSaveInitialPositionAngle();
        }
        // Example: drawAngle 270.6 and sectorAngle 45.2 give startAngle 270 and endAngle (int)
        // 315.8 = 315.
        startAngle = (int) drawAngle;
        endAngle = (int) ((drawAngle) + sectorAngle);
    }
}
