/*
 * Decides, frame by frame, whether the person seen by the camera has reached the template's
 * starting posture, and guides them there with voice prompts before training begins. A timer
 * repeatedly calls updateTimeEvent, which counts ticks and, when a new pose has been flagged,
 * takes the first buffered pose as lastPose and runs postureGuidanceProcess. That check runs the
 * inherited movement-range check, then the camera-side check, then joint-angle tests chosen by
 * posture type. Success moves processorEvent to COMPLETED; failures queue the prompt and notify
 * the listener, until enough ticks pass to switch to TIMEOUT.
 */
package com.tortezo.qykf.pose.processor;

import android.util.Log;

import com.tortezo.qykf.pose.model.ActionTemplateConfig;
import com.tortezo.qykf.pose.model.CurrencyConfigClass;
import com.tortezo.aitrain.ai.pose.YYPoint;
import com.tortezo.aitrain.utils.AngleUtil;

/**
 * 准备阶段处理程序
 */
public class PrepareStageProcessor extends TrainingBaseProcessor {

    private final String TAG = "PrepareStageProcessor";
    /// 当前指导语使用时长
    private int currentGuideUseTime = 0;
    /// 播放语音空闲时间
    private int playAudioIdleTime = 0;

    public PrepareStageProcessor(ActionTemplateConfig actionConfig, int trainingTime, int repeatCount) {
        super(actionConfig, trainingTime, repeatCount);

        // Queued at construction so the placement prompt is already waiting before any pose has
        // been analysed.
        audioPlayUtil.addVoiceToBuffer(new CurrencyConfigClass.VoiceLogicUnit("请距离手机正前方2米左右位置,使相机能拍摄到全身", 0));
    }

    /**
     * 身体是否挺直
     */
    private boolean isBodyStraightening() {

        /** 
         * 判断身体是否挺直
         * 就判断肩膀臀部外侧膝是否在一条直线上。计算两侧夹角
         */
        lastPose.getNose().getPosition();
        YYPoint leftShoulder = lastPose.getLeftShoulder().getPosition();
        YYPoint leftHip = lastPose.getLeftHip().getPosition();
        YYPoint leftKnee = lastPose.getLeftKnee().getPosition();
        YYPoint rightShoulder = lastPose.getRightShoulder().getPosition();
        YYPoint rightHip = lastPose.getRightHip().getPosition();
        YYPoint rightKnee = lastPose.getRightKnee().getPosition();
        YYPoint leftAnkle = lastPose.getLeftAnkle().getPosition();
        YYPoint rightAnkle = lastPose.getRightAnkle().getPosition();

        // The angle at the hip between shoulder and knee measures trunk-to-thigh straightness;
        // both sides must reach 165, so left 170 with right 160 returns false before the legs are
        // checked.
        int leftShHipKneeAngle = (int) AngleUtil.calculationAngle(leftShoulder, leftHip, leftKnee, false);
        int rightShHipKneeAngle = (int) AngleUtil.calculationAngle(rightShoulder, rightHip, rightKnee, false);
        Log.d(TAG, "leftShHipKneeAngle: " + leftShHipKneeAngle + ", rightShHipKneeAngle: " + rightShHipKneeAngle);
        if (leftShHipKneeAngle < 165 || rightShHipKneeAngle < 165) {
            return false;
        }

        /// 判断腿是否挺直，就判断臀部外侧膝外侧脚是否在一条直线上。计算两侧夹角
        int leftHipKneeAnkleAngle = (int) AngleUtil.calculationAngle(leftHip,leftKnee,leftAnkle, false);
        int rightHipKneeAnkleAngle = (int) AngleUtil.calculationAngle(rightHip,rightKnee,rightAnkle, false);
        Log.d(TAG, "leftHipKneeAnkleAngle: " + leftHipKneeAnkleAngle + ", rightHipKneeAnkleAngle: " + rightHipKneeAnkleAngle);
        // Each knee must also reach 165 between hip and ankle; the two tests together require the
        // whole side from shoulder to ankle to be nearly straight.
        return leftHipKneeAnkleAngle >= 165 && rightHipKneeAnkleAngle >= 165;
    }

