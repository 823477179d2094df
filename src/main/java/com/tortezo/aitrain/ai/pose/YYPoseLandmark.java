package com.tortezo.aitrain.ai.pose;

import java.io.Serializable;

/**
 * One landmark of a YYPose: its position and the likelihood that it is in the frame.
 */
public class YYPoseLandmark implements Serializable {
    private final YYPoint position;
    private float score;

    public YYPoseLandmark(YYPoint position, float score) {
        this.position = position;
        this.score = score;
    }

    /** The other version's engine names each landmark as it makes it; the name is not kept. */
    public YYPoseLandmark(YYPoint position, float score, String name) {
        this(position, score);
    }

    public YYPoint getPosition() {
        return position;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
