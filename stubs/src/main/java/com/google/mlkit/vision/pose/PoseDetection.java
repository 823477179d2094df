/*
 * Stand-in for ML Kit pose detection (not served): makes detectors. See PoseDetector.
 */
package com.google.mlkit.vision.pose;

public final class PoseDetection {
    private PoseDetection() {
    }

    public static PoseDetector getClient(PoseDetectorOptionsBase options) {
        return new PoseDetector(options);
    }
}
