/*
 * Mutable holder for a circle radius and its ring's start, end and current stroke widths.
 * PointEvaluator reads the start and end widths and writes the current width back into the same
 * instance on every animation frame, and the dialog passes that instance to its view.
 */
package com.tortezo.qykf.widget;

public class BreathePoint {

    private float radius;  //圆的半径
    private float startStrokeWidth;  //起始圆环线宽
    /**
     * Stays 0 until setCurrentStrokeWidth is called, because neither constructor sets it.
     */
    private float currentStrokeWidth;  //当前圆环线宽
    private float endStrokeWidth;  //终止圆环线宽
    /**
     * Stored and reported by toString only; the evaluator and the dialog never consult it.
     */
    private boolean isRunning = false;

    public BreathePoint(){

    }

    /**
     * The first argument becomes the radius, and the current width is left at 0.
     */
    public BreathePoint(float point ,float startStrokeWidth,float endStrokeWidth){
        this.radius = point ;
        this.startStrokeWidth = startStrokeWidth ;
        this.endStrokeWidth = endStrokeWidth ;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getStartStrokeWidth() {
        return startStrokeWidth;
    }

    public void setStartStrokeWidth(float startStrokeWidth) {
        this.startStrokeWidth = startStrokeWidth;
    }

    public float getCurrentStrokeWidth() {
        return currentStrokeWidth;
    }

    public void setCurrentStrokeWidth(float currentStrokeWidth) {
        this.currentStrokeWidth = currentStrokeWidth;
    }

    public float getEndStrokeWidth() {
        return endStrokeWidth;
    }

    public void setEndStrokeWidth(float endStrokeWidth) {
        this.endStrokeWidth = endStrokeWidth;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    @Override
    public String toString() {
        return "BreathePoint{" +
                "radius=" + radius +
                ", startStrokeWidth=" + startStrokeWidth +
                ", currentStrokeWidth=" + currentStrokeWidth +
                ", endStrokeWidth=" + endStrokeWidth +
                ", isRunning=" + isRunning +
                '}';
    }
}
