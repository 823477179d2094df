/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a y axis, at the
 * left or right side of the plot area; each data set is scaled on the axis it depends on.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {LEFT, RIGHT}

    private final AxisDependency side;
    private boolean drawZeroLine = false;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }

    /** A line at y = 0 when 0 is within the axis range. */
    public void setDrawZeroLine(boolean enabled) {
        this.drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }
}
