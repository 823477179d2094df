package com.tortezo.aitrain.ai.interfaces;

import com.tortezo.aitrain.ai.pose.YYPose;

/**
 * Smooths a stream of poses; returns the filtered pose, or null for an empty frame.
 */
public interface QYPoseFilter {
    YYPose filter(YYPose pose);
}
