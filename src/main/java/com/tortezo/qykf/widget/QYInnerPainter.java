package com.tortezo.qykf.widget;

import com.necer.calendar.BaseCalendar;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

/**
 * Paints the training days' marks and answers which days are marked.
 */
public class QYInnerPainter extends InnerPainter {

    public QYInnerPainter(BaseCalendar calendar) {
        super(calendar);
    }

    public boolean isCalendarMark(LocalDate localDate) {
        return pointList.contains(localDate);
    }

    /** The first marked day after localDate, or null when none follows. */
    public LocalDate makeEnquiriesNextDayMark(LocalDate localDate) {
        LocalDate next = null;
        for (LocalDate day : pointList) {
            if (day.isAfter(localDate) && (next == null || day.isBefore(next))) {
                next = day;
            }
        }
        return next;
    }
}
