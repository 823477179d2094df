/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): colour helpers.
 */
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    /** The colour with its alpha replaced by alpha (0..255). */
    public static int colorWithAlpha(int color, int alpha) {
        return (color & 0xffffff) | ((alpha & 0xff) << 24);
    }
}
