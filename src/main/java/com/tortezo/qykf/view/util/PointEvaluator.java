/*
 * Grows a BreathePoint's current stroke width from its start width to its end width over fractions
 * below 0.5, then shrinks it back, writing into the start instance and returning it rather than a
 * new object.
 */
package com.tortezo.qykf.view.util;

import android.animation.TypeEvaluator;

import com.tortezo.qykf.widget.BreathePoint;

public class PointEvaluator implements TypeEvaluator<BreathePoint> {

    @Override
    public BreathePoint evaluate(float faction, BreathePoint startValue, BreathePoint endValue) {
        float range = endValue.getEndStrokeWidth() - startValue.getStartStrokeWidth();
        // A fraction of exactly 0, or one above 1.5, snaps to the end width.
        if (faction == 0 || faction > 1.5) {
            startValue.setCurrentStrokeWidth(startValue.getEndStrokeWidth());
            return startValue;
        }else if (faction < 0.5) {
            // E.g. widths 10 to 20 give a range of 10: fraction 0.25 yields 15, and 0.75 yields 20
            // - 5 = 15 in the next branch.
            startValue.setCurrentStrokeWidth(startValue.getStartStrokeWidth()+range*(2*faction));
            return startValue;
        } else{
            startValue.setCurrentStrokeWidth(startValue.getEndStrokeWidth()-range*(2*faction-1));
            return startValue;
        }
    }
}
