package com.tortezo.aitrain.ai.interfaces;

import com.google.mlkit.vision.pose.Pose;

/**
 * Takes the poses the detector finds, frame by frame, and is cleaned up when detection stops.
 */
public interface QYPoseProcess {
    void processLastPose(Pose pose, int rotateAngle);

    void clean();
}
