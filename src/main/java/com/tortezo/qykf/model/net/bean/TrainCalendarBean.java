/*
 * The days sit in the field named item, each entry holding one long date that Date or Calendar can
 * take directly. item is null when the reply leaves it out.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

import java.util.List;

/**
 * patient_action_train_calendar_service: the days (ms timestamps) that hold training.
 */
public class TrainCalendarBean extends BaseBean {

    private ParamBodyDTO paramBody;

    public ParamBodyDTO getParamBody() {
        return paramBody;
    }

    public static class ParamBodyDTO {
        private List<ItemDTO> item;

        public List<ItemDTO> getItem() {
            return item;
        }

        public static class ItemDTO {
            private long date;

            public long getDate() {
                return date;
            }
        }
    }
}
