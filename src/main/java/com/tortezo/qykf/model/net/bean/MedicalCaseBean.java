/*
 * Response model for a list of case records: paramBody.list holds ListDTO entries, each made of
 * text labels plus one int treatment type. Every member is a plain getter and setter pair with no
 * checks, so nulls pass through unchanged.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

import java.util.List;

public class MedicalCaseBean extends BaseBean {


    private ParamBodyDTO paramBody;

    public ParamBodyDTO getParamBody() {
        return paramBody;
    }

    public void setParamBody(ParamBodyDTO paramBody) {
        this.paramBody = paramBody;
    }

    public static class ParamBodyDTO {
        /**
         * List of records; stays null unless set, so callers should expect null as well as an
         * empty list.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One case record; hospital, department, staff and side come as ready-made display names
         * rather than ids, apart from id itself.
         */
        public static class ListDTO {
            /**
             * id : 8a625e2f6a9211ed9ce6a2c877ea87ec
             * operationTime : 2022/10/01
             * treatmentType : 0
             * parentHospitalName : 总医院
             * hospitalName : 南院
             * operationName : 测试1
             * diseaseName : 测试1
             * staffName : 主治医师
             * areaSideName : 左侧
             * deptName : 3号科
             * rehName : w5
             */

            private String id;
            /**
             * Date kept as text in the year/month/day slash form the sample shows, so sorting or
             * comparing needs parsing first.
             */
            private String operationTime;
            /**
             * The only numeric field; the sample shows 0 and the code gives no meaning for other
             * values.
             */
            private int treatmentType;
            /**
             * Parent and child hospital names are separate fields, so a full location label
             * combines parentHospitalName with hospitalName.
             */
            private String parentHospitalName;
            private String hospitalName;
            private String operationName;
            private String diseaseName;
            private String staffName;
            /**
             * Side of the body as a text label, as in the sample, not as a code.
             */
            private String areaSideName;
            private String deptName;
            private String rehName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returned as the same string that was stored; no date object is built.
             */
            public String getOperationTime() {
                return operationTime;
            }

            public void setOperationTime(String operationTime) {
                this.operationTime = operationTime;
            }

            /**
             * Returns the raw int; no mapping to a label happens here.
             */
            public int getTreatmentType() {
                return treatmentType;
            }

            public void setTreatmentType(int treatmentType) {
                this.treatmentType = treatmentType;
            }

            public String getParentHospitalName() {
                return parentHospitalName;
            }

            public void setParentHospitalName(String parentHospitalName) {
                this.parentHospitalName = parentHospitalName;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }

            public String getOperationName() {
                return operationName;
            }

            public void setOperationName(String operationName) {
                this.operationName = operationName;
            }

            public String getDiseaseName() {
                return diseaseName;
            }

            public void setDiseaseName(String diseaseName) {
                this.diseaseName = diseaseName;
            }

            public String getStaffName() {
                return staffName;
            }

            public void setStaffName(String staffName) {
                this.staffName = staffName;
            }

            public String getAreaSideName() {
                return areaSideName;
            }

            public void setAreaSideName(String areaSideName) {
                this.areaSideName = areaSideName;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getRehName() {
                return rehName;
            }

            public void setRehName(String rehName) {
                this.rehName = rehName;
            }

        }
    }
}
