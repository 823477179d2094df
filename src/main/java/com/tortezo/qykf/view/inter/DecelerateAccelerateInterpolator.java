/*
 * Maps progress 0..1 onto two half sine arcs that meet at 0.5, easing into the midpoint and then
 * away from it: 0.25 gives about 0.354, and 0.75 about 0.646.
 */
package com.tortezo.qykf.view.inter;

import android.animation.TimeInterpolator;

public class DecelerateAccelerateInterpolator implements TimeInterpolator{

    @Override
    public float getInterpolation(float input) {
        float result;
        if (input <= 0.5) {
            result = (float) Math.sin(Math.PI * input);
        } else {
            result = (float) ( 2 - Math.sin(Math.PI * input));
        }
        return result/2;
    }
}
