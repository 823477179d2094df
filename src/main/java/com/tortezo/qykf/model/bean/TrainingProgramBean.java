/*
 * Holds one training-program entry for a list: a cover id, content text and a checked flag as
 * data, plus a ValueAnimator and BreathePoint that callers attach later through setters. The three
 * constructors set progressively more of the data fields, and the two view objects stay null until
 * set.
 */
package com.tortezo.qykf.model.bean;

import android.animation.ValueAnimator;

import com.tortezo.qykf.widget.BreathePoint;

public class TrainingProgramBean {


    private String coverId;
    private String content;
    private boolean isChecked;
    /**
     * Animation object attached per entry by the caller; toString leaves it out and prints only
     * the other four fields.
     */
    private ValueAnimator animator;
    private BreathePoint breathePoint;

    public TrainingProgramBean() {

    }

    public TrainingProgramBean(String coverId, String content) {
        this.content = content;
        this.coverId = coverId;
    }

    /**
     * The other constructors leave isChecked at false, so only this one can create an entry
     * already checked.
     */
    public TrainingProgramBean(String coverId, String content, boolean isChecked) {
        this.coverId = coverId;
        this.content = content;
        this.isChecked = isChecked;
    }

    public String getCoverId() {
        return coverId;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ValueAnimator getAnimator() {
        return animator;
    }

    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    public BreathePoint getBreathePoint() {
        return breathePoint;
    }

    public void setBreathePoint(BreathePoint breathePoint) {
        this.breathePoint = breathePoint;
    }

    @Override
    public String toString() {
        return "TrainingProgramBean{" +
                "coverId='" + coverId + '\'' +
                ", content='" + content + '\'' +
                ", isChecked=" + isChecked +
                ", breathePoint=" + breathePoint +
                '}';
    }
}
