/*
 * Converts between epoch milliseconds, Date, Calendar and formatted strings, and turns timestamps
 * and durations into short display text. Formatting goes through Android DateFormat or a new
 * SimpleDateFormat on each call, so no formatter is shared between calls, and all of them read
 * time in the default time zone. The parse helpers report failure in different ways: stringToDate
 * and stringToLong throw ParseException, the timeStrToSecond pair and getTimeMillis return -1, and
 * others fall back to false, 0, an empty string or the current time. formatBeautyDateTime falls
 * through to formatDateTime, and dateDiff(long) builds on getDateDiffString.
 */
package com.tortezo.qykf.common.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.tortezo.qykf.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateTimeUtils {

    /**
     * Pattern strings for Android DateFormat or SimpleDateFormat. Letters follow the usual pattern
     * rules, and Chinese characters are copied as literal text.
     */
    public static final String YYYY = "yyyy";

    public static final String YYYY_MM = "yyyy-MM";
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String Y_M_D = "yyyy年MM月dd日";

    public static final String MM_DD = "MM.dd";

    public static final String MM_DD_HH_MM = "MM月dd日HH:mm";
    public static final String HH_MM = "HH:mm";
    public static final String HH_MM_SS = "HH:mm:ss";
    public static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String YYYY_M_D_H_MM1 = "yyyy/M/d HH:mm";

    /**
     * Used by formatDateTime. H gives the hour without zero padding, so nine o'clock prints as
     * 9:05 rather than 09:05.
     */
    public static final String TODAY_H_MM = "今天 H:mm";
    public static final String YESTERDAY_H_MM = "昨天 H:mm";
    /**
     * With the Locale.CHINA formatter in formatDateTime, E prints the weekday in Chinese.
     */
    public static final String E_H_MM = "E H:mm";
    public static final String YYYY_M_D_H_MM = "yyyy.M.d H:mm";
    public static final String M_D_H_MM = "M-d H:mm";

    public static final String M_D = "M/d";

    private DateTimeUtils() {
    }

    /**
     * 获取 时间
     */
    public static CharSequence getDateString(long time) {
        // time is in epoch milliseconds and is read in the default time zone.
        return DateFormat.format(YYYY_M_D_H_MM, time);
    }

    public static CharSequence getDateTimeString(long time) {
        return DateFormat.format("yyyy年MM月dd日", time);
    }

    /**
     * 获取 时间
     */
    public static CharSequence getDateString(Date date) {
        return DateFormat.format(YYYY_MM_DD, date);
    }

    public static CharSequence getMonth(long time) {
        return DateFormat.format(YYYY_MM, time);
    }


    public static CharSequence getSingleYear(long time) {
        return DateFormat.format(YYYY, time);
    }

    public static String getSingleMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, so January is 0 and must be shifted to 1 before the
        // switch; every month from 1 to 12 has a case.
        int month = calendar.get(Calendar.MONTH) + 1;
        String strMonth = null;
        switch (month) {
            case 1:
                strMonth = "Jan";
                break;
            case 2:
                strMonth = "Feb";
                break;
            case 3:
                strMonth = "Mar";
                break;
            case 4:
                strMonth = "Apr";
                break;
            case 5:
                strMonth = "May";
                break;
            case 6:
                strMonth = "Jun";
                break;
            case 7:
                strMonth = "Jul";
                break;
            case 8:
                strMonth = "Aug";
                break;
            case 9:
                strMonth = "Sep";
                break;
            case 10:
                strMonth = "Oct";
                break;
            case 11:
                strMonth = "Nov";
                break;
            case 12:
                strMonth = "Dec";
                break;
        }
        return strMonth;
    }

    /**
     * 将dateString解析为date
     *
     * @param dateString 文本日期
     * @param formatStr  格式化字符串
     * @return Date {@link Date}
     * @throws ParseException ParseException
     */
    public static Date stringToDate(String dateString, String formatStr) throws ParseException {
        // Uses the default locale. parse reads from the start of dateString and ignores text after
        // a match; it throws ParseException only when nothing at the start matches.
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.parse(dateString);
    }

    /**
     * @param dateString 文本日期 : 2017/08/03 14:53:54
     * @param format
     * @return 毫秒
     */
    public static long stringToLong(String dateString, String format) throws ParseException {
        // Yields the epoch milliseconds of the parsed text, and parse errors propagate to the
        // caller.
        Date d = stringToDate(dateString, format);
        if (d == null) {
            return 0;
        }
        return dateToLong(d);
    }

    public static long dateToLong(Date date) {
        long ret = date.getTime();
        return ret;
    }

    /**
     * @param date Date  -> 星期几
     * @return Mon Tue ...
     */
    public static String getSingleWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int isFirstSunday = (calendar.getFirstDayOfWeek() == Calendar.SUNDAY) ? 1 : 0;
        int week = 0;
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 gives Monday 1 to
        // Saturday 6 and Sunday 0, and Sunday is then moved to 7. For example, Wednesday is 4,
        // becomes 3 and maps to Wed.
        week = calendar.get(Calendar.DAY_OF_WEEK);
        week = week - 1;
        if (week == 0) {
            week = 7;
        }
        String strWeek = null;
        switch (week) {
            case 1:
                strWeek = "Mon";
                break;
            case 2:
                strWeek = "Tue";
                break;
            case 3:
                strWeek = "Wed";
                break;
            case 4:
                strWeek = "Thu";
                break;
            case 5:
                strWeek = "Fri";
                break;
            case 6:
                strWeek = "Sat";
                break;
            case 7:
                strWeek = "Sun";
                break;
        }
        return strWeek;
    }


    /**
     * 获取「月-日」
     */
    public static CharSequence getMonthDay(long time) {
        return DateFormat.format(M_D, time);
    }

    public static CharSequence getYearMonthDay(long time) {
        return DateFormat.format("yyyy年MM月dd日", time);
    }

    /**
     * 获取「时-分-秒」
     */
    public static CharSequence getHourBranchSecond(long time) {
        return DateFormat.format(HH_MM_SS, time);
    }

    /**
     * 获取「时-分」
     */
    public static CharSequence getHourBranch(long time) {
        return DateFormat.format(HH_MM, time);
    }

    /**
     * 日期格式化
     *
     * @param rule 规则
     * @return 格式化后的时间
     */
    public static CharSequence getRuleTime(String rule, long time) {
        // A null or empty rule falls back to getMonthDay and its M/d pattern.
        if (!TextUtils.isEmpty(rule)) return DateFormat.format(rule, time);
        return getMonthDay(time);
    }

    /**
     * 将时间字符串转换成毫秒
     *
     * @param timeStr 例如 2018-12-07
     * @return 毫秒，解析失败返回 -1
     */
    public static Long timeStrToSecond(String timeStr) {
        // Returns epoch milliseconds in the default time zone, not seconds. Any exception,
        // including one from a null timeStr, leaves the -1 sentinel.
        Long result = -1l;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            result = simpleDateFormat.parse(timeStr).getTime();
        } catch (Exception ignored) { }
        return result;
    }

    /**
     * 将时间字符串转换成毫秒
     *
     * @param type    格式 SimpleDateFormat("yyyy-MM-dd");
     * @param timeStr 例如 2013-6-27
     * @return 毫秒，参数为空或解析失败返回 -1
     */
    public static Long timeStrToSecond(String type, String timeStr) {
        Long result = -1l;
        // Null or empty inputs return -1 before any formatter is built; an invalid pattern throws
        // inside the try block and also yields -1.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(timeStr)) return result;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(type);
            result = simpleDateFormat.parse(timeStr).getTime();
        } catch (Exception ignored) { }
        return result;
    }


    /**
     * 比较两个时间
     *
     * @param defEndTime 第一个时间 10:03
     * @param defStarTime  第二个时间 10:00
     * @param type "HH:mm";
     * @return 第一个时间晚于第二个时间  true
     */
    public static boolean getTimeComparison(String defEndTime, String defStarTime, String type) {
        // With a time-only pattern such as HH:mm, both values fall on the same base day, so only
        // the clock times are compared. For example, 10:03 against 10:00 gives true, equal times
        // give false, and text that fails to parse also gives false.
        SimpleDateFormat sdf = new SimpleDateFormat(type, Locale.CHINA);
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(defEndTime);
            date2 = sdf.parse(defStarTime);
            if (date1.getTime() > date2.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
        }
        return false;
    }

    /**
     * 取得当前时间
     */
    public static String getCurrentTime() {
        Date date = new Date();
        // An underscore joins the date and time, so the result contains no spaces.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA);
        return df.format(date);
    }

    /**
     * 时间格式字符串转为 Calendar
     *
     * @param timeStr 2017-06-19 18:00:00
     */
    public static Calendar getCalendar(String timeStr) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Tries date and time first, then date only. If both fail, the calendar keeps the
            // current time from getInstance, and no error is reported.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeStr);
            calendar.setTime(date);
        } catch (Exception e) {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(timeStr);
                calendar.setTime(date);
            } catch (ParseException e1) {
            }
        }
        return calendar;
    }

    /**
     * 视频时间转换
     *
     * @param time 84 秒
     * @return 00:00
     */
    public static String formatVideoTime(int time) {
        // Delegates to the ToolsUtil instance obtained with the application object.
        ToolsUtil util = ToolsUtil.getInstance(App.Companion.getApp());
        return util.timeConversion(time);
    }

    /**
     * 时间戳 转为 简易时间格式
     * eg:
     * 一分钟内 => 刚刚
     * 10分钟内 => x分钟前
     * 其余 => formatDateTime 的格式
     */
    public static String formatBeautyDateTime(long timeStamp) {
        // The distance is measured back from now, so a timestamp in the future gives a negative
        // distance and returns 刚刚.
        long distanceTime = System.currentTimeMillis() - timeStamp;

        if (distanceTime < 60 * 1000) {
            return "刚刚";
        }
        if (distanceTime < 10 * 60 * 1000) {
            // Integer division floors to whole minutes: a distance of 150000 ms gives 2 and
            // produces 2分钟前. Distances of ten minutes or more go to formatDateTime.
            return distanceTime / (60 * 1000) + "分钟前";
        }

        return formatDateTime(timeStamp);
    }

    public static String timeStamp2DateMonth(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(new Date(timeStamp));
    }

    public static String timeStamp2DateDay(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(new Date(timeStamp));
    }


    /**
     * 格式化 时间戳
     */
    public static String formatDateTime(long timeStamp) {
        // Compares the timestamp against successively earlier boundaries and uses the first
        // pattern whose boundary it is strictly after. The boundaries are midnight today, midnight
        // yesterday, Monday of the week containing yesterday and 1 January of that Monday's year;
        // anything older gets the form with the full year.
        SimpleDateFormat formatter = new SimpleDateFormat(TODAY_H_MM, Locale.CHINA);
        Calendar inCal = Calendar.getInstance();
        inCal.setFirstDayOfWeek(Calendar.MONDAY);

        inCal.setTimeInMillis(timeStamp);
        Date dt = inCal.getTime();

        Calendar todayCal = Calendar.getInstance();
        todayCal.setFirstDayOfWeek(Calendar.MONDAY);
        // Clearing the time fields moves todayCal to local midnight. after() is strict, so a
        // timestamp exactly at a boundary falls into the next older bucket.
        todayCal.set(Calendar.MILLISECOND, 0);
        todayCal.set(Calendar.SECOND, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        if (inCal.after(todayCal)) {
            return formatter.format(dt);
        }

        // Moves the boundary back to midnight one day earlier.
        todayCal.add(Calendar.HOUR_OF_DAY, -24);
        if (inCal.after(todayCal)) {
            formatter.applyPattern(YESTERDAY_H_MM);
            return formatter.format(dt);
        } else {
            // With Monday as the first day of the week, this moves to Monday of the week that
            // holds yesterday. When today is Monday, yesterday is Sunday, so the boundary is the
            // Monday six days before that Sunday.
            todayCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            if (inCal.after(todayCal)) {
                formatter.applyPattern(E_H_MM);
                return formatter.format(dt);
            } else {
                // Starting from that Monday, setting the day to 1 and the month to 0 gives 1
                // January of the Monday's year.
                todayCal.set(Calendar.DAY_OF_MONTH, 1);
                todayCal.set(Calendar.MONTH, 0);
                if (inCal.after(todayCal)) {
                    formatter.applyPattern(M_D_H_MM);
                    return formatter.format(dt);
                } else {
                    formatter.applyPattern(YYYY_M_D_H_MM);
                    return formatter.format(dt);
                }
            }
        }
    }


    /**
     * 日期计算，返回相差的整天数，不足一天返回 0
     */
    public static long dateDiff(String startTime, String endTime, String format) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        long diff;
        try {
            // 获得两个时间的毫秒时间差异
            diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            long day = diff / nd;   // 计算差多少天
            long hour = diff % nd / nh; // 计算差多少小时
            long min = diff % nd % nh / nm; // 计算差多少分钟
            long sec = diff % nd % nh % nm / ns; // 计算差多少秒
            // Division truncates toward zero, so a 36-hour gap gives 1 and a 23-hour gap gives 0.
            // An end time earlier than the start, or a parse failure, also returns 0.
            if (day >= 1) {
                return day;
            }
        } catch (ParseException e) {
        }
        return 0;
    }


    /**
     * 计算时间差，输出：1时13分50秒
     *
     * @param time
     * @return
     */
    public static String dateDiff(long time) {
        String timeStr = getDateDiffString(time);
        // getDateDiffString returns an empty string when every unit is zero, for example for any
        // difference from 0 to 999 ms.
        if (timeStr.equals("")) {
            return "--";
        }

        return timeStr;
    }

    /**
     * 计算时间差，输出：1时13分50秒
     *
     * @param timeDifference 时间差
     * @return
     */
    public static String getDateDiffString(long timeDifference) {
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数

        // Each unit is taken from what remains after the larger units. For example, 4430000 ms is
        // 1 hour with 830000 ms left, then 13 minutes with 50000 ms left, then 50 seconds, giving
        // 1时13分50秒.
        long day = timeDifference / nd;   // 计算差多少天
        long hour = timeDifference % nd / nh; // 计算差多少小时
        long min = timeDifference % nd % nh / nm; // 计算差多少分钟
        long sec = timeDifference % nd % nh % nm / ns; // 计算差多少秒

        String timeStr = "";
        // Units equal to zero are skipped, so 3600000 ms prints only 1时.
        timeStr += (day == 0 ? "" : day + "天");
        timeStr += (hour == 0 ? "" : hour + "时");
        timeStr += (min == 0 ? "" : min + "分");
        timeStr += (sec == 0 ? "" : sec + "秒");
        return timeStr;
    }




    /**
     * 比较日期是否是同一天
     *
     * @param aTime A时间的时间戳（毫秒）
     * @param bTime B时间的时间戳（毫秒）
     * @return 是否是同一天
     */
    public static boolean isSameDate(String aTime, String bTime) {
        boolean res = false;
        try {
            Calendar dateA = Calendar.getInstance();
            Calendar dateB = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            // Both strings must hold epoch milliseconds as decimal digits; non-numeric text throws
            // NumberFormatException, which is caught and leaves res false.
            Long lC = new Long(aTime);
            Long lD = new Long(bTime);
            // Formatting and reparsing at one-second precision keeps the calendar day, so the
            // result matches comparing the two instants' days in the default time zone.
            aTime = sdf.format(lC);
            bTime = sdf1.format(lD);
            Date c = sdf.parse(aTime);
            Date d = sdf1.parse(bTime);
            dateA.setTime(c);
            dateB.setTime(d);
            res = isSameDay(dateA, dateB);
        } catch (Exception E) {
            E.printStackTrace();
        }
        return res;
    }

    /**
     * 同一天
     *
     * @param cal Calendar
     * @param otherCal Calendar
     * @return boolean
     */
    public static boolean isSameDay(Calendar cal, Calendar otherCal) {
        // Era, year and day-of-year together identify one calendar day; if either argument is
        // null, the result is false.
        return (cal != null) && (otherCal != null) && (cal.get(Calendar.ERA) == otherCal.get(Calendar.ERA)) && (cal.get(Calendar.YEAR) == otherCal.get(Calendar.YEAR)) && (cal.get(Calendar.DAY_OF_YEAR) == otherCal.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * 两时间相差天数
     *
     * @param startTime1 开始时间
     * @param endTime1 结束时间
     * @return int
     */
    public static int compareTime(long startTime1, long endTime1) {
        float f = Float.parseFloat(Long.toString(endTime1 - startTime1));
        // 86400000 is one day in milliseconds. ceil counts any partial day as a whole one, so
        // 90000000 ms is about 1.04 days and returns 2, while a difference of 0 returns 0.
        float b = f / 86400000;
        return ((int) Math.ceil(b));
    }

    /**
     * 取得时间 毫秒
     */
    public static long getTimeMillis(String year, String month, String day) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        Date date;
        try {
            // formatNum pads a one-digit month or day, so 3 and 7 become 03 and 07 and the
            // yyyyMMdd parse receives a fixed-width string. -1 is returned if parsing fails.
            date = df.parse(year + formatNum(month) + formatNum(day));

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    private static String formatNum(String num) {
        // Null or empty input gives an empty string; input of two or more characters is returned
        // unchanged.
        if (!TextUtils.isEmpty(num)) {
            if (num.length() == 1) {
                num = "0" + num;
            }
            return num;
        }
        return "";
    }

    /**
     * 课程时间
     * 4:13
     */
    public static String getPracticeTime(long time) {
        // time is in seconds. For example, 253 is 4 minutes and 13 seconds and prints as 4:13;
        // seconds are padded to two digits and minutes are not padded.
        int minute = (int) (time / 60);
        int second = (int) (time % 60);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(minute)
                .append(":")
                .append(second < 10 ? "0" + second : second);
        return stringBuilder.toString();
    }

    /**
     * 课程时间
     * 4分13秒
     */
    public static String getPracticeTextTime(long time) {
        int minute = (int) (time / 60);
        int second = (int) (time % 60);
        StringBuilder stringBuilder = new StringBuilder();
        // Minutes are left out when they are zero, so 13 gives 13秒 and 253 gives 4分13秒; seconds
        // are always printed, even as 0秒.
        stringBuilder.append(minute == 0 ? "" : minute + "分")
                .append(second < 10
                        ? second + "秒"
                        : second + "秒");
        return stringBuilder.toString();
    }



    /**
     * 系统格式化时间为 今天 ，昨天 ，日期
     *
     * @param millTime 时间戳
     * @return
     */
    public static String getTimeString(long millTime) {
        // Indexed by DAY_OF_WEEK minus 1, because DAY_OF_WEEK counts Sunday as 1.
        String str[] = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        try {
            Calendar nowCalendar = Calendar.getInstance();//当前时间
            Calendar oldCalendar = Calendar.getInstance();
            oldCalendar.setTimeInMillis(millTime);
            //同一年?
            if (nowCalendar.get(Calendar.YEAR) == oldCalendar.get(Calendar.YEAR)) {
                //同一个月？
                if (nowCalendar.get(Calendar.MONTH) == oldCalendar.get(Calendar.MONTH)) {
                    int nowDay = nowCalendar.get(Calendar.DAY_OF_MONTH);
                    int oldDay = oldCalendar.get(Calendar.DAY_OF_MONTH);
                    // The day gap is computed only within the same year and month. A time from the
                    // last day of the previous month therefore shows as a date rather than 昨天, and
                    // a later day in the current month gives a negative gap that also falls to the
                    // date form.
                    int interval = nowDay - oldDay;
                    switch (interval) {
                        case 0://同一天
                            return getTime(millTime, "HH:mm");
                        case 1://昨天
                            return "昨天 " + getTime(millTime, "HH:mm");
                        // Gaps of 2 to 6 days show the Chinese weekday name before the time.
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            return str[oldCalendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + getTime(millTime, "HH:mm");
                        default:
                            break;
                    }
                    return getTime(millTime, "M月d日 HH:mm");
                } else {
                    return getTime(millTime, "M月d日 HH:mm");
                }
            } else {
                return getTime(millTime, "yyyy年M月d日 HH:mm");
            }

        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 格式化时间
     */
    public static String getTime(long millTime, String format) {
        Date date = new Date(millTime);
        return dateFormat(date, format);
    }


    public static String dateFormat(Date date, String format) {
        // A new formatter is built on each call with the default locale, so concurrent callers
        // never share one.
        return new SimpleDateFormat(format).format(date);
    }
}
