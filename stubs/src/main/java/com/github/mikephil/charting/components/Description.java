/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the chart's
 * description; it has no text here, so it draws nothing, shown or not.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
