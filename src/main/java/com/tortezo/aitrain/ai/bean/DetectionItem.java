/*
 * Holds one pose-check rule, mapped from JSON through the Gson field names, and evaluates it
 * against a YYPose. isValid should run first. It resolves refId and ref_initial_detect_item
 * through QYDetectionItemManage, and most getters then fall back to the referenced item when their
 * own field is unset. validDetectionItem turns the configured bone points into an angle, a
 * distance or a coordinate difference, subtracts a stored initial value when a reference item
 * exists, and checks the result against the min/max bounds. When the check passes and saving is
 * enabled, it also tracks the minimum, maximum and median trigger values seen so far, which other
 * items read back through getSaveInitialPositionAngle and getSavePositionPoint.
 */
package com.tortezo.aitrain.ai.bean;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.annotations.SerializedName;
import com.tortezo.aitrain.ai.pose.YYPoint;
import com.tortezo.aitrain.ai.pose.YYPose;
import com.tortezo.aitrain.utils.AngleUtil;
import com.tortezo.aitrain.utils.QYDetectionItemManage;

import java.io.Serializable;
import java.util.List;

/**
 * DetectionItem描述一项根据姿态数据进行的检测，验证当前检测值是否在允许范围内。字段:
 * -id: 检测项目 , 每个检测项目拥有唯一性标识
 * -desc:检测项描述
 * -type:动作逻辑验证的方式枚举：ANGLE角度型、DISTANCE距离型、COORDINATE坐标型
 * 1）ANGLE，计算三个关键点构成的角度，常用于关节及肢干的角度验证
 * 2）DISTANCE：计算两个关键点之间的距离
 * 3）COORDINATE，坐标型，比较两个关键点指定坐标轴上的差值
 * -detection_points: 关键点集合
 * -min_angle: 允许的最小值，-1 表示不限制
 * -max_angle: 允许的最大值，-1 表示不限制
 * -is_must: 该问题是否必须修复
 * -is_supplement: 角度是180度补角
 * -is_error_draw:是否绘制错误范围
 */
public class DetectionItem implements Serializable {
    /**
     * Compared with getType() in isValid and validDetectionItem; any type other than ANGLE and
     * DISTANCE is evaluated as a coordinate difference.
     */
    public static final String ANGLE = "ANGLE";
    public static final String DISTANCE = "DISTANCE";
    public static final String COORDINATE = "COORDINATE";

    /**
     * Compared with getTriggerType() to pick the saved point's x or y as the trigger value; any
     * other trigger type uses the computed detection value instead.
     */
    public static final String COORDINATE_X = "X";
    public static final String COORDINATE_Y = "Y";

    /**
     * Compared with getInitialPositionMode(); any mode other than MIN or MAX falls to the median
     * branch of validDetectionItem, so MEDIAN is never compared by name there.
     */
    public static final String MIN = "MIN";
    public static final String MAX = "MAX";
    public static final String MEDIAN = "MEDIAN";

    @SerializedName("id")
    private String id;

    //当前检测项引用的检测项，本项未设置的属性从引用项读取
    @SerializedName("ref_id")
    private String refId;

    /**
     * Boxed so that null can mean "inherit from the referenced item"; getMust turns an unresolved
     * null into false, and the other Boolean fields below follow the same rule.
     */
    @SerializedName("is_must")
    private Boolean isMust;

    @SerializedName("desc")
    private String desc;

    /*
    ANGLE —— 三点构成的角度
    DISTANCE —— 两点之间的距离
    COORDINATE —— 两点坐标的差值
     */
    @SerializedName("type")
    private String type;

    /**
     * Converted against the pose by BonesPoint.convertBonePoints; ANGLE reads the first three
     * converted points, DISTANCE and COORDINATE the first two, and isValid enforces those counts.
     */
    @SerializedName("detection_points")
    private List<BonesPoint> detectionPoints;
    /**
     * Bounds are checked inclusively in validDetectionItem; -1 disables a bound, while an unset
     * value with no referenced item reads as 0, which still limits the range.
     */
    @SerializedName("min_angle")
    private Integer minAngle;
    @SerializedName("max_angle")
    private Integer maxAngle;
    @SerializedName("is_supplement")
    private Boolean isSupplement;
    /*
    是否绘制错误范围
     */
    @SerializedName("is_error_draw")
    private Boolean isErrorDraw;

    /*
  需要绘制不合规范围时设定关键点集合
     */
    @SerializedName("display_points")
    private List<Integer> displayPoints;

