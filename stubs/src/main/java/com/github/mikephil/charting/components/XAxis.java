/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the x axis, drawn at
 * the bottom of the plot area.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
