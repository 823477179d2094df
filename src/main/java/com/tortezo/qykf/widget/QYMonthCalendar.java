package com.tortezo.qykf.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.calendar.MonthCalendar;

/**
 * The training-record month calendar: marks the days that hold training with QYInnerPainter.
 */
public class QYMonthCalendar extends MonthCalendar {

    public QYMonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCalendarPainter(new QYInnerPainter(this));
    }
}
