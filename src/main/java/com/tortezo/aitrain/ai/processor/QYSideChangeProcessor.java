/*
 * Common processor for the second side of a two-sided action: it passes the given side to the
 * parent, then replaces trainingSide with the opposite side.
 */
package com.tortezo.aitrain.ai.processor;

import android.content.Context;

import com.tortezo.aitrain.ai.bean.ActionProcess;

class QYSideChangeProcessor extends QYCommonProcessor {
    public QYSideChangeProcessor(Context context,
                                 ActionProcess actionProcess,
                                 String trainingSide, QYTrainGuideHandle handle) {
        super(context, actionProcess, trainingSide, handle);
        // Any value other than "left", including null, becomes "left".
        if ("left".equals(trainingSide)) {
            this.trainingSide = "right";
        } else {
            this.trainingSide = "left";
        }
    }
}
