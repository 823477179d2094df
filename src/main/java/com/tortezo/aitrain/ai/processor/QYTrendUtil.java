/*
 * Splits an integer series into runs of rising and falling values, drops runs whose total change
 * is below a threshold, then merges neighbouring surviving runs of the same direction. Trend holds
 * a run's direction, first and last index, and size of change, and the merge step changes these
 * objects in place.
 */
package com.tortezo.aitrain.ai.processor;

import java.util.ArrayList;
import java.util.List;

/**
 * 趋势统计类，用于统计数值序列中各个阶段的升降趋势。
 */
public class QYTrendUtil {
    private static final String TAG = "QYTrendUtil";


    /**
     * 对输入的数值列表进行趋势统计分析
     *
     * @param values           数值列表，每个值代表某个时间点的数值
     * @param additionMinValue 趋势的最小差距值，差距小于该值的趋势被忽略
     * @return 合并后的趋势列表
     */
    public static List<Trend> trendStatistics(List<Integer> values, int additionMinValue) {
        List<Trend> results = new ArrayList<>();
        // Fewer than two values give an empty list. A zero difference counts as falling, so a flat
        // stretch starts or extends a DESC run.
        for (int i = 1; i < values.size(); i++) {
            Trend previous = results.isEmpty() ? null : results.get(results.size() - 1);
            int sub = values.get(i) - values.get(i - 1);

            if (sub > 0) {
                if (previous == null || previous.sort == Trend.DESC) {
                    //新建上升趋势
                    results.add(new Trend(QYTrendUtil.Trend.ASC, i - 1, i, sub));
                } else {
                    //延续当前趋势
                    previous.end = i;
                    // The gap is measured from the run's first value. For example, values 2, 5, 9
                    // give ASC start 0, end 2, gap 7.
                    previous.gap = values.get(i) - values.get(previous.start);
                }
            } else {
                if (previous == null || previous.sort == Trend.ASC) {
                    //新建下降趋势
                    results.add(new Trend(QYTrendUtil.Trend.DESC, i - 1, i, Math.abs(sub)));
                } else {
                    //延续当前趋势
                    previous.end = i;
                    previous.gap = Math.abs(values.get(i) - values.get(previous.start));
                }
            }
        }
        // With threshold 3, a run of gap 2 is dropped. Removing a short opposite run can leave two
        // same-direction runs next to each other.
        List<Trend> removeList = new ArrayList<>();
        for (Trend trend : results) {
            if (trend.gap < additionMinValue) {
                removeList.add(trend);
            }
        }
        results.removeAll(removeList);
        if (results.isEmpty()) {
            return results;
        }
        // Example: values 0, 5, 4, 9 with threshold 3 give ASC 0..1 gap 5, DESC 1..2 gap 1
        // (dropped), and ASC 2..3 gap 5. The two ASC runs are then merged below.
        List<Trend> sumList = new ArrayList<>();
        Trend tempTrend = results.get(0);
        if (results.size() == 1) {
            sumList.add(tempTrend);
        } else {
            for (int i = 1; i < results.size(); i++) {
                Trend currentStep = results.get(i);
                if (tempTrend.sort != currentStep.sort) {
                    sumList.add(tempTrend);
                    tempTrend = currentStep;
                } else {
                    // In the example, endOffset = 9 - 5 = 4 > 0, so end becomes 3. startOffset = 4
                    // - 0 = 4 > 0, so gap = 9 - 0 = 9 and start stays 0. If the end is not higher,
                    // the later run is discarded.
                    int endOffset = values.get(currentStep.end) - values.get(tempTrend.end);
                    int startOffset = values.get(currentStep.start) - values.get(tempTrend.start);
                    if (currentStep.sort == Trend.ASC) {
                        if (endOffset > 0) {
                            tempTrend.end = currentStep.end;
                            if (startOffset > 0) {
                                tempTrend.gap = values.get(currentStep.end) - values.get(tempTrend.start);
                            } else {
                                tempTrend.gap = currentStep.gap;
                                tempTrend.start = currentStep.start;
                            }
                        }
                    } else {
                        // Mirror of the rising case: a falling run absorbs the later one only if
                        // it ends lower.
                        if (endOffset < 0) {
                            tempTrend.end = currentStep.end;
                            if (startOffset < 0) {
                                tempTrend.gap = Math.abs(values.get(currentStep.end) - values.get(tempTrend.start));
                            } else {
                                tempTrend.gap = currentStep.gap;
                                tempTrend.start = currentStep.start;
                            }
                        }
                    }

                    // Trend does not override equals, so contains compares identity and adds each
                    // merged run once, however many runs fold into it.
                    if (!sumList.contains(tempTrend)) {
                        sumList.add(tempTrend);
                    }
                }
            }
            // Adds the final run, which the loop only adds when it merges into it.
            if (!sumList.contains(tempTrend)) {
                sumList.add(tempTrend);
            }
        }
        return sumList;
    }

    /**
     * 趋势类，用于表示数据序列中的上升或下降趋势
     */
    public static class Trend {
        /**
         * Values stored in sort; each new Trend gets one of them.
         */
        public static final int ASC = 0;
        public static final int DESC = 1;

        //排序方式 升：0 降：1
        private int sort;
        //开始索引
        private int start;
        //结束索引
        private int end;
        //差距值
        private int gap;

        /**
         * 构造一个新的Trend实例。
         *
         * @param sort  趋势方向，升：0 降：1。
         * @param start 趋势在数值列表中的起始索引。
         * @param end   趋势在数值列表中的结束索引。
         * @param gap   趋势起止数值的差距。
         */
        public Trend(int sort, int start, int end, int gap) {
            this.sort = sort;
            this.start = start;
            this.end = end;
            this.gap = gap;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getGap() {
            return gap;
        }

        public void setGap(int gap) {
            this.gap = gap;
        }
    }

}
