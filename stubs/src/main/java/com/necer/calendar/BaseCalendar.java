/*
 * Stand-in for NCalendar (not served): a calendar view that shows one page of days between its
 * start and end dates, pages back and forth, selects a tapped day, tells its listeners, and has
 * its painter draw each day.
 */
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the page at pageDate as a grid of 7 columns and pageDays().size()/7 rows, and has
 * calendarPainter paint each cell. On ACTION_UP, a touch picks the cell under it, clamped to the
 * last row and column, and selects that day through onClickCheckedDate. That method keeps only one
 * checked day, ignores days outside startDate..endDate, and turns to the day's month when the day
 * is off the page. Paging is refused when the new page ends before startDate or starts after
 * endDate. Listeners get the page's year and month, and get the checked day only when it lies on
 * the page.
 */
public abstract class BaseCalendar extends View {

    private LocalDate startDate = new LocalDate("1901-02-01");
    private LocalDate endDate = new LocalDate("2099-12-31");
    /** First day of the page shown. */
    protected LocalDate pageDate = new LocalDate().withDayOfMonth(1);
    private final List<LocalDate> checkedDates = new ArrayList<>();
    private CheckModel checkModel = CheckModel.SINGLE_DEFAULT_UNCHECKED;
    private CalendarPainter calendarPainter = new InnerPainter(this);
    private OnCalendarChangedListener onCalendarChangedListener;
    private OnCalendarMultipleChangedListener onCalendarMultipleChangedListener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The days of the page at pageDate, in rows of seven. */
    protected abstract List<LocalDate> pageDays(LocalDate pageDate);

    /** The first day of the page before (-1) or after (1) pageDate. */
    protected abstract LocalDate movePage(LocalDate pageDate, int pages);

    /** Whether a day belongs to the page at pageDate (others are drawn as the neighbours'). */
    protected abstract boolean onPage(LocalDate pageDate, LocalDate day);

    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
        checkedDates.clear();
        invalidate();
    }

    public void setDateInterval(String startFormatDate, String endFormatDate) {
        startDate = new LocalDate(startFormatDate);
        endDate = new LocalDate(endFormatDate);
    }

    public void setCalendarPainter(CalendarPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        invalidate();
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.onCalendarChangedListener = listener;
        post(() -> notifyChanged(DateChangeBehavior.INITIALIZE));
    }

    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
        this.onCalendarMultipleChangedListener = listener;
    }

    public void toLastPager() {
        toPage(-1);
    }

    public void toNextPager() {
        toPage(1);
    }

    private void toPage(int pages) {
        LocalDate page = movePage(pageDate, pages);
        if (movePage(page, 1).minusDays(1).isBefore(startDate) || page.isAfter(endDate)) {
            return;
        }
        pageDate = page;
        invalidate();
        notifyChanged(DateChangeBehavior.PAGE);
    }

    /** Selects a day within the interval, turning to its page, as a tap does. */
    public void onClickCheckedDate(LocalDate day) {
        if (day.isBefore(startDate) || day.isAfter(endDate)) {
            return;
        }
        checkedDates.clear();
        checkedDates.add(day);
        if (!onPage(pageDate, day)) {
            pageDate = day.withDayOfMonth(1);
        }
        invalidate();
        notifyChanged(DateChangeBehavior.CLICK);
    }

    private void notifyChanged(DateChangeBehavior behavior) {
        LocalDate checked = null;
        List<LocalDate> onThisPage = new ArrayList<>();
        for (LocalDate day : checkedDates) {
            if (onPage(pageDate, day)) {
                checked = day;
                onThisPage.add(day);
            }
        }
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, pageDate.getYear(), pageDate.getMonthOfYear(), checked, behavior);
        }
        if (onCalendarMultipleChangedListener != null) {
            onCalendarMultipleChangedListener.onCalendarChange(this, pageDate.getYear(), pageDate.getMonthOfYear(),
                    onThisPage, new ArrayList<>(checkedDates), behavior);
        }
    }

    private RectF cell(int index, int rows) {
        float w = getWidth() / 7f;
        float h = getHeight() / (float) rows;
        return new RectF(index % 7 * w, index / 7 * h, (index % 7 + 1) * w, (index / 7 + 1) * h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<LocalDate> days = pageDays(pageDate);
        for (int i = 0; i < days.size(); i++) {
            calendarPainter.onDrawDay(canvas, cell(i, days.size() / 7), days.get(i), onPage(pageDate, days.get(i)), checkedDates);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            List<LocalDate> days = pageDays(pageDate);
            int rows = days.size() / 7;
            int index = Math.min(rows - 1, (int) (event.getY() / (getHeight() / (float) rows))) * 7
                    + Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
            onClickCheckedDate(days.get(index));
        }
        return true;
    }
}
