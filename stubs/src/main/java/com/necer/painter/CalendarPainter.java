/*
 * Stand-in for NCalendar (not served): draws one day's cell of the calendar.
 */
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

import java.util.List;

public interface CalendarPainter {
    void onDrawDay(Canvas canvas, RectF rectF, LocalDate localDate, boolean currentMonth, List<LocalDate> checkedDateList);
}
