package com.tortezo.aitrain.ai.interfaces;

import com.tortezo.aitrain.ai.processor.QYGuideProcessEvent;

/**
 * Receives the training events; the type of value depends on the event.
 */
public interface QYPoseProcessorListener {
    void handleProcessorEvent(QYGuideProcessEvent event, Object value);
}
