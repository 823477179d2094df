/*
 * Response model for one action's detail: paramBody.list is a single ListDTO, not a collection.
 * ListDTO holds the action's ids, ordering, targets and progress counters, a video reference,
 * linked action ids as comma-separated strings, and AI guidance as an embedded JSON string that
 * must be parsed separately. It implements Serializable, so a whole action can be stored where
 * Java serialization is needed, such as Android Bundle extras.
 */
package com.tortezo.qykf.model.net.bean;

import com.tortezo.qykf.model.net.base.BaseBean;

import java.io.Serializable;

public class TrainingProgramDetailBean extends BaseBean {


    /**
     * paramBody : {"list":{"id":"1","coverId":"1","name":"1","sort":1,"isFinish":1,"finished":1,"several":1,"actualCompleteSeveral":0,"advice":"1","finishTime":0,"allTime":5,"singleMotionTime":10,"measureType":1,"videoId":"XC/video/1.avi","videoTime":5,"beforeActionId":0,"afterActionId":"2, 3, 4","actionPackageId":1,"collectionConfidIds":"1,2,3","nowUseTime":"","isAiTutorial":false,"aiJson":"[[{\"jt\":\"12\",\"so\":[0,0,0],\"to\":[0,0,0],\"ajv\":0,\"rjv\":0},{\"jt\":\"13\",\"so\":[0,10,10],\"to\":[10,20,30],\"ajv\":10,\"rjv\":10},{\"jt\":\"1\",\"so\":[10,20,30],\"to\":[10,20,30],\"ajv\":20,\"rjv\":20},{\"jt\":\"2\",\"so\":[10,20,30],\"to\":[0,0,0],\"ajv\":30,\"rjv\":30},{\"jt\":\"15\",\"so\":[0,0,0],\"to\":[0,0,0],\"ajv\":40,\"rjv\":40}]]"}}
     */

    private ParamBodyDTO paramBody;

    public ParamBodyDTO getParamBody() {
        return paramBody;
    }

    public void setParamBody(ParamBodyDTO paramBody) {
        this.paramBody = paramBody;
    }

    /**
     * Holder whose list field is a single object, so code iterating it as a collection will not
     * compile; callers use getList() directly as the action.
     */
    public static class ParamBodyDTO {
        /**
         * list : {"id":"1","coverId":"1","name":"1","sort":1,"isFinish":1,"finished":1,"several":1,"actualCompleteSeveral":0,"advice":"1","finishTime":0,"allTime":5,"singleMotionTime":10,"measureType":1,"videoId":"XC/video/1.avi","videoTime":5,"beforeActionId":0,"afterActionId":"2, 3, 4","actionPackageId":1,"collectionConfidIds":"1,2,3","nowUseTime":"","isAiTutorial":false,"aiJson":"[[{\"jt\":\"12\",\"so\":[0,0,0],\"to\":[0,0,0],\"ajv\":0,\"rjv\":0},{\"jt\":\"13\",\"so\":[0,10,10],\"to\":[10,20,30],\"ajv\":10,\"rjv\":10},{\"jt\":\"1\",\"so\":[10,20,30],\"to\":[10,20,30],\"ajv\":20,\"rjv\":20},{\"jt\":\"2\",\"so\":[10,20,30],\"to\":[0,0,0],\"ajv\":30,\"rjv\":30},{\"jt\":\"15\",\"so\":[0,0,0],\"to\":[0,0,0],\"ajv\":40,\"rjv\":40}]]"}
         */

        private ListDTO list;

        public ListDTO getList() {
            return list;
        }

        public void setList(ListDTO list) {
            this.list = list;
        }

