/*
 * Runs one action step of guided training. beforeRunning plays a spoken notice picked by the
 * step's run count. On each frame, businessProcessing checks the detection items for the current
 * training side against lastPose. It sends draw, prompt and capture events, plays a sound per
 * item, and decides whether the step ends by success plus wait, timeout or rollback.
 * isValidSuccess and processTimeWhenSuccess carry that success state across frames and into
 * subclasses.
 */
package com.tortezo.aitrain.ai.processor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.util.CollectionUtils;
import com.tortezo.aitrain.ai.bean.ActionProcess;
import com.tortezo.aitrain.ai.bean.DetectionItem;
import com.tortezo.aitrain.ai.bean.QYResource;
import com.tortezo.aitrain.utils.QYDetectionItemManage;
import com.tortezo.aitrain.utils.QYResourceManage;

import java.util.ArrayList;
import java.util.List;

class QYCommonProcessor extends QYBaseProcessor {
    /**
     * Holds the result of process.deepCopy(), which is taken before incrementRunTimes is called on
     * the passed process.
     */
    protected ActionProcess actionProcess;

    /**
     * Only the exact value "right" selects the right-side detection list; any other value,
     * including null, uses the left one.
     */
    protected String trainingSide;

    /**
     * Once set to true it is never reset here, so a later failing frame does not undo success.
     */
    protected boolean isValidSuccess = false;

    /**
     * processorUseTime at the first fully valid frame; elapsed keep time is measured from it.
     */
    protected Integer processTimeWhenSuccess = 0;

    public QYCommonProcessor(Context context, ActionProcess process, String trainingSide, QYTrainGuideHandle trainGuideHandler) {
        super(context, trainGuideHandler);
        this.actionProcess = process.deepCopy();
        process.incrementRunTimes();
        this.trainingSide = trainingSide;
    }

    public String getTrainingSide() {
        return trainingSide;
    }

    /**
     * Written under the base class lock, so a side switch does not land midway through a locked
     * section of the base class.
     */
    public void updateTrainingSide(String trainingSide) {
        synchronized (lock){
            this.trainingSide = trainingSide;
        }
    }

    @Override
    public void beforeRunning(){
        Log.d(this.getClass().getSimpleName(), "DESC:" + actionProcess.getDesc());

        // A null or empty notice list means the step starts silently.
        if(CollectionUtils.isEmpty(actionProcess.getSoundNoticeList())){
            return;
        }

        int soundNoticeSize = actionProcess.getSoundNoticeList().size();
        String onlineResourceId;
        // The run count indexes the notice list, clamped to the last entry: with 3 notices, run
        // count 1 picks index 1 and run count 5 picks index 2.
        if(actionProcess.getRunTimes() >= soundNoticeSize){
            onlineResourceId = actionProcess.getSoundNoticeList().get(soundNoticeSize - 1);
        }else{
            onlineResourceId = actionProcess.getSoundNoticeList().get(actionProcess.getRunTimes());
        }
        QYResource onlineAudioRes = QYResourceManage.getInstance().findResource(onlineResourceId);
        playOnlineAudioResource(onlineAudioRes);
    }

    /**
     * Returns true only when every item marked must validates; non-must items only drive feedback,
     * and an empty item list returns true.
     */
    public boolean processDetectionItems() {
        List<DetectionItem> processDetectionItems = loadProcessDetectionItems();

        boolean updateCountFlag = true;
        List<Integer> focusDisplayPoint;
        QYResource audioResource;
        boolean screenCaptureFlag = false;
        List<String> screenCaptureDesc = new ArrayList<>();
        for(DetectionItem detectionItem: processDetectionItems){
            boolean itemValid = detectionItem.validDetectionItem(lastPose);
            if(detectionItem.getMust()){
                updateCountFlag = updateCountFlag && itemValid;
            }

            // draw skeleton
            focusDisplayPoint = detectionItem.getDisplayPoints();
            // Both branches gate drawing on getErrorDraw: event 3 marks valid points and event 2
            // marks failing ones.
            if(itemValid){
                audioResource = findResource(detectionItem.getSuccessSound());
                if(detectionItem.getErrorDraw() && !CollectionUtils.isEmpty(focusDisplayPoint)){
                    sendEvent(3, focusDisplayPoint);
                }
            }else{
                audioResource = findResource(detectionItem.getErrorSound());
                if(detectionItem.getErrorDraw() && !CollectionUtils.isEmpty(focusDisplayPoint)){
                    sendEvent(2, focusDisplayPoint);
                }
                if(detectionItem.getScreenCapture()){
                    screenCaptureDesc.add(detectionItem.getDesc());
                    screenCaptureFlag = true;
                }
                if(detectionItem.getUpdatePrompt() && !TextUtils.isEmpty(detectionItem.getShowPromptText())){
                    sendEvent(1, detectionItem.getShowPromptText());
                }
            }
            // A sound is played for every item on every call, success sound or error sound.
            playOnlineAudioResource(audioResource);
        }

        // Descriptions of all failing capture items go out together in one event 8 after the loop,
        // not one event per item.
        if(screenCaptureFlag){
            sendEvent(8, screenCaptureDesc);
        }
        return updateCountFlag;
    }

    @Override
    public boolean businessProcessing() {
        // Only the first fully valid frame records the time, so later frames cannot move the start
        // of the keep period.
        if(processDetectionItems() && !isValidSuccess){
            isValidSuccess = true;
            processTimeWhenSuccess = processorUseTime;
        }

        // The branch order matters. Timeout applies only before success and only when timeout > 0.
        // After success, the step ends once elapsed time since success exceeds waitSecond: with
        // success at 4 and waitSecond 3, it ends when processorUseTime exceeds 7. Each branch that
        // sends an end event returns true.
        if(!isValidSuccess && actionProcess.getTimeout() > 0 && processorUseTime > actionProcess.getTimeout()){
            sendEvent(7, 0, 0);
            return true;
        }else if(isValidSuccess && processorUseTime - processTimeWhenSuccess > actionProcess.getWaitSecond()){
            sendEvent(6, 1, 0);
            return true;
        }else if(isValidSuccess){
            // Between success and the end, the keep-unit guide nearest to the elapsed keep time is
            // played and marked processed.
            ActionProcess.KeepUnit nearestKeepUnit = actionProcess.findNearestKeepUnit(processorUseTime - processTimeWhenSuccess);
            if(nearestKeepUnit != null){
                QYResource audioKeepUnitRes = QYResourceManage.getInstance().findResource(nearestKeepUnit.getGuideResource());
                playOnlineAudioResource(audioKeepUnitRes);
                nearestKeepUnit.setAlreadyProcess(true);
            }
        }else if(!TextUtils.isEmpty(actionProcess.getRollbackProcessId()) && processorUseTime >= actionProcess.getWaitSecond()
                && !actionProcess.getRollbackProcessId().equals(actionProcess.getId())){
            sendEvent(6, 0, 0);
            return true;
        }
        return false;
    }

    protected List<DetectionItem> loadProcessDetectionItems(){
        // A null position set gives no items, which makes processDetectionItems return true.
        if(actionProcess.getDetectionItemPos() == null){
            return new ArrayList<>();
        }
        List<String> rawPos = actionProcess.getDetectionItemPos().getLeft();
        if("right".equals(trainingSide)){
            rawPos = actionProcess.getDetectionItemPos().getRight();
        }
        return QYDetectionItemManage.getInstance().findProcessDetectionItems(rawPos);
    }
}
