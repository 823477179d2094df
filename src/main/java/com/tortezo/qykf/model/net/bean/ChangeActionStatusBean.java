/*
 * Response model that nests one item under paramBody, so callers read paramBody.item for an action
 * package id and an item id, matching the JSON shape in the field docs.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

public class ChangeActionStatusBean extends BaseBean {


    /**
     * paramBody : {"item":{"actionPackageId":1,"id":"1"}}
     */

    private ParamBodyDTO paramBody;

    public ParamBodyDTO getParamBody() {
        return paramBody;
    }

    public void setParamBody(ParamBodyDTO paramBody) {
        this.paramBody = paramBody;
    }

    /**
     * Holder for the paramBody object; item stays null unless set.
     */
    public static class ParamBodyDTO {
        /**
         * item : {"actionPackageId":1,"id":"1"}
         */

        private ItemDTO item;

        public ItemDTO getItem() {
            return item;
        }

        public void setItem(ItemDTO item) {
            this.item = item;
        }

        public static class ItemDTO {
            /**
             * actionPackageId : 1
             * id : 1
             */

            private int actionPackageId;
            /**
             * Typed String because the sample sends "1" as text, while actionPackageId arrives as
             * a JSON number and is an int.
             */
            private String id;

            public int getActionPackageId() {
                return actionPackageId;
            }

            public void setActionPackageId(int actionPackageId) {
                this.actionPackageId = actionPackageId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
