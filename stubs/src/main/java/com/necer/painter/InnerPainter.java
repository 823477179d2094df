/*
 * Stand-in for NCalendar (not served): the calendar's own painter: the day's number (grey outside
 * the page's month, white on a blue circle when selected) and a dot under the days of its point list.
 */
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class InnerPainter implements CalendarPainter {

    protected final BaseCalendar calendar;
    protected final List<LocalDate> pointList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InnerPainter(BaseCalendar calendar) {
        this.calendar = calendar;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Days given as yyyy-MM-dd. */
    public void setPointList(List<String> list) {
        pointList.clear();
        for (String day : list) {
            pointList.add(new LocalDate(day));
        }
        calendar.invalidate();
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rectF, LocalDate localDate, boolean currentMonth, List<LocalDate> checkedDateList) {
        float size = rectF.height() / 3;
        boolean checked = checkedDateList.contains(localDate);
        if (checked) {
            paint.setColor(Color.rgb(0x21, 0x6F, 0xE8));
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), size, paint);
        }
        paint.setTextSize(size);
        paint.setColor(checked ? Color.WHITE : currentMonth ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0xBB, 0xBB, 0xBB));
        canvas.drawText(String.valueOf(localDate.getDayOfMonth()), rectF.centerX(), rectF.centerY() + size / 3, paint);
        if (pointList.contains(localDate)) {
            paint.setColor(Color.rgb(0xF5, 0x7C, 0x00));
            canvas.drawCircle(rectF.centerX(), rectF.bottom - size / 3, size / 6, paint);
        }
    }
}