    @SerializedName("error_duration")
    private Integer errorDuration;

    @SerializedName("is_update_prompt")
    private Boolean isUpdatePrompt;

    @SerializedName("show_prompt_text")
    private String showPromptText;

    @SerializedName("reference_direction")
    private String referenceDirection;

    @SerializedName("is_reversal_follow_direction")
    private Boolean isReversalFollowDirection;

    @SerializedName("error_sound")
    private String errorSound;

    @SerializedName("success_sound")
    private String successSound;

    @SerializedName("is_screen_capture")
    private Boolean isScreenCapture;

    /*
    保存初始位置时记录的关键点序号
     */
    @SerializedName("save_position")
    private int savePosition;

    /**
     * Read without fallback to the referenced item; X or Y selects a coordinate of the
     * save-position point as the trigger value.
     */
    @SerializedName("trigger_value_type")
    private String triggerType;

    //初始位置处理方式：MIN 取最小 MAX 取最大 其它取中值
    @SerializedName("initial_position_mode")
    private String initialPositionMode;

    @SerializedName("is_save_initial_position")
    private Boolean isSaveInitialPosition;

    @SerializedName("is_store_initial_position")
    private Boolean isStoreInitialPosition;

    /**
     * Primitive, so 0 doubles as "unset"; getDefaultInitialValue then delegates to
     * refInitialDetectItem.
     */
    @SerializedName("default_initial_value")
    private int defaultInitialValue;

    //设置引用的检测项相关的初始参考值
    @SerializedName("ref_initial_detect_item")
    private String refInitialDetectItemId;

    /**
     * Filled by isValid from refId; it is the fallback source for most getters, and it can chain
     * through its own reference.
     */
    private DetectionItem refDetectionItem;

    /**
     * Item whose stored initial value this item subtracts; it is resolved in isValid or lazily in
     * getRefInitialDetectItem.
     */
    private DetectionItem refInitialDetectItem;

    private static final String TAG = "DetectionItem";

    /**
     * NaN means no initial value has been recorded yet; getSaveInitialPositionAngle then falls
     * back to the referenced item or to the default.
     */
    private float saveInitialPositionAngle = Float.NaN;

    /**
     * Running extremes of the trigger value over passing checks; they stay NaN until the first
     * pass, so the first comparison always updates them.
     */
    private float lastInitialMaxValue = Float.NaN;
    private float lastInitialMinValue = Float.NaN;

    /**
     * Midpoint of the running min and max, used as the target in the median mode.
     */
    private float lastInitialMedianValue = Float.NaN;

    /**
     * Distance between the saved point's trigger value and the current median; reset to NaN
     * whenever the median moves, so that the next point is saved.
     */
    private float lastInitialMedianDifferenceValue = Float.NaN;

    /**
     * transient keeps it out of Java serialization and out of Gson output, so it exists only as
     * runtime state.
     */
    private transient YYPoint savePositionPoint;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    /**
     * Pattern shared by the getters below: an unset own value delegates to refDetectionItem, which
     * may delegate further; with no reference, the Boolean getters return false.
     */
    public Boolean getMust() {
        if (isMust==null&&refDetectionItem!=null){
            return refDetectionItem.getMust();
        }
        return isMust != null && isMust;
    }

    public void setMust(Boolean must) {
        isMust = must;
    }

