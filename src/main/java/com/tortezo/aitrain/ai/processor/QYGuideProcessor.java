/*
 * Extends the common step to report how long the pose has been held after success.
 */
package com.tortezo.aitrain.ai.processor;

import android.content.Context;
import android.content.Intent;

import com.tortezo.aitrain.ai.bean.ActionProcess;

class QYGuideProcessor extends QYCommonProcessor {
    public QYGuideProcessor(Context context, ActionProcess process, String trainingSide, QYTrainGuideHandle trainGuideHandler){
        super(context, process, trainingSide, trainGuideHandler);

    }

    @Override
    public void onReceive(Context context, Intent intent){
        super.onReceive(context, intent);
        // After the base handling, once the step has succeeded and the process asks for it, event
        // 5 carries the time since the first valid frame.
        if(isValidSuccess && actionProcess.isUpdateTrainingKeepTime()){
            sendEvent(5, processorUseTime - processTimeWhenSuccess, 0);
        }
    }
}
