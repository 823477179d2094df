/*
 * Only the hospital's logo is read, as a string at paramBody.item.logo. paramBody or item is null
 * when missing, so callers must check both before using the logo.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

/**
 * patient_find_hospital_and_dept_service: the patient's hospital.
 */
public class HospitalInfoBean extends BaseBean {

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
            private String logo;

            public String getLogo() {
                return logo;
            }
        }
    }
}
