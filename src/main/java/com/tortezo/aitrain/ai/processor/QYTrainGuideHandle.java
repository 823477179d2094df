/*
 * Wraps an Android Handler so processors can post UI events by message code. The constants are the
 * Message what values, and messages are handled on the Handler's thread, not the caller's.
 */
package com.tortezo.aitrain.ai.processor;

import android.os.Handler;

class QYTrainGuideHandle {
    public static final int MSG_UPDATE_PROMPT = 1;//更新提示语
    public static final int MSG_UPDATE_ERROR_DISPLAY = 2;//设置错误姿态点展示标识
    public static final int MSG_CLEAR_ERROR_DISPLAY = 3;//清空错误姿态点展示标识
    public static final int MSG_PLAY_AUDIO = 4;//音频播放
    public static final int MSG_UPDATE_KEEP_TIME = 5;//更新保持时间
    public static final int MSG_TRAINING_OVER = 6;//结束训练
    public static final int MSG_TRAINING_TIMEOUT = 7;//超过最大训练耗时
    public static final int MSG_SCREEN_SHOOT = 8;//通知界面截屏
    public static final int MSG_PREPARE_OVER = 9;//准备动作结束


    private final Handler mHandler;

    public QYTrainGuideHandle(Handler handler) {
        this.mHandler = handler;
    }

    public void sendMsg(int type, Object obj) {
        mHandler.obtainMessage(type, obj).sendToTarget();
    }

    /**
     * Fills arg1 and arg2. For MSG_PREPARE_OVER, QYPrepareProcessor passes 1 after its checks pass
     * and 0 after the time limit.
     */
    public void sendMsg(int type, int value, int value2) {
        mHandler.obtainMessage(type, value, value2).sendToTarget();

    }
}