    public String getDesc() {
        if (desc==null&&refDetectionItem!=null){
            return refDetectionItem.getDesc();
        }
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Uses isEmpty, so an empty string also inherits, unlike the null checks in the other getters.
     */
    public String getType() {
        if (TextUtils.isEmpty(type)&&refDetectionItem!=null){
            return refDetectionItem.getType();
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<BonesPoint> getDetectionPoints() {
        if (detectionPoints == null && refDetectionItem != null) {
            return refDetectionItem.getDetectionPoints();
        }
        return detectionPoints;
    }

    public void setDetectionPoints(List<BonesPoint> detectionPoints) {
        this.detectionPoints = detectionPoints;
    }

    /**
     * Unset with no reference yields 0 rather than null, so the bound comparison in
     * validDetectionItem unboxes without a null check.
     */
    public Integer getMinAngle() {
        if (minAngle==null&&refDetectionItem!=null){
            return refDetectionItem.getMinAngle();
        }
        return minAngle==null?0:minAngle;
    }

    public void setMinAngle(Integer minAngle) {
        this.minAngle = minAngle;
    }

    public Integer getMaxAngle() {
        if (maxAngle==null&&refDetectionItem!=null){
            return refDetectionItem.getMaxAngle();
        }
        return maxAngle==null?0:maxAngle;
    }

    public void setMaxAngle(Integer maxAngle) {
        this.maxAngle = maxAngle;
    }

    public Boolean getSupplement() {
        if (isSupplement==null&&refDetectionItem!=null){
            return refDetectionItem.getSupplement();
        }
        return isSupplement != null && isSupplement;
    }

    public void setSupplement(Boolean supplement) {
        isSupplement = supplement;
    }

    public Boolean getErrorDraw() {

        if (isErrorDraw==null&&refDetectionItem!=null){
            return refDetectionItem.getErrorDraw();
        }
        return isErrorDraw != null && isErrorDraw;
    }

    public void setErrorDraw(Boolean errorDraw) {
        isErrorDraw = errorDraw;
    }

    public List<Integer> getDisplayPoints() {
        if (displayPoints==null&&refDetectionItem!=null){
            return refDetectionItem.getDisplayPoints();
        }
        return displayPoints;
    }

    public void setDisplayPoints(List<Integer> displayPoints) {
        this.displayPoints = displayPoints;
    }

    public Integer getErrorDuration() {
        if (errorDuration==null&&refDetectionItem!=null){
            return refDetectionItem.getErrorDuration();
        }
        return errorDuration;
    }

    public void setErrorDuration(Integer errorDuration) {
        this.errorDuration = errorDuration;
    }

    public Boolean getUpdatePrompt() {
        if (isUpdatePrompt==null&&refDetectionItem!=null){
            return refDetectionItem.getUpdatePrompt();
        }
        return isUpdatePrompt != null && isUpdatePrompt;
    }

    public void setUpdatePrompt(Boolean updatePrompt) {
        isUpdatePrompt = updatePrompt;
    }

    public String getShowPromptText() {
        if (showPromptText==null&&refDetectionItem!=null){
            return refDetectionItem.getShowPromptText();
        }
        return showPromptText;
    }

    public void setShowPromptText(String showPromptText) {
        this.showPromptText = showPromptText;
    }

    public String getErrorSound() {
        if (errorSound==null&&refDetectionItem!=null){
            return refDetectionItem.getErrorSound();
        }
        return errorSound;
    }

    public void setErrorSound(String errorSound) {
        this.errorSound = errorSound;
    }

    public String getSuccessSound() {
        if (successSound==null&&refDetectionItem!=null){
            return refDetectionItem.getSuccessSound();
        }
        return successSound;
    }
    public Boolean getReversalFollowDirection() {
        if (isReversalFollowDirection==null&&refDetectionItem!=null){
            return refDetectionItem.getReversalFollowDirection();
        }
        return isReversalFollowDirection != null && isReversalFollowDirection;
    }

    public void setReversalFollowDirection(Boolean isReversalFollowDirection) {
        this.isReversalFollowDirection = isReversalFollowDirection;
    }

    public String getReferenceDirection() {
        if (referenceDirection==null&&refDetectionItem!=null){
            return refDetectionItem.getReferenceDirection();
        }
        // Falls back to "left"; validDetectionItem compares this with
        // currentPose.faceOrientation() when direction reversal is enabled.
        return referenceDirection==null?"left":referenceDirection;
    }

    public void setReferenceDirection(String referenceDirection) {
        this.referenceDirection = referenceDirection;
    }

    public void setSuccessSound(String successSound) {
        this.successSound = successSound;
    }

    public Boolean getScreenCapture() {
        if (isScreenCapture==null&&refDetectionItem!=null){
            return refDetectionItem.getScreenCapture();
        }
        return isScreenCapture != null && isScreenCapture;
    }

    public void setScreenCapture(Boolean screenCapture) {
        isScreenCapture = screenCapture;
    }

    public DetectionItem getRefDetectionItem() {
        return refDetectionItem;
    }

    public void setRefDetectionItem(DetectionItem refDetectionItem) {
        this.refDetectionItem = refDetectionItem;
    }

    /**
     * No fallback; the default of 0 is passed to currentPose.position when the initial position is
     * saved.
     */
    public int getSavePosition() {
        return savePosition;
    }

    public void setSavePosition(int savePosition) {
        this.savePosition = savePosition;
    }

    /**
     * This getter and getInitialPositionMode read their own field only, without the
     * refDetectionItem fallback.
     */
    public String getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public String getInitialPositionMode() {
        return initialPositionMode;
    }

    public void setInitialPositionMode(String initialPositionMode) {
        this.initialPositionMode = initialPositionMode;
    }

    public Boolean isSaveInitialPosition() {
        if (isSaveInitialPosition==null&&refDetectionItem!=null){
            return refDetectionItem.isSaveInitialPosition();
        }
        return isSaveInitialPosition!=null && isSaveInitialPosition;
    }

    public void setSaveInitialPosition(Boolean saveInitialPosition) {
        isSaveInitialPosition = saveInitialPosition;
    }

    /**
     * 关联引用的检测项，并验证当前检测项配置是否有效
     *
     * @return 配置有效返回 true
     */
    public boolean isValid() {
        // An id is required first; references are not resolved for an item without one.
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // References are resolved before the point check, because getDetectionPoints may return
        // the referenced item's points.
        if (!TextUtils.isEmpty(refId)) {
            setRefDetectionItem(QYDetectionItemManage.getInstance().findDetectionItem(refId));
        }

        // getRefInitialDetectItemId may itself inherit from refDetectionItem, so this step must
        // follow the refId resolution above.
        if (!TextUtils.isEmpty(getRefInitialDetectItemId())) {
            setRefInitialDetectItem(QYDetectionItemManage.getInstance().findDetectionItem(getRefInitialDetectItemId()));
        }

        if (CollectionUtils.isEmpty(getDetectionPoints())) {
            return false;
        }

        // getType may also be inherited; a null or other type counts as non-ANGLE and needs only
        // two points.
        if (ANGLE.equals(getType())) {
            //ANGLE 要求提供至少三个关键点
            if (getDetectionPoints().size() < 3) {
                return false;
            }
        } else {
            //其它类型要求至少两个关键点
            if (getDetectionPoints().size() < 2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike isSaveInitialPosition, this getter has no fallback to the referenced item.
     */
    public Boolean isStoreInitialPosition() {
        return isStoreInitialPosition!=null && isStoreInitialPosition;
    }

    public void setStoreInitialPosition(Boolean storeInitialPosition) {
        isStoreInitialPosition = storeInitialPosition;
    }

    public String getRefInitialDetectItemId() {
        if (refInitialDetectItemId==null&&refDetectionItem!=null){
            return refDetectionItem.getRefInitialDetectItemId();
        }
        return refInitialDetectItemId;
    }

    public void setRefInitialDetectItemId(String refInitialDetectItemId) {
        this.refInitialDetectItemId = refInitialDetectItemId;
    }

    /**
     * Resolves lazily when isValid has not set the reference; a failed lookup is retried on each
     * call while the id stays set.
     */
    public DetectionItem getRefInitialDetectItem() {
        if ((refInitialDetectItem == null) && getRefInitialDetectItemId() != null) {
            refInitialDetectItem = QYDetectionItemManage.getInstance().findDetectionItem(getRefInitialDetectItemId());
        }
        return refInitialDetectItem;
    }

    public void setRefInitialDetectItem(DetectionItem refInitialDetectItem) {
        this.refInitialDetectItem = refInitialDetectItem;
    }

    public float getLastInitialMaxValue() {
        return lastInitialMaxValue;
    }

    public void setLastInitialMaxValue(float lastInitialMaxValue) {
        this.lastInitialMaxValue = lastInitialMaxValue;
    }

    public float getLastInitialMinValue() {
        return lastInitialMinValue;
    }

    public void setLastInitialMinValue(float lastInitialMinValue) {
        this.lastInitialMinValue = lastInitialMinValue;
    }

    public float getLastInitialMedianValue() {
        return lastInitialMedianValue;
    }

    public void setLastInitialMedianValue(float lastInitialMedianValue) {
        this.lastInitialMedianValue = lastInitialMedianValue;
    }

    /**
     * Reads the refInitialDetectItem field rather than its getter, so it delegates only once the
     * reference has been resolved; validDetectionItem resolves it just before calling this. With
     * nothing saved anywhere and defaultInitialValue 20, it returns 20.0.
     */
    public float getSaveInitialPositionAngle() {
        if (Float.isNaN(saveInitialPositionAngle)) {
            DetectionItem target = this.refInitialDetectItem;
            if (target != null) {
                return target.getSaveInitialPositionAngle();
            }
        }
        //本身没有赋值 则去取默认值
        return Float.isNaN(saveInitialPositionAngle) ? getDefaultInitialValue() : saveInitialPositionAngle;
    }

    public void saveInitialPositionAngle(float saveInitialPositionAngle) {
        this.saveInitialPositionAngle = saveInitialPositionAngle;
    }

    /**
     * Delegates through the refInitialDetectItem field in the same way as
     * getSaveInitialPositionAngle.
     */
    public YYPoint getSavePositionPoint() {
        if (savePositionPoint==null&&refInitialDetectItem!=null){
            return refInitialDetectItem.getSavePositionPoint();
        }
        return savePositionPoint;
    }

    public void setSavePositionPoint(YYPoint savePositionPoint) {
        this.savePositionPoint = savePositionPoint;
    }

    public float getLastInitialMedianDifferenceValue() {
        return lastInitialMedianDifferenceValue;
    }

    public void setLastInitialMedianDifferenceValue(float medianDifferenceValue) {
        this.lastInitialMedianDifferenceValue = medianDifferenceValue;
    }

    /**
     * 0 counts as unset, so an explicit default of 0 still defers to the referenced item.
     */
    public int getDefaultInitialValue() {
        if (defaultInitialValue==0&&refInitialDetectItem!=null){
            return refInitialDetectItem.getDefaultInitialValue();
        }
        return defaultInitialValue;
    }

    public void setDefaultInitialValue(int defaultInitialValue) {
        this.defaultInitialValue = defaultInitialValue;
    }

    /**
     * 根据当前姿态计算检测值，并判断是否在允许范围内
     *
     * @param currentPose 当前姿态
     * @return 检测值在允许范围内返回 true
     */
    public boolean validDetectionItem(YYPose currentPose) {
        float currentValue;
        boolean flipped = false;

        // Converts the configured bone points to pose points in list order; the fixed indexes
        // below rely on the minimum point counts checked in isValid.
        List<YYPoint> distinctionValues = BonesPoint.convertBonePoints(currentPose, getDetectionPoints());
        // Requires a non-null type, since equals is called on the result.
        if (getType().equals(ANGLE)) {
            currentValue = AngleUtil.calculationAngle(
                    distinctionValues.get(0)
                    , distinctionValues.get(1)
                    , distinctionValues.get(2)
                    , false
            );
            // Example: a measured 150 degrees becomes 30.
            if (getSupplement()) {
                /*
                 *取补角
                 */
                currentValue = 180 - currentValue;
            }
        } else if (getType().equals(DISTANCE)) {
            currentValue = AngleUtil.calculationDistance(
                    distinctionValues.get(0)
                    , distinctionValues.get(1)
            );
        } else {
            // Each point's own axis chooses x, y, or anything else as z, so the two points may
            // read different axes.
            if ("x".equals(getDetectionPoints().get(0).getCoordinateAxis())) {
                currentValue = distinctionValues.get(0).x;
                // The flip flag is taken from the pose only when an x axis is read; either point
                // reading x sets it.
                flipped = currentPose.isImageFlipped();
            } else if ("y".equals(getDetectionPoints().get(0).getCoordinateAxis())) {
                currentValue = distinctionValues.get(0).y;
            } else {
                currentValue = distinctionValues.get(0).z;
            }

            float nextNumber = 0f;
            if ("x".equals(getDetectionPoints().get(1).getCoordinateAxis())) {
                nextNumber = distinctionValues.get(1).x;
                flipped = currentPose.isImageFlipped();
            } else if ("y".equals(getDetectionPoints().get(1).getCoordinateAxis())) {
                nextNumber = distinctionValues.get(1).y;
            } else {
                nextNumber = distinctionValues.get(1).z;
            }

            // Swapping the operands negates the difference computed below, to account for a
            // mirrored x axis.
            if (flipped) {
                float temp = nextNumber;
                nextNumber = currentValue;
                currentValue = temp;
            }

            /*
            开启跟随方向反转且人物朝向与参考方向不一致时，差值方向取反
             */
            if (getReversalFollowDirection() && !getReferenceDirection().equals(currentPose.faceOrientation())) {
                // Example: point values 0.4 and 0.6 give 0.6 - 0.4 = 0.2 here, and -0.2 in the
                // else branch.
                currentValue = nextNumber - currentValue;
            } else {
                currentValue = currentValue - nextNumber;
            }
        }

        // Calling getRefInitialDetectItem resolves the reference, so getSaveInitialPositionAngle
        // below can delegate to it. Example: a current value of 50 minus a saved 35 checks 15
        // against the bounds.
        if (getRefInitialDetectItem() != null) {
            /*
            减去引用项保存的初始值
             */
            currentValue = currentValue - getSaveInitialPositionAngle();
        }

        // Both bounds are inclusive, and -1 disables either side. Example: min 30, max -1 and
        // value 45 pass; min 30 and max 40 reject the same value.
        boolean itemValid = (getMinAngle() == -1 || currentValue >= getMinAngle())
                && (getMaxAngle() == -1 || currentValue <= getMaxAngle());

        Log.d(TAG, "detectionItem:" + getId() + ":" + getDesc()
                + " result:" + itemValid
                + " min:" + getMinAngle()
                + " max:" + getMaxAngle()
                + " current:" + currentValue);

        //检测通过时更新初始位置
        if (itemValid && isSaveInitialPosition()) {
            // The point at index getSavePosition is taken whatever the detection type; whether it
            // is stored depends on the mode below.
            YYPoint point = currentPose.position(getSavePosition()).copy();
            float triggerValue;
            if (COORDINATE_X.equals(getTriggerType())) {
                triggerValue = point.getX();
            } else if (COORDINATE_Y.equals(getTriggerType())) {
                triggerValue = point.getY();
            } else {
                triggerValue = currentValue;
            }

            float medianValue = 0f;

            boolean minUpdated = false;
            // On the first pass both extremes are NaN. The min step yields a NaN median, then the
            // max step sets it to (t + t) / 2 = t, so the median starts at the first trigger
            // value.
            if (Float.isNaN(getLastInitialMinValue()) || getLastInitialMinValue() > triggerValue) {
                setLastInitialMinValue(triggerValue);
                medianValue = (getLastInitialMaxValue() + triggerValue) * 0.5f;
                minUpdated = true;
            }

            boolean maxUpdated = false;
            // Usually only one side moves. With min 10 and max 20, a trigger of 26 sets max to 26
            // and the median to (10 + 26) / 2 = 18.
            if (Float.isNaN(getLastInitialMaxValue()) || getLastInitialMaxValue() < triggerValue) {
                setLastInitialMaxValue(triggerValue);
                medianValue = (getLastInitialMinValue() + triggerValue) * 0.5f;
                maxUpdated = true;
            }

            // MIN and MAX store the point and value only when their own extreme moved;
            // saveInitialPositionAngle receives the detection value, not the trigger value.
            if (MIN.equals(getInitialPositionMode())) {
                if (minUpdated) {
                    setSavePositionPoint(point);
                    saveInitialPositionAngle(currentValue);
                    Log.d(TAG, "detectionItem:" + getDesc() + " 最小" + "value:" + currentValue + " point:" + point);
                }
            } else if (MAX.equals(getInitialPositionMode())) {
                if (maxUpdated) {
                    setSavePositionPoint(point);
                    saveInitialPositionAngle(currentValue);
                    Log.d(TAG, "detectionItem:" + getDesc() + " 最大" + "value:" + currentValue + " point:" + point);
                }
            } else {
                // In median mode the stored initial value is the median of trigger values, and
                // resetting the difference makes the check below save the point from this pass.
                if (minUpdated || maxUpdated) {
                    setLastInitialMedianValue(medianValue);
                    saveInitialPositionAngle(medianValue);
                    setLastInitialMedianDifferenceValue(Float.NaN);
                    Log.d(TAG, "detectionItem:" + getDesc() + " 中值" + "value:" + medianValue + " point:" + point);
                }
                //保存最接近中值的点位
                float tempDifferenceValue = Math.abs(triggerValue - getLastInitialMedianValue());
                // Using >= lets a later point at an equal distance replace the saved one. Example:
                // with median 18, a trigger of 17 gives 1, which replaces a saved distance of 2.
                if (Float.isNaN(getLastInitialMedianDifferenceValue()) || getLastInitialMedianDifferenceValue() >= tempDifferenceValue) {
                    setLastInitialMedianDifferenceValue(tempDifferenceValue);
                    setSavePositionPoint(point);
                }
            }
        }

        return itemValid;
    }

    /**
     * 根据ID返回检测项
     *
     * @param id 检测项ID
     */
    public static DetectionItem findDetectionItem(String id) {
        // Static shortcuts to the shared QYDetectionItemManage instance.
        return QYDetectionItemManage.getInstance()
                .findDetectionItem(id);
    }

    /**
     * 根据ID列表返回检测项
     *
     * @param ids 检测项ID
     */
    public static List<DetectionItem> findDetectionItems(List<String> ids) {
        // Delegated as is; ordering and the handling of unknown ids are decided by
        // findProcessDetectionItems.
        return QYDetectionItemManage.getInstance()
                .findProcessDetectionItems(ids);
    }

}
