/*
 * One ItemDTO under paramBody holds three ints for the finished package. item is null when the
 * reply leaves it out, while a missing number reads as 0.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

/**
 * action_finish_info_service: time spent on a package (s), groups done and the package that follows.
 */
public class ActionResultBean extends BaseBean {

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
            private int time;
            private int list;
            /**
             * An absent value reads as 0, so 0 cannot be told apart from a reply with no next
             * package.
             */
            private int afterActionPackageId;

            public int getTime() {
                return time;
            }

            public int getList() {
                return list;
            }

            public int getAfterActionPackageId() {
                return afterActionPackageId;
            }
        }
    }
}
