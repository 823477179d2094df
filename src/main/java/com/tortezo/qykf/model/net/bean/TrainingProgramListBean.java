/*
 * Response model listing the actions of a program: paramBody.list holds one ListDTO per action,
 * with id, cover, name, sort order, finish flags, targets, timing and video reference. It is a
 * lighter form of TrainingProgramDetailBean.ListDTO without progress counters, linked ids or AI
 * data, and it is not Serializable. It adds actionPackageId, which the sample does not show.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

import java.util.List;

public class TrainingProgramListBean extends BaseBean {

    /**
     * paramBody : {"list":[{"id":"1","coverId":"1","name":"1","sort":1,"isFinish":1,"finished":1,"several":1,"finishTime":0,"allTime":5,"singleMotionTime":10,"measureType":1,"videoId":"XC/video/1.avi"}]}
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
         * One entry per action, in the order received; nothing here sorts by the sort field.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * Not Serializable, unlike the detail ListDTO, so it cannot go where Java serialization is
         * required.
         */
        public static class ListDTO {
            /**
             * id : 1
             * coverId : 1
             * name : 1
             * sort : 1
             * isFinish : 1
             * finished : 1
             * several : 1
             * finishTime : 0
             * allTime : 5
             * singleMotionTime : 10
             * measureType : 1
             * videoId : XC/video/1.avi
             */

            private String id;
            private String coverId;
            private String name;
            private int sort;
            /**
             * isFinish and finished are separate int flags, both 1 in the sample and each 0 unless
             * set.
             */
            private int isFinish;
            private int finished;
            /**
             * several and singleMotionTime are ints whose unit follows measureType, as in the
             * detail bean.
             */
            private int several;
            /**
             * finishTime and allTime are long here but int in TrainingProgramDetailBean, so
             * copying a value from this bean into that one needs a cast and truncates past the int
             * range.
             */
            private long finishTime;
            private long allTime;
            private int singleMotionTime;
            /**
             * The sample shows 1; the bean stores any int without checking it.
             */
            private int measureType;
            /**
             * Path-like string, as in the sample XC/video/1.avi.
             */
            private String videoId;
            /**
             * Present on every entry but absent from the sample, so it stays 0 unless set.
             */
            private int actionPackageId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCoverId() {
                return coverId;
            }

            public void setCoverId(String coverId) {
                this.coverId = coverId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getIsFinish() {
                return isFinish;
            }

            public void setIsFinish(int isFinish) {
                this.isFinish = isFinish;
            }

            public int getFinished() {
                return finished;
            }

            public void setFinished(int finished) {
                this.finished = finished;
            }

            public int getSeveral() {
                return several;
            }

            public void setSeveral(int several) {
                this.several = several;
            }

            public long getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(long finishTime) {
                this.finishTime = finishTime;
            }

            /**
             * Returns the long as stored; no unit conversion happens here.
             */
            public long getAllTime() {
                return allTime;
            }

            public void setAllTime(long allTime) {
                this.allTime = allTime;
            }

            public int getSingleMotionTime() {
                return singleMotionTime;
            }

            public void setSingleMotionTime(int singleMotionTime) {
                this.singleMotionTime = singleMotionTime;
            }

            public int getMeasureType() {
                return measureType;
            }

            public void setMeasureType(int measureType) {
                this.measureType = measureType;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public int getActionPackageId() {
                return actionPackageId;
            }

            public void setActionPackageId(int actionPackageId) {
                this.actionPackageId = actionPackageId;
            }
        }
    }
}
