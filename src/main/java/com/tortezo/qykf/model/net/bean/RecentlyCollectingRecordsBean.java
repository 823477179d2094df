/*
 * Response model for recent collection records: paramBody.list holds ListDTO entries with an icon,
 * name, timestamp, numeric result, unit and item type. Each level overrides toString, so printing
 * the outer bean prints every nested entry in one string.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

import java.util.List;

public class RecentlyCollectingRecordsBean extends BaseBean {


    /**
     * paramBody : {"list":[{"icon":"string","collectionName":"string","collectionTime":0,"result":0,"unit":"","itemType":""}]}
     */

    private ParamBodyDTO paramBody;

    public ParamBodyDTO getParamBody() {
        return paramBody;
    }

    public void setParamBody(ParamBodyDTO paramBody) {
        this.paramBody = paramBody;
    }

    /**
     * Delegates to ParamBodyDTO.toString, which prints each ListDTO through List.toString; a null
     * paramBody prints as null.
     */
    @Override
    public String toString() {
        return "RecentlyCollectingRecordsBean{" +
                "paramBody=" + paramBody +
                '}';
    }

    public static class ParamBodyDTO {
        /**
         * list : [{"icon":"string","collectionName":"string","collectionTime":0,"result":0,"unit":"","itemType":""}]
         */

        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * List.toString wraps entries in brackets, e.g. list=[ListDTO{...}, ListDTO{...}] for two
         * records.
         */
        @Override
        public String toString() {
            return "ParamBodyDTO{" +
                    "list=" + list +
                    '}';
        }

        /**
         * One record; collectionId is a field here though the sample above does not list it.
         */
        public static class ListDTO {
            /**
             * icon : string
             * collectionName : string
             * collectionTime : 0
             * result : 0
             * unit :
             * itemType :
             */

            private String icon;
            private String collectionName;
            /**
             * A long rather than an int, so values beyond the int range fit; the sample gives 0.
             */
            private long collectionTime;
            /**
             * A float even though the sample shows the integer 0, so fractional readings are kept.
             */
            private float result;
            private String collectionId;
            /**
             * itemType and unit are empty strings in the sample, so display code should allow
             * empty as well as null.
             */
            private String itemType;
            private String unit;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getCollectionName() {
                return collectionName;
            }

            public void setCollectionName(String collectionName) {
                this.collectionName = collectionName;
            }

            public long getCollectionTime() {
                return collectionTime;
            }

            public void setCollectionTime(long collectionTime) {
                this.collectionTime = collectionTime;
            }

            /**
             * Returns the float as stored; a whole value such as 0 prints as 0.0 in toString.
             */
            public float getResult() {
                return result;
            }

            public void setResult(float result) {
                this.result = result;
            }

            /**
             * collectionId is only reachable through these accessors; nothing else in the bean
             * uses it.
             */
            public String getCollectionId() {
                return collectionId;
            }

            public void setCollectionId(String collectionId) {
                this.collectionId = collectionId;
            }

            public String getItemType() {
                return itemType;
            }

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * Prints all seven fields, quoting the string ones; collectionTime and result appear
             * unquoted.
             */
            @Override
            public String toString() {
                return "ListDTO{" +
                        "icon='" + icon + '\'' +
                        ", collectionName='" + collectionName + '\'' +
                        ", collectionTime=" + collectionTime +
                        ", result=" + result +
                        ", collectionId='" + collectionId + '\'' +
                        ", itemType='" + itemType + '\'' +
                        ", unit='" + unit + '\'' +
                        '}';
            }
        }
    }
}
