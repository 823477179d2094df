/*
 * Each ListDTO holds one int time. Since the last entry is the running total, per-day values are
 * every entry except the final one, and list is null when absent.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

import java.util.List;

/**
 * patient_action_train_statistic_service: training time per day (s), the total so far last.
 */
public class TrainingRecordStatisticalChartBean extends BaseBean {

    private ParamBodyDTO paramBody;

    public ParamBodyDTO getParamBody() {
        return paramBody;
    }

    public static class ParamBodyDTO {
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            private int time;

            public int getTime() {
                return time;
            }
        }
    }
}
