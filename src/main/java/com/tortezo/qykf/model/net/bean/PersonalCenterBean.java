/*
 * One ItemDTO under paramBody holds the plan name and two day counts as ints.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

/**
 * find_patient_reh_progress_service: the plan's name, its day now and its last day.
 */
public class PersonalCenterBean extends BaseBean {

    private ParamBodyDTO paramBody;

    public ParamBodyDTO getParamBody() {
        return paramBody;
    }

    public static class ParamBodyDTO {
        private ItemDTO item;

        public ItemDTO getItem() {
            return item;
        }

        public static class ItemDTO {
            private String rehName;
            private int now;
            /**
             * An absent value reads as 0, so any ratio such as now / end must check end for zero
             * first.
             */
            private int end;

            public String getRehName() {
                return rehName;
            }

            public int getNow() {
                return now;
            }

            public int getEnd() {
                return end;
            }
        }
    }
}
