/*
 * Holds a user-info result as nested beans: the outer object carries a paramBody, and that carries
 * a single item with a patient name, avatar, operation name, surgery duration and treatment type.
 * Callers reach the data by chaining getParamBody().getItem(). Either level can be null when it
 * was never set, so both need a check before the item is read.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

public class UserInfoBean extends BaseBean {

    /**
     * Null until setParamBody is called.
     */
    private ParamBodyDTO paramBody;

    public ParamBodyDTO getParamBody() {
        return paramBody;
    }

    public void setParamBody(ParamBodyDTO paramBody) {
        this.paramBody = paramBody;
    }

    public static class ParamBodyDTO {
        private ItemDTO item;

        public ItemDTO getItem() {
            return item;
        }

        public void setItem(ItemDTO item) {
            this.item = item;
        }

        public static class ItemDTO {
            /**
             * Typed as Object, so it accepts a value of any type; callers must check its runtime
             * type before casting it.
             */
            private Object avatar;
            private String operationName;
            private String patientName;
            /**
             * Primitive ints, so an unset duration or treatment type reads as 0 rather than null.
             */
            private int surgeryDuration;
            private int treatmentType;

            public String getPatientName() {
                return patientName;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public Object getAvatar() {
                return avatar;
            }

            public void setAvatar(Object avatar) {
                this.avatar = avatar;
            }

            public int getTreatmentType() {
                return treatmentType;
            }

            public void setTreatmentType(int treatmentType) {
                this.treatmentType = treatmentType;
            }

            public String getOperationName() {
                return operationName;
            }

            public void setOperationName(String operationName) {
                this.operationName = operationName;
            }

            public int getSurgeryDuration() {
                return surgeryDuration;
            }

            public void setSurgeryDuration(int surgeryDuration) {
                this.surgeryDuration = surgeryDuration;
            }
        }
    }
}