    /**
     * 躺下 包括俯卧平躺、仰卧平躺、侧卧
     */
    private boolean  isLie(){
        /// 计算躯干与垂直方向的夹角
        YYPoint leftShoulder = lastPose.getLeftShoulder().getPosition();
        // The reference point lies directly above or below the shoulder, offset by ten times the
        // shoulder-to-hip vertical gap, so the angle at the shoulder against the hip gives the
        // torso's tilt away from vertical.
        YYPoint leftHip = lastPose.getLeftHip().getPosition();
        /// 计算外推点
        float lengths = (leftHip.y - leftShoulder.y) * 10;
        /// 肩膀的垂直外推点
        YYPoint vLeftKnee = new YYPoint(leftShoulder.x, leftShoulder.y + lengths, leftShoulder.z);
        /// 计算垂直方向是否一致,角度范围：0-180
        int leftVShKneeAngle = (int) AngleUtil.calculationAngle(vLeftKnee,leftShoulder,leftHip, false);
        Log.d(TAG, "leftVShKneeAngle: " + leftVShKneeAngle);
        // More than 60 counts as lying, while isSitOrStand accepts at most 40, so a torso tilted
        // 41 to 60 passes neither test.
        return leftVShKneeAngle > 60;
    }

    /**
     * 站立或坐
     */
    private boolean isSitOrStand() {
        /// 计算躯干与垂直方向的夹角
        YYPoint leftShoulder = lastPose.getLeftShoulder().getPosition();
        YYPoint leftHip = lastPose.getLeftHip().getPosition();
        /// 计算外推点
        float lengths = (leftHip.y - leftShoulder.y) * 10;
        /// 肩膀的垂直外推点
        YYPoint vLeftKnee = new YYPoint(leftShoulder.x, leftShoulder.y + lengths, leftShoulder.z);
        /// 计算垂直方向是否一致
        int leftVShKneeAngle = (int) AngleUtil.calculationAngle(vLeftKnee,leftShoulder,leftHip, false);
        Log.d(TAG, "leftVShKneeAngle: " + leftVShKneeAngle);
        // Same tilt measure as isLie, with the opposite threshold: a torso within 40 of vertical
        // counts as upright.
        return leftVShKneeAngle <= 40;
    }

    /**
     * 坐仰卧
     */
    boolean isSitSupine(){
        YYPoint leftHip = lastPose.getLeftHip().getPosition();
        YYPoint leftKnee = lastPose.getLeftKnee().getPosition();
        YYPoint leftAnkle = lastPose.getLeftAnkle().getPosition();
        YYPoint rightHip = lastPose.getRightHip().getPosition();
        YYPoint rightKnee = lastPose.getRightKnee().getPosition();
        YYPoint rightAnkle = lastPose.getRightAnkle().getPosition();

        /// 判断腿是否直，就判断臀部外侧膝外侧脚是否在一条直线上。计算两侧夹角
        int leftHipKneeAnkleAngle = (int) AngleUtil.calculationAngle(leftHip,leftKnee,leftAnkle, false);
        int rightHipKneeAnkleAngle = (int) AngleUtil.calculationAngle(rightHip,rightKnee,rightAnkle, false);
        Log.d(TAG, "leftHipKneeAnkleAngle: " + leftHipKneeAnkleAngle + ", rightHipKneeAnkleAngle: " + rightHipKneeAnkleAngle);
        // A straddle of 160 rather than 165 is accepted here, so knees may bend slightly more than
        // in the standing and lying checks.
        if (leftHipKneeAnkleAngle < 160 || rightHipKneeAnkleAngle < 160) {
            return false;
        }
        // The vertical reference now hangs from the hip along the knee's vertical direction, so
        // the angle at the hip gives the thigh's tilt from vertical.
        float lengths = (leftKnee.y - leftHip.y) * 100;
        /// 臀部的垂直外推点
        YYPoint vLeftKnee = new YYPoint(leftHip.x, leftHip.y + lengths, leftHip.z);
        /// 判断大腿与垂直方向的夹角,角度范围：0-180
        int leftVKneeAngle = (int) AngleUtil.calculationAngle(vLeftKnee,leftHip,leftKnee, false);
        Log.d(TAG, "leftVKneeAngle: " + leftVKneeAngle);
        // A thigh below 60 from vertical is too upright to count as legs laid flat.
        if (leftVKneeAngle < 60){
            return false;
        }

        return true;
    }

