/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): what LineChart reads
 * of a line data set to draw it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    /** In dp. */
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    /** In dp. */
    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    int getHighLightColor();
}
