/*
 * Response model that nests one item under paramBody with a brace flag and an angle value, read as
 * paramBody.item to match the JSON shape in the field docs.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

public class CurrentBearBraceBean extends BaseBean {


    /**
     * paramBody : {"item":{"isBrace":0,"angleValue":"45"}}
     */

    private ParamBodyDTO paramBody;

    public ParamBodyDTO getParamBody() {
        return paramBody;
    }

    public void setParamBody(ParamBodyDTO paramBody) {
        this.paramBody = paramBody;
    }

    public static class ParamBodyDTO {
        /**
         * item : {"isBrace":0,"angleValue":"45"}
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
             * isBrace : 0
             * angleValue : 45
             */

            private int isBrace;
            /**
             * Kept as a String, as in the sample "45", so numeric use needs parsing by the caller.
             */
            private String angleValue;

            /**
             * isBrace is an int; the sample shows 0, and it stays 0 unless set.
             */
            public int getIsBrace() {
                return isBrace;
            }

            public void setIsBrace(int isBrace) {
                this.isBrace = isBrace;
            }

            public String getAngleValue() {
                return angleValue;
            }

            public void setAngleValue(String angleValue) {
                this.angleValue = angleValue;
            }
        }
    }
}