    /**
     * 坐姿
     */
    private boolean isSittingPosture(){
        YYPoint leftShoulder = lastPose.getLeftShoulder().getPosition();
        YYPoint leftHip = lastPose.getLeftHip().getPosition();
        YYPoint leftKnee = lastPose.getLeftKnee().getPosition();
        YYPoint rightShoulder = lastPose.getRightShoulder().getPosition();
        YYPoint rightHip = lastPose.getRightHip().getPosition();
        YYPoint rightKnee = lastPose.getRightKnee().getPosition();

        int leftShHipKneeAngle = (int) AngleUtil.calculationAngle(leftShoulder,leftHip,leftKnee, false);
        int rightShHipKneeAngle = (int) AngleUtil.calculationAngle(rightShoulder,rightHip,rightKnee, false);
        Log.d(TAG, "leftShHipKneeAngle: " + leftShHipKneeAngle + ", rightShHipKneeAngle: " + rightShHipKneeAngle);
        // Each hip angle must lie within 60 to 135 inclusive; 90 passes, while 150 (legs too open)
        // or 50 fails.
        if (leftShHipKneeAngle > 135 || leftShHipKneeAngle < 60 || rightShHipKneeAngle > 135 || rightShHipKneeAngle < 60) {
            return false;
        }
        // A bent hip alone would also match a forward lean, so the torso must additionally be
        // upright.
        if (!isSitOrStand()){
            return false;
        }
        return true;
    }

    /**
     * 判断摄像头所拍摄的方向是否和指定内容一致
     *
     * @param isFront 当前设置是否正前方拍摄
     */
    private boolean judgmentShootingSide(boolean isFront, boolean isSuperior) {

        YYPoint leftHip = lastPose.getLeftHip().getPosition();
        YYPoint rightHip = lastPose.getRightHip().getPosition();

        // zF is the depth gap between the hips and lenF the hip-to-hip distance; the two are
        // compared to tell facing the camera from turning side-on.
        float zF = Math.abs(leftHip.z - rightHip.z);
        float lenF = AngleUtil.calculationDistance(leftHip, rightHip);

        int angleF = calculationRotationAngle(isSuperior);

        // Front shooting needs the rotation angle above 50 and the hip distance larger than their
        // depth gap.
        if (isFront) {
            if (!(angleF > 50 && lenF > zF)) {
                return false;
            }
        } else if (!isSuperior) {
            if (angleF >= 20 || lenF * 8 >= zF) {
                return false;
            }
        }

        return true;
    }

    /**
     * 姿势指导
     */
    private ProcessResult postureGuidanceProcess() {
        // Starts as a pass; each failing check below turns it into a failure with its own prompt.
        ProcessResult result = new ProcessResult(true, "很好,请保持.");

        if (lastPose == null) {
            result.setResult(false);
            // With no pose in the buffer, the prompt is marked IGNORE and the later checks are
            // skipped, since they all read lastPose.
            result.setLevel("IGNORE");
            result.setPrompt("请距离手机正前方2米左右位置,使相机能够拍摄到全身");

            return result;
        }
        /// 判断人的活动范围
        result = getBodyMoveSuggest(actionConfig.getPostureType());
        if (!result.isResult()) {
            // The inherited movement-range result is returned unchanged, prompt and level
            // included.
            return result;
        }

        String bodyType = actionConfig.getPostureType();
        boolean isSide = "LATERAL".equals(actionConfig.getSupportShootingOrientation());
        // Lying and sit-supine postures are flagged so the side check relaxes for them.
        boolean isSuperior = "SUPINE".equals(bodyType) || "PROSTRATE".equals(bodyType) || "SIT_SUPINE".equals(bodyType);

        if (!judgmentShootingSide(!isSide, isSuperior)) {
            result.setPrompt(isSide ? "请使身体侧面对着手机" : "请面向镜头,使身体前面正对着手机");
            result.setResult(false);
            return result;
        }

        int isLim;
        // A null posture type falls through to the standing branch.
        switch (bodyType == null ? "" : bodyType){
            case "SUPINE":
            case "PROSTRATE":
                /// 躺着
                if (!isLie()){
                    result.setResult(false);
                    if ("SUPINE".equals(bodyType)) {
                        if (isSide) {
                            result.setPrompt("请仰卧平躺并伸直双腿");
                        } else {
                            result.setPrompt("请保持侧卧并伸直双腿");
                        }
                    } else {
                        result.setPrompt("请俯卧平躺并伸直双腿");
                    }
                    break;
                }
                // Reached only when the torso is already lying, so this now checks that the body
                // and legs are straight.
                if (!isBodyStraightening()){
                    result.setResult(false);
                    result.setPrompt("您身体没有伸直,请伸直双腿");
                    break;
                }
                YYPoint leftHeel = lastPose.getLeftHeel().getPosition();
                YYPoint leftToe = lastPose.getLeftToe().getPosition();
                YYPoint rightHeel = lastPose.getRightHeel().getPosition();
                YYPoint rightToe = lastPose.getRightToe().getPosition();
                /// 检查脚尖朝向,当为侧身时
                if (isSide){
                    // isLim is 1 only when each toe has a smaller y than its heel; SUPINE requires
                    // 1 and PROSTRATE requires 0.
                    isLim = leftToe.y < leftHeel.y && rightToe.y < rightHeel.y ? 1 : 0;
                    if ("SUPINE".equals(bodyType) && isLim == 0){
                        result.setResult(false);
                        result.setPrompt("请仰卧平躺并伸直双腿");
                    }
                    else if ("PROSTRATE".equals(bodyType) && isLim != 0){
                        result.setResult(false);
                        result.setPrompt("请俯卧平躺并伸直双腿");
                    }
                }
                break;
            case "SIT_SUPINE":
                if (!isSitSupine()){
                    result.setResult(false);
                    result.setPrompt("请保持双腿伸直放平");
                }
                break;
            case "SIT":
                if (!isSittingPosture()){
                    result.setResult(false);
                    result.setPrompt("请保持坐在手机正前方");
                }
                break;
            default:
                if (!isSitOrStand()) {
                    result.setResult(false);
                    result.setPrompt("请保持站立并伸直双腿");
                    break;
                }
                if (!isBodyStraightening()){
                    result.setResult(false);
                    result.setPrompt("您没有站直,请站直");
                }
                break;
        }

        return result;
    }

