/*
 * Stand-in for IndicatorSeekBar's (com.warkiz.widget, not served) listener: told when a drag
 * starts, at each step while seeking, and when the drag ends.
 */
package com.warkiz.widget;

public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
