/*
 * Common processor for the starting side: it passes the given training side to the parent
 * unchanged and adds no behaviour of its own.
 */
package com.tortezo.aitrain.ai.processor;

import android.content.Context;

import com.tortezo.aitrain.ai.bean.ActionProcess;

class QYStartProcessor extends QYCommonProcessor {
    public QYStartProcessor(Context context, ActionProcess actionProcess, String trainingSide, QYTrainGuideHandle handler) {
        super(context, actionProcess, trainingSide, handler);
    }
}