    /**
     * 更新动作
     */
    @Override
    protected void updateTimeEvent() {
        Log.i(TAG,  "updateTimeEvent: " + System.currentTimeMillis());
        // After success the timer is stopped on the next tick rather than in the tick that reached
        // COMPLETED.
        if (processorEvent == ProcessorEvent.COMPLETED) {
            closeTimer();
            return;
        }
        playAudioIdleTime++;
        // currentGuideUseTime advances once per 20 calls, so the timeout at 150 needs 3000 calls.
        if (playAudioIdleTime >= 20) {
            playAudioIdleTime = 0;
            currentGuideUseTime++;
            Log.i(TAG,  "updateTimeEvent 1S: " + System.currentTimeMillis());
        }

        // Counting above runs on every call, but evaluation and the timeout check below only run
        // when a new pose has been flagged.
        if (!isUpdateLastPose) {
            return;
        }
        isUpdateLastPose = false;

        if (poseBuffer.isEmpty()) {
            lastPose = null;
        } else {
            // Only the first buffered pose is used; an empty buffer yields a null pose and the
            // IGNORE prompt.
            lastPose = poseBuffer.get(0);
        }
        ProcessResult result;
        CurrencyConfigClass.VoiceLogicUnit voiceUnit = null;
        if (processorEvent == ProcessorEvent.NONE) {
            result = postureGuidanceProcess();
            if (result.isResult()) {
                // Success is reported to the listener with empty text, and no voice is queued.
                processorEvent = ProcessorEvent.COMPLETED;
                if (null != processListener) {
                    processListener.onEvent(processorEvent, "");
                }
                return;
            }
            // The failure prompt is kept and queued only if this call ends without a timeout.
            voiceUnit = new CurrencyConfigClass.VoiceLogicUnit(result.getPrompt(), result.getLevel(), 4);
        }

        if (processorEvent == ProcessorEvent.NONE &&
                currentGuideUseTime >= 150) {
            // Once the counter reaches 150 while still guiding, the failure prompt is dropped and
            // the important "not ready" voice is queued instead; the listener is not notified on
            // this call.
            processorEvent = ProcessorEvent.TIMEOUT;
            CurrencyConfigClass.VoiceLogicUnit unit = new CurrencyConfigClass.VoiceLogicUnit("您还没有做好准备,请稍后再试", 0);
            unit.setLevel("IMPORTANT");
            audioPlayUtil.addVoiceToBuffer(unit);
            return;
        }

        // After timing out, calls keep returning until the counter passes 153, giving the timeout
        // voice about four counted units to play.
        if (processorEvent == ProcessorEvent.TIMEOUT && currentGuideUseTime <= 153) {
            return;
        }

        if (processorEvent == ProcessorEvent.TIMEOUT) {
            // voiceUnit is always null here, so the listener then gets TIMEOUT with empty text.
            closeTimer();
        }

        String info = "";
        if (null != voiceUnit) {
            info = voiceUnit.getText();
            audioPlayUtil.addVoiceToBuffer(voiceUnit);
            Log.d(TAG, info);
        }

        // While still guiding, each failed pose reaches the listener as NONE with the prompt text.
        if (null != processListener) {
            processListener.onEvent(processorEvent, info);
        }
    }
}
