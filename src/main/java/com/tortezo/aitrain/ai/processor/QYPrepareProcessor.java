/*
 * Runs the preparation phase before training. Each businessProcessing call checks the latest pose
 * against the action's required posture and shooting orientation, then either ends the phase or
 * sends a spoken and on-screen hint. postureGuideProcess builds that hint from a chain of checks
 * (points in frame, facing direction, then posture type) and returns an empty string only when all
 * of them pass. Results reach the UI through sendEvent with QYTrainGuideHandle message codes, and
 * setActive wakes threads waiting on the shared lock.
 */
package com.tortezo.aitrain.ai.processor;

import android.content.Context;
import android.text.TextUtils;

import com.tortezo.aitrain.ai.bean.ActionQuota;
import com.tortezo.aitrain.ai.pose.YYPoint;

class QYPrepareProcessor extends QYBaseProcessor {
    protected ActionQuota actionQuota;

    public QYPrepareProcessor(Context context, ActionQuota actionQuota, QYTrainGuideHandle handle) {
        super(context, handle);
        this.actionQuota = actionQuota;
    }

    @Override
    public void setActive(boolean active) {
        // Changing the flag under lock and calling notifyAll lets any thread waiting on lock
        // resume and read the new value.
        synchronized (lock) {
            this.active = active;
            lock.notifyAll();
        }
    }

    @Override
    public void beforeRunning() {
        playTextAudio("请距离屏幕正前方合适位置,使相机能够拍摄到训练部位", "IGNORE", 5);
        sendEvent(QYTrainGuideHandle.MSG_UPDATE_PROMPT, "请距离屏幕正前方合适位置\n使相机能够拍摄到训练部位");
    }

    @Override
    public boolean businessProcessing() {
        // Once processorUseTime exceeds 360 the phase ends with arg1 0. A passed check ends it
        // with arg1 1, so the receiver can tell the two outcomes apart.
        if (processorUseTime > 360) {
            //超过限定准备时间，强制结束
            sendEvent(QYTrainGuideHandle.MSG_PREPARE_OVER, 0, 0);
            return true;
        }
        // With no pose yet, only the prompt is refreshed, with no audio, and processing continues.
        if (lastPose == null) {
            sendEvent(QYTrainGuideHandle.MSG_UPDATE_PROMPT, "请距离屏幕正前方合适位置\n使相机能够拍摄到训练部位");
            return false;
        }
        String tipMsg = postureGuideProcess();
        if (TextUtils.isEmpty(tipMsg)) {
            //提示消息为空，准备动作结束
            sendEvent(QYTrainGuideHandle.MSG_PREPARE_OVER, 1, 0);
            return true;
        } else {
            //不为空，将提示通知用户
            playTextAudio(tipMsg, "IGNORE", 4);
            sendEvent(QYTrainGuideHandle.MSG_UPDATE_PROMPT, tipMsg);
            return false;
        }
    }

    /**
     * 根据最后一次姿态生成准备姿势的提示消息
     *
     * @return 提示消息
     */
    private String postureGuideProcess() {
        String tipMsg = "";
        if (lastPose == null) {
            return "请距离屏幕正前方合适位置,使相机能够拍摄到训练部位";
        } else if (!lastPose.isAllPointInScreen()) {
            tipMsg = lastPose.getBodyMoveSuggest();
            if (!TextUtils.isEmpty(tipMsg)) {
                return tipMsg;
            }
        }
        String postureType = actionQuota.getPostureType();
        boolean isLatitude = "LATERAL".equals(actionQuota.getShootingOrientation());
        boolean isLying = "SUPINE".equals(postureType) ||
                "PROSTRATE".equals(postureType) ||
                "SIT_SUPINE".equals(postureType);
        // && binds tighter than ||, so this fails when lateral shooting is required and the pose
        // is not lateral, or frontal shooting is required and the pose is not positive. Error
        // markers are shown on failure and cleared on success.
        if (isLatitude && !lastPose.isLateral() || !isLatitude && !lastPose.isPositive()) {
            String str = isLatitude ? "请使身体侧面对着屏幕" : "请面向镜头,使身体前面正对着屏幕";
            sendEvent(QYTrainGuideHandle.MSG_UPDATE_ERROR_DISPLAY, lastPose.getShowPoints());
            return str;
        } else {
            //姿态正确，展示标识点
            sendEvent(QYTrainGuideHandle.MSG_CLEAR_ERROR_DISPLAY, lastPose.getShowPoints());
        }
        if ("SIT".equals(postureType)) {
            if (!lastPose.isSittingPosture()) {
                return "请保持坐在屏幕正前方";
            }
        } else if ("SIT_SUPINE".equals(postureType)) {
            if (!lastPose.isSitSupine()) {
                return "请保持双腿伸直放平";
            }
        } else if (isLying) {
            if (!lastPose.isLie()) {
                //处理平躺
                String str = "请仰卧平躺并伸直双腿";
                // SUPINE with frontal shooting gets the side-lying wording; any other type
                // reaching the else is PROSTRATE and gets the prone wording.
                if ("SUPINE".equals(postureType)) {
                    if (!isLatitude) {
                        str = "请保持侧卧并伸直双腿";
                    }
                } else {
                    //趴着
                    str = "请俯卧平躺并伸直双腿";
                }
                return str;
            } else {
                //躺着了，做拉伸校验
                if (!lastPose.isBodyStraightening()) {
                    return "您身体没有伸直,请伸直双腿";
                } else {
                    // With lateral shooting, isZuoCe holds only when point 31's y is below point
                    // 29's and point 32's is below point 30's. SUPINE fails without that order and
                    // PROSTRATE fails with it.
                    YYPoint dian29 = lastPose.position(29);
                    YYPoint dian31 = lastPose.position(31);
                    YYPoint dian30 = lastPose.position(30);
                    YYPoint dian32 = lastPose.position(32);
                    if (isLatitude) {
                        boolean isZuoCe = true;
                        if (!(dian31.y < dian29.y && dian32.y < dian30.y)) {
                            isZuoCe = false;
                        }
                        if ("SUPINE".equals(postureType) && !isZuoCe) {
                            return "请仰卧平躺并伸直双腿";
                        } else if ("PROSTRATE".equals(postureType) && isZuoCe) {
                            return "请俯卧平躺并伸直双腿";
                        }
                    }
                }
            }
        } else {
            // This branch takes every other posture type. A failed straightness check only stores
            // the tip, which is then returned at the end.
            if (!lastPose.isSitOrStand()) {
                return "请保持站立并伸直双腿";
            } else if (!lastPose.isBodyStraightening()) {
                tipMsg = "您没有站直,请站直";
            }
        }
        return tipMsg;
    }
}
