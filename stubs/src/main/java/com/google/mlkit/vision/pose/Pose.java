/*
 * Stand-in for ML Kit pose detection (not served): the pose found in one frame, with its 33
 * landmarks, or none when no person was found. See PoseDetector.
 */
package com.google.mlkit.vision.pose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Pose {
    private final List<PoseLandmark> landmarks;

    public Pose(List<PoseLandmark> landmarks) {
        this.landmarks = Collections.unmodifiableList(new ArrayList<>(landmarks));
    }

    public List<PoseLandmark> getAllPoseLandmarks() {
        return landmarks;
    }

    /** The landmark of that type, or null when the pose has none. */
    public PoseLandmark getPoseLandmark(int landmarkType) {
        for (PoseLandmark landmark : landmarks) {
            if (landmark.getLandmarkType() == landmarkType) {
                return landmark;
            }
        }
        return null;
    }
}
