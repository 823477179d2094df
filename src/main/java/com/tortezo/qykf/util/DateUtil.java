/*
 * Static time helpers built on SimpleDateFormat and the system clocks. They cover current-time
 * strings, day formatting and parsing in the default time zone, and integer second-to-minute and
 * second-to-hour conversions that round up or down. A new formatter is created on each call, so
 * callers share no formatter state.
 */
package com.tortezo.qykf.util;

import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间处理工具类
 */
public class DateUtil {
    /**
     * 系统启动以来的时间，精确到秒
     */
    public static long secondTime(){
        // uptimeMillis does not count deep sleep, and integer division truncates; for example,
        // 5999 ms gives 5.
        String sysInitTime = SystemClock.uptimeMillis() / 1000 + "";
        return Long.parseLong(sysInitTime);
    }

    /**
     * 获取当前时间,精确到毫秒，调试GoodView专用
     */
    public static String getYYYYMMDD_GoodView_Time() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSS");
        Date date = new Date(System.currentTimeMillis());
        String time = sf.format(date);
        return time;
    }

    /**
     * 获取当前时间2019-01-01
     */
    public static String getYYYY_MM_DD() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        String time = sf.format(date);
        return time;
    }

    /**
     * 格式化时间，精确到天
     */
    public static String formatYYYY_MM_DD(long timestamp) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(timestamp);
        String time = sf.format(date);
        return time;
    }

    /**
     * 时间转时间戳，解析失败返回0
     */
    public static long dateToStampYYYY_MM_DD(String dateStr){
        long ret = 0;
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        try{
            // Parses to midnight of that day in the default time zone. A failed parse leaves ret
            // at 0, which callers such as DataHelper treat as invalid.
            Date date=sdf.parse(dateStr);
            ret=date.getTime();
        }catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 时间转为分钟的接口,精确到分钟，如果超出1分钟，则直接进阶到2分钟
     */
    public static int formatSecondToMinuteTakeOverConstant (int timeSecond) {
        // Negative input returns 0 here and in each conversion below.
        if (timeSecond < 0) {
            return 0;
        }
        // 分钟
        int timeMinute = (timeSecond / 60);
        // 秒 除余数
        int remainderSecond = timeSecond % 60;
        // Rounds up to whole minutes: 61 s gives 2, 120 s gives 2 and 0 s gives 0.
        if (remainderSecond > 0) {
            int i = timeMinute + 1;
            return i;
        }else{
            return timeMinute;
        }
    }

    /**
     * 秒转分钟，不足1分钟的部分舍去
     */
    public static int formatSecondToMinuteRounding (int timeSecond) {
        if (timeSecond < 0) {
            return 0;
        }
        // （秒/60）分钟
        int timeMinute = (timeSecond / 60);
        // Truncates to whole minutes; for example, 119 s gives 1.
        int i = timeMinute;
        return i;
    }

    /**
     * 秒转分钟后剩余的秒数
     */
    public static int formatSecondToSecondTakeRemainder (int timeSecond) {
        if (timeSecond < 0) {
            return 0;
        }
        // （秒/60）分钟  余数就是秒
        int timeMinute = (timeSecond % 60);
        // The seconds left after whole minutes; for example, 125 s gives 5.
        int i = timeMinute;
        return i;
    }

    /**
     * 时间转为小时的接口,精确到小时，如果超出1小时，则直接进阶到2小时
     */
    public static int formatSecondToHourTakeOverConstant (int timeSecond) {
        if (timeSecond < 0) {
            return 0;
        }
        // 小时
        int timeHour = (timeSecond / 60) / 60;
        // 不足1小时的余数秒
        int remainderSecond = timeSecond % (60 * 60);
        // Rounds up to whole hours: 3601 s gives 2 and 3600 s gives 1.
        if (remainderSecond > 0) {
            int i = timeHour + 1;
            return i;
        }else{
            return timeHour;
        }
    }

    /**
     * 毫秒转指定时间格式
     * 04年05日
     * 10:11
     */
    public static String formatMillisecondToYearMoonHourMinuteEvaluationRecord(long millisecond) {
        try {
            // Output is two lines, month and day, then hour and minute. Any formatting exception
            // returns an empty string.
            SimpleDateFormat sdf=new SimpleDateFormat("MM年dd日\nHH:mm");
            String sd = sdf.format(millisecond);
            return sd;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
