/*
 * Response model for today's training: paramBody.list holds one ListDTO per action package, each
 * with ids, type, status, timing, cover ids and per-subsection finish flags. ListDTO also carries
 * view-side state set by callers: a checked flag, a ValueAnimator, a BreathePoint and a Spannable
 * minute label. The plain getters and setters do no checks, so the view fields stay null or false
 * until a caller sets them.
 */
package com.tortezo.qykf.model.net.bean;

import android.animation.ValueAnimator;
import android.text.Spannable;

import com.tortezo.qykf.model.net.base.BaseBean;
import com.tortezo.qykf.widget.BreathePoint;

import java.util.List;

public class TodayTrainingBean extends BaseBean {

    private ParamBodyDTO paramBody;

    public ParamBodyDTO getParamBody() {
        return paramBody;
    }

    public void setParamBody(ParamBodyDTO paramBody) {
        this.paramBody = paramBody;
    }

    public static class ParamBodyDTO {
        /**
         * One entry per action package; null unless set.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {

            /**
             * actionFinishTime and actionPackageDuration are ints, so only whole units; the unit
             * is not fixed in this code.
             */
            private int actionFinishTime;
            private int actionPackageId;
            /**
             * Type and status are raw ints whose values the bean does not interpret.
             */
            private int actionPackageType;
            private int actionPackageStatus;
            /**
             * Cover ids as strings, so one package can carry several covers.
             */
            private List<String> coverIds;
            /**
             * Per-subsection progress; each SubsectionInfoDTO pairs a sub number with an isFinish
             * flag.
             */
            private List<SubsectionInfoDTO> subsectionInfo;
            private int actionPackageDuration;
            /**
             * isChecked, animator, breathePoint and minuteSpannable hold UI state on the data
             * object, so they live as long as the list entry does.
             */
            private boolean isChecked;
            private ValueAnimator animator;
            private BreathePoint breathePoint;
            /**
             * Styled minute text kept on the entry; getMinuteSpannable returns null until
             * setMinuteSpannable is called.
             */
            private Spannable minuteSpannable;

            public int getActionPackageType() {
                return actionPackageType;
            }

            public void setActionPackageType(int actionPackageType) {
                this.actionPackageType = actionPackageType;
            }

            public int getActionPackageId() {
                return actionPackageId;
            }

            public void setActionPackageId(int actionPackageId) {
                this.actionPackageId = actionPackageId;
            }

            public int getActionPackageStatus() {
                return actionPackageStatus;
            }

            public void setActionPackageStatus(int actionPackageStatus) {
                this.actionPackageStatus = actionPackageStatus;
            }

            public List<String> getCoverIds() {
                return coverIds;
            }

            public void setCoverIds(List<String> coverIds) {
                this.coverIds = coverIds;
            }

            public List<SubsectionInfoDTO> getSubsectionInfo() {
                return subsectionInfo;
            }

            public void setSubsectionInfo(List<SubsectionInfoDTO> subsectionInfo) {
                this.subsectionInfo =   subsectionInfo;
            }

            public int getActionFinishTime() {
                return actionFinishTime;
            }

            public void setActionFinishTime(int actionFinishTime) {
                this.actionFinishTime = actionFinishTime;
            }

            public int getActionPackageDuration() {
                return actionPackageDuration;
            }

            public void setActionPackageDuration(int actionPackageDuration) {
                this.actionPackageDuration = actionPackageDuration;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public Spannable getMinuteSpannable() {
                return minuteSpannable;
            }

            public void setMinuteSpannable(Spannable minuteSpannable) {
                this.minuteSpannable = minuteSpannable;
            }

            /**
             * Returns the animator attached to this entry, or null if none was set.
             */
            public ValueAnimator getAnimator() {
                return animator;
            }

            public void setAnimator(ValueAnimator animator) {
                this.animator = animator;
            }

            public BreathePoint getBreathePoint() {
                return breathePoint;
            }

            public void setBreathePoint(BreathePoint breathePoint) {
                this.breathePoint = breathePoint;
            }

            /**
             * Progress of one subsection; the sample shows sub 0 with isFinish false.
             */
            public static class SubsectionInfoDTO {
                /**
                 * sub : 0
                 * isFinish : false
                 */

                private int sub;
                private boolean isFinish;

                public int getSub() {
                    return sub;
                }

                public void setSub(int sub) {
                    this.sub = sub;
                }

                /**
                 * The getter is named isIsFinish because the field itself is called isFinish.
                 */
                public boolean isIsFinish() {
                    return isFinish;
                }

                public void setIsFinish(boolean isFinish) {
                    this.isFinish = isFinish;
                }
            }
        }
    }
}
