/*
 * Holds one exercise template as it is read from JSON through Gson. Most fields take their key
 * from @SerializedName: action type, target angle range, allowed shake, repetition and hold-time
 * targets, orientations, detection point groups, guide steps, arrow and music settings. The
 * progress fields carry no annotation, so Gson would map them by their Java field names:
 * repetitions done, hold time done and a start timestamp. Plain getters and setters expose every
 * field. The static checkConfig decides whether a template is usable before training starts.
 */
package com.tortezo.qykf.pose.model;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable with no transient fields, so the progress counters and start time travel
 * with the settings whenever the object is serialized.
 */
public class ActionTemplateConfig implements Serializable {
    //动作类型
    @SerializedName("action_type")
    private String actionType;
    //要求最小角度
    @SerializedName("target_min_angle")
    private int targetMinAngle;
    //要求最大角度
    @SerializedName("target_max_angle")
    private int targetMaxAngle;
    //允许晃动值
    @SerializedName("allow_shake_value")
    private int allowShakeValue;
    //目标训练次数
    @SerializedName("training_count")
    private int trainingCount;
    //已经训练次数
    private int alreadyTrainingCount;
    //要求角度保持时间🕐
    @SerializedName("training_keep_time")
    private int trainingKeepTime;
    //已经训练时间
    private int alreadyTrainingKeepTime;

    //姿态类型
    @SerializedName("posture_type")
    private String postureType;

    //支持方向
    @SerializedName("device_orientation")
    private List<String> supportDeviceOrientation = new ArrayList<>();
    //支持的拍摄方向
    @SerializedName("shooting_orientation")
    private String supportShootingOrientation;
    //是否互补角度
    @SerializedName("is_complementary_angle")
    private boolean isComplementaryAngle = false;

    //检测点
    @SerializedName("detection_points")
    private List<List<CurrencyConfigClass.BonesPoint>> detectionPoints = new ArrayList<>();
    //指导流程
    @SerializedName("guide_process")
    private List<CurrencyConfigClass.GuideProcess> guideProcesses = new ArrayList<>();

    //指导箭头方向
    @SerializedName("arrow_orientation")
    private String arrowOrientation;

    //顺时针逆时针
    @SerializedName("arrow_clockwise")
    private boolean arrowClockwise = false;
    //bgm
    @SerializedName("bgm")
    private String bgm;
    //测量类型   计数或者计时
    @SerializedName("measure_type")
    private int measureType;

    //介绍
    @SerializedName("introduce")
    private String introduce;

    public String getSupportShootingOrientation() {
        return supportShootingOrientation;
    }

    public void setSupportShootingOrientation(String supportShootingOrientation) {
        this.supportShootingOrientation = supportShootingOrientation;
    }

    public boolean isComplementaryAngle() {
        return isComplementaryAngle;
    }

