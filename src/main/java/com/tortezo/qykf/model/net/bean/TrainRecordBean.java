/*
 * The page nests three levels. paramBody.list is a ListDTO whose own list holds one ListItemDTO
 * per day, and each day holds its actions. Any level can be null when the reply leaves it out, so
 * walk it from the top with a null check at each step.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * patient_action_train_hisory_service: a page of training days, newest first, each with the
 * actions trained that day and how many of their groups were done.
 */
public class TrainRecordBean extends BaseBean {

    private ParamBodyDTO paramBody;

    public ParamBodyDTO getParamBody() {
        return paramBody;
    }

    public static class ParamBodyDTO {
        private ListDTO list;

        public ListDTO getList() {
            return list;
        }

        public static class ListDTO {
            private List<ListItemDTO> list;

            public List<ListItemDTO> getList() {
                return list;
            }

            public static class ListItemDTO {
                private long date;
                /**
                 * Typed as ArrayList rather than List, so it can be passed wherever an ArrayList
                 * is required.
                 */
                private ArrayList<ActionListDTO> actionList;

                public long getDate() {
                    return date;
                }

                public ArrayList<ActionListDTO> getActionList() {
                    return actionList;
                }

                public static class ActionListDTO {
                    private String actionName;
                    private int finishList;
                    /**
                     * finishList and allList are ints, e.g. 2 and 3 for two of three groups. Both
                     * read 0 when absent, so check allList before dividing by it.
                     */
                    private int allList;
                    private String icon;

                    public String getActionName() {
                        return actionName;
                    }

                    public int getFinishList() {
                        return finishList;
                    }

                    public int getAllList() {
                        return allList;
                    }

                    public String getIcon() {
                        return icon;
                    }
                }
            }
        }
    }
}
