/*
 * Date helpers: a search over a list of Joda LocalDates and a mapping from a brace-support type
 * code to its display label. The search sorts a copy of the list and compares dates as day-start
 * timestamps from DateUtil.dateToStampYYYY_MM_DD.
 */
package com.tortezo.qykf.util;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 数据助手
 */

public class DataHelper {

    /**
     * 二分法查找最接近 目标值 的那个值
     * 如果目标值在list最大值之外，则返回null
     * 如果目标值在list最小值之外，则返回null
     */
    public static LocalDate binarySearchLocalDate(List<LocalDate> dataList,LocalDate obj) {
        if (dataList==null||dataList.size()<1||obj==null) {
            return null;
        }
        // Works on a sorted copy, so the caller's list order does not matter and the list is not
        // changed.
        List<LocalDate> localDates = bubbleSortSmallToBig(dataList);
        // 查找的目标值
        long dateToStamp = DateUtil.dateToStampYYYY_MM_DD(obj.toString());
        // A failed parse gives 0, so an unparseable target also returns null.
        if (dateToStamp<=0) {
            return null;
        }
        //数据处理
        int currentIndex=0,bigIndex = localDates.size() - 1;
        LocalDate result=null;
        int position = 0;  //标记：1 曾有中间值不大于目标值，2 曾有中间值大于目标值
        // Finds the smallest date strictly after obj, and returns it only if some date is at or
        // before obj. For [Jan 1, Jan 5, Jan 9] with target Jan 3: mid Jan 5 is greater, so result
        // is Jan 5 and position is 2. Next, mid Jan 1 is not greater, so position becomes 3 and
        // Jan 5 is returned. A target of Jan 9 never meets a later date, so the result is null.
        while (currentIndex <= bigIndex) {
            // 中间位置
            int mid = (currentIndex + bigIndex) >>> 1;
            LocalDate midLocalDate = localDates.get(mid);
            // 中间位置的值
            long localDateLong = DateUtil.dateToStampYYYY_MM_DD(midLocalDate.toString());
            // 中间位置的值>目标值
            if (localDateLong > dateToStamp) {
                // 将上一次的中间值作为上级
                bigIndex=mid-1;
                position|=2;
                result=midLocalDate;
            }else {
                currentIndex=mid+1;
                position|=1;
            }
        }
        return position==3 ? result : null;
    }

    /**
     * 冒泡排序
     * @param l 需要排序的集合
     * @return 排序后 从小到大的集合
     */
    private static List<LocalDate> bubbleSortSmallToBig(List<LocalDate> l) {
        if (l==null||l.size()<1) {
            return null;
        }

        // Copies first so the input list is left in place. The sort is O(n²) and parses two date
        // strings for each comparison.
        List<LocalDate> source = new ArrayList<>();
        source.addAll(l);

        for (int i = 0; i < source.size() - 1; i++) {

            for (int j = 0; j < source.size() - i - 1; j++) {

                LocalDate localDate = source.get(j);
                long leftLocalDate = DateUtil.dateToStampYYYY_MM_DD(localDate.toString());
                LocalDate localDateRight = source.get(j + 1);
                long rightLocalDate = DateUtil.dateToStampYYYY_MM_DD(localDateRight.toString());

                if (leftLocalDate>rightLocalDate) {
                    source.set(j,localDateRight);
                    source.set(j+1,localDate);
                }
            }
        }
        return source;
    }

    public static String switchCurrentBraceStatus(int braceSupportType) {
        if (braceSupportType == 1) {
            return "佩戴支具";
        }else if (braceSupportType == 2) {
            return "无需佩戴支具";
        }else if (braceSupportType == 3) {
            return "拆除支具";
        }else{
            // Any code other than 1, 2 or 3 falls back to the same label as code 2.
            return "无需佩戴支具";
        }
    }
}