    public void setComplementaryAngle(boolean complementaryAngle) {
        isComplementaryAngle = complementaryAngle;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this
     * template and what checkConfig later sees.
     */
    public List<List<CurrencyConfigClass.BonesPoint>> getDetectionPoints() {
        return detectionPoints;
    }

    /**
     * Stores the given reference as is; passing null is accepted here, and checkConfig then
     * rejects the template.
     */
    public void setDetectionPoints(List<List<CurrencyConfigClass.BonesPoint>> detectionPoints) {
        this.detectionPoints = detectionPoints;
    }

    /**
     * Returns the live list, initialised empty, so callers may add orientations to it directly.
     */
    public List<String> getSupportDeviceOrientation() {
        return supportDeviceOrientation;
    }

    public void setSupportDeviceOrientation(List<String> supportDeviceOrientation) {
        this.supportDeviceOrientation = supportDeviceOrientation;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public int getTargetMinAngle() {
        return targetMinAngle;
    }

    public void setTargetMinAngle(int targetMinAngle) {
        this.targetMinAngle = targetMinAngle;
    }

    public int getTargetMaxAngle() {
        return targetMaxAngle;
    }

    public void setTargetMaxAngle(int targetMaxAngle) {
        this.targetMaxAngle = targetMaxAngle;
    }

    public int getAllowShakeValue() {
        return allowShakeValue;
    }

    public void setAllowShakeValue(int allowShakeValue) {
        this.allowShakeValue = allowShakeValue;
    }

    public List<CurrencyConfigClass.GuideProcess> getGuideProcesses() {
        return guideProcesses;
    }

    public void setGuideProcesses(List<CurrencyConfigClass.GuideProcess> guideProcesses) {
        this.guideProcesses = guideProcesses;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getTrainingCount() {
        return trainingCount;
    }

    public void setTrainingCount(int trainingCount) {
        this.trainingCount = trainingCount;
    }

    public String getPostureType() {
        return postureType;
    }

    public void setPostureType(String postureType) {
        this.postureType = postureType;
    }

    public String getArrowOrientation() {
        return arrowOrientation;
    }

    public void setArrowOrientation(String arrowOrientation) {
        this.arrowOrientation = arrowOrientation;
    }

    public boolean isArrowClockwise() {
        return arrowClockwise;
    }

    public void setArrowClockwise(boolean arrowClockwise) {
        this.arrowClockwise = arrowClockwise;
    }

    public String getBgm() {
        return bgm;
    }

    public void setBgm(String bgm) {
        this.bgm = bgm;
    }

    /**
     * Progress counter, separate from the target trainingCount; it is 0 until a caller sets it,
     * because nothing in this class updates it.
     */
    public int getAlreadyTrainingCount() {
        return alreadyTrainingCount;
    }

    public void setAlreadyTrainingCount(int alreadyTrainingCount) {
        this.alreadyTrainingCount = alreadyTrainingCount;
    }

    public int getTrainingKeepTime() {
        return trainingKeepTime;
    }

    public void setTrainingKeepTime(int trainingKeepTime) {
        this.trainingKeepTime = trainingKeepTime;
    }

    public int getMeasureType() {
        return measureType;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    /**
     * Returns true only when the template has a detection-point structure with no null or empty
     * part and at least one positive target. Angles, orientations and measureType are not
     * examined.
     */
    public static boolean checkConfig(ActionTemplateConfig actionTemplateConfig) {
        if (actionTemplateConfig == null) {
            return false;
        }

        List<List<CurrencyConfigClass.BonesPoint>> points = actionTemplateConfig.detectionPoints;
        // CollectionUtils.isEmpty is true for both a null and an empty list, so a config whose
        // JSON omitted or emptied detection_points fails here.
        if (CollectionUtils.isEmpty(points)) {
            return false;
        }
        // Every inner group must be non-null and non-empty. For example, [[a, b], []] fails at the
        // second group even though the first is complete.
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i) == null) {
                return false;
            }
            // Fetches the same element as points.get(i), already known to be non-null.
            List<CurrencyConfigClass.BonesPoint> bonesPoint = actionTemplateConfig.detectionPoints.get(i);
            if (CollectionUtils.isEmpty(bonesPoint)) {
                return false;
            }
            // A single null point, such as a JSON null inside a group, makes the whole template
            // invalid.
            for (int j = 0; j < bonesPoint.size(); j++) {
                if (bonesPoint.get(j) == null) {
                    return false;
                }
            }
        }
        // Either target is enough on its own: trainingCount 0 with trainingKeepTime 15 returns
        // true, and both 0 returns false. This holds whatever measureType says.
        return actionTemplateConfig.trainingCount > 0 || actionTemplateConfig.trainingKeepTime > 0;
    }

    /**
     * Hold time already done, kept apart from the required trainingKeepTime; it is 0 until set.
     */
    public int getAlreadyTrainingKeepTime() {
        return alreadyTrainingKeepTime;
    }

    public void setAlreadyTrainingKeepTime(int alreadyTrainingKeepTime) {
        this.alreadyTrainingKeepTime = alreadyTrainingKeepTime;
    }

    /**
     * Start timestamp of the current training; it stays 0 until the setter is called, and its unit
     * is whatever the caller passes in.
     */
    private long startTrainingTime;

    public long getStartTrainingTime() {
        return startTrainingTime;
    }

    public void setStartTrainingTime(long startTrainingTime) {
        this.startTrainingTime = startTrainingTime;
    }

}
