/*
 * Stand-in for NCalendar (not served): a calendar whose pages are months, six weeks from Monday.
 */
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows months as 42-day pages that start on the Monday on or before the 1st; movePage always
 * returns a 1st.
 */
public class MonthCalendar extends BaseCalendar {

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<LocalDate> pageDays(LocalDate pageDate) {
        LocalDate first = pageDate.minusDays(pageDate.getDayOfWeek() - 1);
        List<LocalDate> days = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            days.add(first.plusDays(i));
        }
        return days;
    }

    @Override
    protected LocalDate movePage(LocalDate pageDate, int pages) {
        return pageDate.plusMonths(pages).withDayOfMonth(1);
    }

    @Override
    protected boolean onPage(LocalDate pageDate, LocalDate day) {
        return day.getYear() == pageDate.getYear() && day.getMonthOfYear() == pageDate.getMonthOfYear();
    }
}