        /**
         * Serializable needs every field to be serializable too; all fields here are primitives or
         * Strings, so adding a non-serializable type would break serialization.
         */
        public static class ListDTO implements Serializable {
            /**
             * id : 1//当前动作id
             * coverId : 1
             * name : 1
             * sort : 1//动作上的序号
             * isFinish : 1//动作是否完成 0否1是
             * finished : 1//动作是否进行了 0否1是
             * several : 1//目标进行次数/目标进行时间
             * actualCompleteSeveral : 0//实际完成次数/实际完成时间
             * advice : 1
             * finishTime : 0
             * allTime : 5
             * singleMotionTime : 10//单次动作次数/单次动作时间
             * measureType : 1//2代表进行次数 其他未定义数字代表进行时间
             * videoId : XC/video/1.avi
             * videoTime : 5
             * beforeActionId : 0
             * afterActionId : 2, 3, 4//后序的动作 actionPackageId 英文半角逗号分割
             * actionPackageId : 1//动作
             * collectionConfidIds : 1,2,3//传感器数据配置id 例：sensorDataConfig 中的id对应  通过逗号拼接
             * nowUseTime : //动作当前进行时间或次数
             * isAiTutorial : false//是否允许AI指导 false不允许开启 true允许
             * aiJson : [[{"jt":"12","so":[0,0,0],"to":[0,0,0],"ajv":0,"rjv":0},{"jt":"13","so":[0,10,10],"to":[10,20,30],"ajv":10,"rjv":10},{"jt":"1","so":[10,20,30],"to":[10,20,30],"ajv":20,"rjv":20},{"jt":"2","so":[10,20,30],"to":[0,0,0],"ajv":30,"rjv":30},{"jt":"15","so":[0,0,0],"to":[0,0,0],"ajv":40,"rjv":40}]]//AI指导 json串 jt:关节online bjid  so：起始建议 to：终止建议 ajv：上角限制 rjv下角限制
             */
            private boolean isAiTutorial;//是否允许AI指导 false不允许开启 true允许
            /**
             * Action id as a String, while actionPackageId is an int, so comparing the two needs a
             * conversion.
             */
            private String id;//当前动作id
            private String coverId;
            private String name;
            private int sort;//动作上的序号
            /**
             * isFinish and finished are separate ints, so an action can be marked as started
             * without being complete.
             */
            private int isFinish;//动作是否完成 0否1是
            private int finished;//动作是否进行了 0否1是
            /**
             * several, actualCompleteSeveral and singleMotionTime share one unit chosen by
             * measureType; with measureType 2 a several of 10 means ten repetitions, with any
             * other value ten units of time.
             */
            private int several;//目标进行次数/目标进行时间
            private int actualCompleteSeveral;//实际完成次数/实际完成时间
            private String advice;
            /**
             * finishTime and allTime are ints here while TrainingProgramListBean stores them as
             * long, so copying from that bean needs a cast.
             */
            private int finishTime;
            private int allTime;
            private int singleMotionTime;//单次动作次数/单次动作时间
            private int measureType;//2代表进行次数 其他未定义数字代表进行时间
            /**
             * Stored as a path-like string, as in the sample XC/video/1.avi; resolving it to a
             * file is left to callers.
             */
            private String videoId;
            private int videoTime;
            /**
             * A String even though the sample shows a bare number 0, so callers read it as text.
             */
            private String beforeActionId;
            /**
             * Splitting the sample "2, 3, 4" on commas gives "2", " 3" and " 4", so each part must
             * be trimmed before parsing as an int.
             */
            private String afterActionId;//后序的动作 actionPackageId 英文半角逗号分割
            private int actionPackageId;//动作
            /**
             * Splitting the sample "1,2,3" on commas gives three config ids with no spaces; an
             * empty string would give one empty part.
             */
            private String collectionConfidIds;//传感器数据配置id 例：sensorDataConfig 中的id对应  通过逗号拼接
            /**
             * A String, unlike the int counters it tracks, so it must be parsed before comparing
             * with several; an empty string, as in the sample, makes Integer.parseInt throw.
             */
            private String nowUseTime;//动作当前进行时间或次数
            /**
             * Nested JSON kept as one string: the sample's outer array holds one inner array of
             * five objects, each with a jt id, so and to arrays of three numbers, and ajv and rjv
             * values.
             */
            private String aiJson;//AI指导 json串 jt:关节online bjid  so：起始建议 to：终止建议 ajv：上角限制 rjv下角限制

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

            /**
             * Ordinal of the action as stored; nothing here sorts by it.
             */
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

            /**
             * Returned as stored; whether it counts repetitions or time depends on getMeasureType.
             */
            public int getSeveral() {
                return several;
            }

            public void setSeveral(int several) {
                this.several = several;
            }

            public int getActualCompleteSeveral() {
                return actualCompleteSeveral;
            }

            public void setActualCompleteSeveral(int actualCompleteSeveral) {
                this.actualCompleteSeveral = actualCompleteSeveral;
            }

            public String getAdvice() {
                return advice;
            }

            public void setAdvice(String advice) {
                this.advice = advice;
            }

            public int getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(int finishTime) {
                this.finishTime = finishTime;
            }

            public int getAllTime() {
                return allTime;
            }

            public void setAllTime(int allTime) {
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

            public int getVideoTime() {
                return videoTime;
            }

            public void setVideoTime(int videoTime) {
                this.videoTime = videoTime;
            }

            public String getBeforeActionId() {
                return beforeActionId;
            }

            public void setBeforeActionId(String beforeActionId) {
                this.beforeActionId = beforeActionId;
            }

            public int getActionPackageId() {
                return actionPackageId;
            }

            public void setActionPackageId(int actionPackageId) {
                this.actionPackageId = actionPackageId;
            }

            public String getCollectionConfidIds() {
                return collectionConfidIds;
            }

            public void setCollectionConfidIds(String collectionConfidIds) {
                this.collectionConfidIds = collectionConfidIds;
            }

            public String getNowUseTime() {
                return nowUseTime;
            }

            public void setNowUseTime(String nowUseTime) {
                this.nowUseTime = nowUseTime;
            }

            /**
             * Accessor names are built from the field name isAiTutorial, giving isIsAiTutorial and
             * setIsAiTutorial.
             */
            public boolean isIsAiTutorial() {
                return isAiTutorial;
            }

            public void setIsAiTutorial(boolean aiTutorial) {
                isAiTutorial = aiTutorial;
            }

            /**
             * Returns the raw string; no parsing or validation happens in this bean, so malformed
             * JSON shows up only where it is parsed.
             */
            public String getAiJson() {
                return aiJson;
            }

            public void setAiJson(String aiJson) {
                this.aiJson = aiJson;
            }

            /**
             * Returns the raw comma-separated text; see the field for how its parts need trimming.
             */
            public String getAfterActionId() {
                return afterActionId;
            }

            public void setAfterActionId(String afterActionId) {
                this.afterActionId = afterActionId;
            }
        }
    }
}
