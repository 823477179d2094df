/*
 * Describes one step of an action flow as parsed by Gson: ids that link it to a next and a
 * rollback step, prompts, sound and guide resources, wait and timeout values, detection item
 * positions per side, and a list of keep units tied to training seconds. Besides the JSON data it
 * keeps run-time state in runTimes and trainingSideBackup; Gson still serializes these under their
 * field names because they are not transient. findNearestKeepUnit reads runTimes and each unit's
 * processed flag to choose the unit due at a given training second. deepCopy gives a caller an
 * independent copy of the whole tree.
 */
package com.tortezo.aitrain.ai.bean;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ActionProcess implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("desc")
    private String desc;
    @SerializedName("sound_effects")
    private String soundEffects;
    @SerializedName("sound_notice_list")
    private List<String> soundNoticeList;
    @SerializedName("guide_resource")
    private String guideResource;
    @SerializedName("guide_video_resource")
    private String guideVideoResource;
    @SerializedName("detection_item_pos")
    private DetectionItemPos detectionItemPos;
    @SerializedName("keep_unit")
    private List<KeepUnit> keepUnits;
    /**
     * Ints and booleans absent from the JSON stay at their defaults, 0 and false.
     */
    @SerializedName("wait_second")
    private int waitSecond;
    @SerializedName("timeout")
    private int timeout;
    @SerializedName("next_process_id")
    private String nextProcessId;
    @SerializedName("rollback_process_id")
    private String rollbackProcessId;
    @SerializedName("ignore_realtime_training_side")
    private boolean ignoreRealtimeTrainingSide;
    @SerializedName("update_training_keep_time")
    private boolean isUpdateTrainingKeepTime;

    /**
     * Counts entries and starts at 0. While it is 0, every unprocessed keep unit can match; once
     * incrementRunTimes has raised it, findNearestKeepUnit returns only units with isLoop set.
     */
    private int runTimes = 0;
    private String trainingSideBackup;

    /**
     * Copies by encoding to JSON and decoding again, so the result shares no lists or nested
     * objects with this one. No field here or in the nested classes is transient, so runTimes,
     * trainingSideBackup and each KeepUnit's isAlreadyProcess flag carry over. Each call pays for
     * a full encode and decode.
     */
    public ActionProcess deepCopy() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return gson.fromJson(json, ActionProcess.class);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getNextProcessId() {
        return nextProcessId;
    }

    public void setNextProcessId(String nextProcessId) {
        this.nextProcessId = nextProcessId;
    }

    public String getRollbackProcessId() {
        return rollbackProcessId;
    }

    public void setRollbackProcessId(String rollbackProcessId) {
        this.rollbackProcessId = rollbackProcessId;
    }

    public List<String> getSoundNoticeList() {
        return soundNoticeList;
    }

    public void setSoundNoticeList(List<String> soundNoticeList) {
        this.soundNoticeList = soundNoticeList;
    }

    public DetectionItemPos getDetectionItemPos() {
        return detectionItemPos;
    }

    public void setDetectionItemPos(DetectionItemPos detectionItemPos) {
        this.detectionItemPos = detectionItemPos;
    }


    public String getGuideResource() {
        return guideResource;
    }

    public void setGuideResource(String guideResource) {
        this.guideResource = guideResource;
    }

    public String getSoundEffects() {
        return soundEffects;
    }

    public void setSoundEffects(String soundEffects) {
        this.soundEffects = soundEffects;
    }

    public int getWaitSecond() {
        return waitSecond;
    }

    public void setWaitSecond(int waitSecond) {
        this.waitSecond = waitSecond;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Returns the same list as getKeepUnits, which may be null. findNearestKeepUnit iterates
     * through this getter.
     */
    public List<KeepUnit> getKeepUnit() {
        return keepUnits;
    }

    public void setKeepUnits(List<KeepUnit> keepUnits) {
        this.keepUnits = keepUnits;
    }

    public int getRunTimes() {
        return runTimes;
    }

    public void setRunTimes(int runTimes) {
        this.runTimes = runTimes;
    }

    public void incrementRunTimes() {
        this.runTimes++;
    }

    public String getTrainingSideBackup() {
        return trainingSideBackup;
    }

    public void setTrainingSideBackup(String trainingSideBackup) {
        this.trainingSideBackup = trainingSideBackup;
    }

    public boolean isIgnoreRealtimeTrainingSide() {
        return ignoreRealtimeTrainingSide;
    }

    public void setIgnoreRealtimeTrainingSide(boolean ignoreRealtimeTrainingSide) {
        this.ignoreRealtimeTrainingSide = ignoreRealtimeTrainingSide;
    }

    public boolean isUpdateTrainingKeepTime() {
        return isUpdateTrainingKeepTime;
    }

    public void setUpdateTrainingKeepTime(boolean updateTrainingKeepTime) {
        isUpdateTrainingKeepTime = updateTrainingKeepTime;
    }

    public static class DetectionItemPos implements Serializable{
        @SerializedName("left")
        private List<String> left;
        @SerializedName("right")
        private List<String> right;

        public List<String> getLeft() {
            return left;
        }

        public void setLeft(List<String> left) {
            this.left = left;
        }

        public List<String> getRight() {
            return right;
        }

        public void setRight(List<String> right) {
            this.right = right;
        }
    }

    /**
     * One timed entry in a step. keepTime is the training second it targets, and it comes with a
     * prompt, a guide resource and an isLoop flag from JSON. isAlreadyProcess is a run-time flag
     * with no JSON key annotation that findNearestKeepUnit uses to skip the unit.
     */
    public static class KeepUnit implements Serializable {
        @SerializedName("keep_time")
        private int keepTime;
        @SerializedName("prompt")
        private String prompt;
        @SerializedName("is_update_prompt")
        private boolean isUpdatePrompt;
        @SerializedName("guide_resource")
        private String guideResource;

        @SerializedName("is_loop")
        private boolean isLoop;

        private boolean isAlreadyProcess;

        public int getKeepTime() {
            return keepTime;
        }

        public void setKeepTime(int keepTime) {
            this.keepTime = keepTime;
        }

        public String getPrompt() {
            return prompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public boolean getIsUpdatePrompt() {
            return isUpdatePrompt;
        }

        public void setIsUpdatePrompt(boolean isUpdatePrompt) {
            this.isUpdatePrompt = isUpdatePrompt;
        }

        public String getGuideResource() {
            return guideResource;
        }

        public void setGuideResource(String guideResource) {
            this.guideResource = guideResource;
        }

        public boolean isLoop() {
            return isLoop;
        }

        public void setLoop(boolean loop) {
            isLoop = loop;
        }

        public boolean isAlreadyProcess() {
            return isAlreadyProcess;
        }

        public void setAlreadyProcess(boolean alreadyProcess) {
            isAlreadyProcess = alreadyProcess;
        }
    }

    public List<KeepUnit> getKeepUnits() {
        return keepUnits;
    }

    public String getGuideVideoResource() {
        return guideVideoResource;
    }


    public void setGuideVideoResource(String guideVideoResource) {
        this.guideVideoResource = guideVideoResource;
    }

    /**
     * A step counts as valid only when its id is non-null and non-empty.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(id);
    }

    /**
     * Scans units in list order and returns the first one that is not marked processed, is allowed
     * for the current run, and has a keepTime equal to trainingSecond or trainingSecond minus 1;
     * otherwise returns null. Nothing here marks the returned unit, so a unit with keepTime 5 can
     * be returned at both second 5 and second 6 unless its isAlreadyProcess flag is set in
     * between.
     */
    public ActionProcess.KeepUnit findNearestKeepUnit(int trainingSecond) {
        // A null or empty list yields null.
        if (CollectionUtils.isEmpty(keepUnits)) {
            return null;
        }
        for (ActionProcess.KeepUnit keepUnit : getKeepUnit()) {
            if (keepUnit.isAlreadyProcess) {
                continue;
            }
            //非循环节点且不是当次执行进入此节点，则跳过
            if (this.runTimes > 0 && !keepUnit.isLoop) {
                continue;
            }
            // Worked case with keepTime 5: second 5 gives duration 0 and second 6 gives 1, and
            // both are accepted. Second 4 gives -1 and second 7 gives 2, and both are skipped, so
            // a unit is never picked early.
            int duration = trainingSecond - keepUnit.keepTime;
            if (duration != 0 && duration != 1) {
                continue;
            }
            return keepUnit;
        }
        return null;
    }
}
