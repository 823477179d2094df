/*
 * Stand-in for ML Kit's accurate pose detection options (not served).
 */
package com.google.mlkit.vision.pose.accurate;

import com.google.mlkit.vision.pose.PoseDetectorOptionsBase;

public class AccuratePoseDetectorOptions extends PoseDetectorOptionsBase {

    private AccuratePoseDetectorOptions(int detectorMode) {
        super(detectorMode);
    }

    public static class Builder {
        private int detectorMode = STREAM_MODE;

        public Builder setDetectorMode(int detectorMode) {
            this.detectorMode = detectorMode;
            return this;
        }

        /** The hardware to run the model on: no model runs here, so nothing to choose. */
        public Builder setPreferredHardwareConfigs(int configs) {
            return this;
        }

        public AccuratePoseDetectorOptions build() {
            return new AccuratePoseDetectorOptions(detectorMode);
        }
    }
}
