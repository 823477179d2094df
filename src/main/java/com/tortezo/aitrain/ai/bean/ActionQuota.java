/*
 * Holds one action's training plan, filled by Gson from the snake_case keys in the annotations:
 * target count, hold time, posture, camera side, loop rule and several flags. String and int
 * constants give the allowed values for several fields. isValid accepts a plan only when the count
 * is positive and the posture and shooting side match those constants. getSupportDeviceOrientation
 * fills in the vertical default on first read, so a caller gets a non-empty list.
 */
package com.tortezo.aitrain.ai.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 动作计划量，描述动作的训练计划
 */
public class ActionQuota implements Serializable {

    public final static String COUNT = "COUNT";
    public final static String TIME = "TIME";

    /**
     * Allowed postureType values; isValid rejects any other string, including null, and the match
     * is case-sensitive.
     */
    public final static String SUPINE = "SUPINE";
    public final static String SIT = "SIT";
    public final static String SIT_SUPINE = "SIT_SUPINE";
    public final static String STAND = "STAND";
    public final static String PROSTRATE = "PROSTRATE";


    /**
     * Allowed shootingOrientation values; isValid compares them with equals on the constant, so
     * case matters and a null field fails.
     */
    public final static String LATERAL = "LATERAL";
    public final static String POSITIVE = "POSITIVE";

    /**
     * Values held in supportDeviceOrientation; VERTICAL is the one the getter adds when the list
     * is empty.
     */
    public static final String DEVICE_VERTICAL = "VERTICAL";
    public static final String DEVICE_HORIZONTAL = "HORIZONTAL";

    //先训练完一侧后才开始训练另一侧
    public static final int WAIT_ONE_FINISHED = 0;
    //需要交替训练
    public static final int ONE_FOR_ONE = 1;

    /**
     * 动作支持的设备方向，为空时默认竖屏
     */
    @SerializedName("device_orientation")
    private List<String> supportDeviceOrientation;

    //保持时间
    @SerializedName("training_keep_time")
    private int trainingKeepTime = 0;

    //训练目标数
    @SerializedName("training_count")
    private int trainingCount;

    //计划量测量方式
    @SerializedName("measure_type")
    private int measureType;

    //动作姿态类型 SUPINE(躺姿)、SIT(坐姿)、SIT_SUPINE、STAND(站姿)、PROSTRATE(俯卧)
    @SerializedName("posture_type")
    private String postureType;

    //拍摄方向 LATERAL(侧面)、POSITIVE(正面)
    @SerializedName("shooting_orientation")
    private String shootingOrientation;

    //训练模式：WAIT_ONE_FINISHED 或 ONE_FOR_ONE
    @SerializedName("loop_rule")
    private int loopRule;

    //是否重复播放提示音
    @SerializedName("is_repeat_prompt_audio")
    private boolean isRepeatPromptAudio = false;

    //动作时长
    @SerializedName("action_duration")
    private int actionDuration;

    //是否有对称动作
    @SerializedName("is_bilateral")
    private boolean isBilateral;

    //是否是严格模型
    @SerializedName("is_strict_model")
    private boolean isStrictModel;

    public int getTrainingCount() {
        return this.trainingCount;
    }

    public void setTrainingCount(int trainingCount) {
        this.trainingCount = trainingCount;
    }

    public int getMeasureType() {
        return this.measureType;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    public String getPostureType() {
        return this.postureType;
    }

    public void setPostureType(String postureType) {
        this.postureType = postureType;
    }

    public String getShootingOrientation() {
        return this.shootingOrientation;
    }

    public void setShootingOrientation(String shootingOrientation) {
        this.shootingOrientation = shootingOrientation;
    }

    public int getLoopRule() {
        return this.loopRule;
    }

    public void setLoopRule(int loopRule) {
        this.loopRule = loopRule;
    }

    public int getActionDuration() {
        return this.actionDuration;
    }

    /**
     * This Integer overload unboxes its argument, so passing null throws NullPointerException; a
     * plain int argument binds to the int overload further down instead.
     */
    public void setActionDuration(Integer actionDuration) {
        this.actionDuration = actionDuration;
    }

    /**
     * Unboxes like the Integer setter, so a null Boolean throws NullPointerException.
     */
    public void setBilateral(Boolean bilateral) {
        this.isBilateral = bilateral;
    }

    public boolean getBilateral() {
        return this.isBilateral;
    }

    public boolean getIsStrictModel() {
        return this.isStrictModel;
    }

    public void setIsStrictModel(boolean isStrictModel) {
        this.isStrictModel = isStrictModel;
    }

    /**
     * Checks only trainingCount, postureType and shootingOrientation; keep time, measure type,
     * loop rule, duration and the flags are not inspected. For example count 10, posture "STAND"
     * and orientation "POSITIVE" pass, while count 0 fails at the first check whatever the rest
     * holds.
     */
    public boolean isValid(){
        if (trainingCount <= 0){
            return false;
        }

        List<String> rightPostureTypes = Arrays.asList(
                SUPINE,
                SIT,
                SIT_SUPINE,
                STAND,
                PROSTRATE
        );
        if (!rightPostureTypes.contains(postureType)){
            return false;
        }

        if (LATERAL.equals(shootingOrientation)
                || POSITIVE.equals(shootingOrientation)){
            return true;
        }
        return false;
    }

    /**
     * The 0 comes from the field initializer, which also stands after Gson parsing when the JSON
     * has no training_keep_time key, because the class has an implicit no-argument constructor.
     */
    public int getTrainingKeepTime() {
        return trainingKeepTime;
    }

    public void setTrainingKeepTime(int trainingKeepTime) {
        this.trainingKeepTime = trainingKeepTime;
    }

    public boolean isRepeatPromptAudio() {
        return isRepeatPromptAudio;
    }

    public void setRepeatPromptAudio(boolean repeatPromptAudio) {
        isRepeatPromptAudio = repeatPromptAudio;
    }

    public boolean isBilateral() {
        return isBilateral;
    }

    public void setBilateral(boolean bilateral) {
        isBilateral = bilateral;
    }

    public boolean isStrictModel() {
        return isStrictModel;
    }

    public void setStrictModel(boolean strictModel) {
        isStrictModel = strictModel;
    }

    public void setActionDuration(int actionDuration) {
        this.actionDuration = actionDuration;
    }

    /**
     * The created or defaulted list is stored back into the field, so later reads return the same
     * list object. The setter keeps a caller's list by reference, so an empty list passed in gets
     * VERTICAL added to it, and an unmodifiable empty list would make add throw.
     */
    public List<String> getSupportDeviceOrientation() {
        if (supportDeviceOrientation == null){
            supportDeviceOrientation = new ArrayList<>();
        }
        if (supportDeviceOrientation.isEmpty()){
            supportDeviceOrientation.add(DEVICE_VERTICAL);
        }
        return supportDeviceOrientation;
    }

    public void setSupportDeviceOrientation(List<String> supportDeviceOrientation) {
        this.supportDeviceOrientation = supportDeviceOrientation;
    }
}
