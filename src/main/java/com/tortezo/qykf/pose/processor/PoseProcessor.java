/*
 * Contract for consumers that take one pose at a time and release state.
 */
package com.tortezo.qykf.pose.processor;

import com.tortezo.qykf.pose.model.YYPose;

public interface PoseProcessor {
    void processPose(YYPose pose);
    void clean();
}
