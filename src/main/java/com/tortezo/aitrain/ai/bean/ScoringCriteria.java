package com.tortezo.aitrain.ai.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A scoring band of the template: an angle reached within [start_angle, end_angle] scores score
 * (end_angle -1: no upper limit).
 */
public class ScoringCriteria implements Serializable {
    @SerializedName("score")
    private int score;
    @SerializedName("start_angle")
    private int startAngle;
    @SerializedName("end_angle")
    private int endAngle;

    public ScoringCriteria(ScoringCriteria other) {
        this.score = other.score;
        this.startAngle = other.startAngle;
        this.endAngle = other.endAngle;
    }

    public int getScore() {
        return score;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getEndAngle() {
        return endAngle;
    }
}
