/*
 * Base class for a worker that runs on its own thread and processes the newest pose handed to it.
 * Producers call updateLastPose, which replaces the one-slot buffer and wakes run. run calls
 * beforeRunning once and then loops: it copies the buffered pose into lastPose and calls
 * businessProcessing, and the loop ends when that returns true. A broadcast receiver registered in
 * the constructor adds up processing time. clear stops the loop and unregisters the receiver.
 * sendEvent and the audio helpers forward messages to the QYTrainGuideHandle.
 */
package com.tortezo.aitrain.ai.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tortezo.aitrain.ai.bean.DetectionItem;
import com.tortezo.aitrain.ai.bean.QYResource;
import com.tortezo.aitrain.ai.pose.YYPose;
import com.tortezo.aitrain.utils.QYDetectionItemManage;
import com.tortezo.aitrain.utils.QYResourceManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线程中进行AI处理。
 */
class QYBaseProcessor extends BroadcastReceiver implements Runnable {

    protected Context mContext;

    // 最近一次取到的姿态
    protected YYPose lastPose;

    /**
     * Holds at most the newest pose. run never empties it, so any wake-up without a new pose
     * processes the previous pose again.
     */
    protected final List<YYPose> lastPoseBuffer = new ArrayList<>();

    /**
     * Set by updateLastPose and cleared by run. Together with the buffer, it lets run skip waiting
     * when a pose arrived while it was busy.
     */
    protected boolean isUpdateLastPose;

    /**
     * Guards the buffer, the flag, active and processorUseTime. run also holds it for the whole of
     * businessProcessing.
     */
    protected final Object lock = new Object();

    protected boolean active = true;

    protected QYTrainGuideHandle pHandle;

    /**
     * Seconds added up from PROCESS_UPDATE_TIME_EVENT_ID broadcasts.
     */
    protected int processorUseTime = 0;

    protected Map<String, Integer> rawAudioFiles = new HashMap<>();

    /**
     * Registering here means clear must be called later, or the receiver stays registered with the
     * context.
     */
    public QYBaseProcessor(Context context, QYTrainGuideHandle pHandle) {
        this.mContext = context;
        this.pHandle = pHandle;

        IntentFilter intentFilter = new IntentFilter("PROCESS_UPDATE_TIME_EVENT_ID");
        mContext.registerReceiver(this, intentFilter);
    }

    /**
     * A pose that was never processed is replaced, not queued, so slow processing drops frames
     * instead of building a backlog.
     */
    public void updateLastPose(YYPose pose) {
        if (pose == null) {
            return;
        }

        synchronized (lock) {
            lastPoseBuffer.clear();
            lastPoseBuffer.add(pose);
            isUpdateLastPose = true;
            lock.notifyAll();
        }
    }

    /**
     * Text prompts are wrapped as a "text" QYResource and sent as event type 4, the same path as
     * other online audio.
     */
    public void playTextAudio(String text, String type, Integer times) {
        QYResource resource = new QYResource("text", times, type, text);
        resource.setName(text);
        playOnlineAudioResource(resource);
    }

    public void playOnlineAudioResource(QYResource resource) {
        sendEvent(4, resource);
    }

    public QYResource findResource(String eventId) {
        return QYResourceManage.getInstance().findResource(eventId);
    }

    public DetectionItem findDetectionItem(String eventId) {
        return QYDetectionItemManage.getInstance().findDetectionItem(eventId);
    }

    public void sendEvent(int eventType, Object obj) {
        pHandle.sendMsg(eventType, obj);
    }

    public void sendEvent(int eventType, int flag, int flag2) {
        pHandle.sendMsg(eventType, flag, flag2);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("PROCESS_UPDATE_TIME_EVENT_ID".equals(intent.getAction())) {
            // A broadcast without the extra counts as 1 second.
            int useTime = intent.getIntExtra("PROCESS_UPDATE_TIME_SECOND", 1);
            synchronized (lock) {
                processorUseTime = processorUseTime + useTime;
            }
        }
    }

    /**
     * 停止处理器并注销广播
     */
    public void clear() {
        // Stopping comes first so the worker ends even if unregistering throws, for example when
        // clear is called a second time.
        try {
            setActive(false);
            mContext.unregisterReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * notifyAll wakes run either way. Setting true while a pose is buffered makes run process that
     * pose again.
     */
    public void setActive(boolean active) {
        synchronized (lock) {
            this.active = active;
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        //准备初始化，在本线程中进行
        beforeRunning();

        // Is set only from businessProcessing's result. Returning true is the only way run ends
        // while active is still true.
        boolean shouldClose = false;
        while (true) {
            // The lock stays held through businessProcessing, so updateLastPose, setActive and
            // onReceive block until processing finishes.
            synchronized (lock) {
                //判断是否继续执行
                if (active && !isUpdateLastPose) {
                    // Waits once, with no loop. After any wake-up the flag is consumed and the
                    // buffered pose is processed, whether or not a new one arrived.
                    try {
                        lock.wait();
                    } catch (Exception ignored) {

                    }
                }

                if (!active) {
                    return;
                }

                isUpdateLastPose = false;
                // Empty only before the first updateLastPose, because later updates always leave
                // one pose in it.
                if (lastPoseBuffer.isEmpty()) {
                    continue;
                }

                this.lastPose = lastPoseBuffer.get(0);
                shouldClose = businessProcessing();

                if (shouldClose) {
                    active = false;
                    return;
                }
            }
        }

    }

    /**
     * Hook that runs on the worker thread before the loop and outside the lock.
     */
    public void beforeRunning() {

    }


    /**
     * 执行业务逻辑处理，返回 true 时结束线程
     */
    public boolean businessProcessing() {
        // The default returns true, so the base class processes the first pose it gets and then
        // stops its thread.
        return true;
    }
}
