/*
 * Each milestone is a name and a target, both strings, kept in the reply's order. list is null,
 * not empty, when the reply leaves it out.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

import java.util.List;

/**
 * patient_find_now_milestone_service: the current milestones (passive, then active) with their targets.
 */
public class PatientNowMilestoneServiceBean extends BaseBean {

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
            private String name;
            /**
             * Kept as a string, so any number in it must be parsed by whoever reads it.
             */
            private String targetValue;

            public String getName() {
                return name;
            }

            public String getTargetValue() {
                return targetValue;
            }
        }
    }
}
