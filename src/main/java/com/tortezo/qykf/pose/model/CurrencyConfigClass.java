/*
 * Holds the constants and data classes for a guided pose-training flow, mostly read from JSON
 * through Gson's @SerializedName keys. A GuideProcess owns a list of GuideNodes, each node may
 * carry a LogicalUnit, and that unit's singleConfigObj holds a config object such as a TimerUnit,
 * whose timer reset and clean shut down. DetectionLogic.detectPose turns chosen pose keypoints
 * into an angle, a distance or a coordinate difference and checks it against a min/max range.
 * CountingUnit counts calls, and TimerUnit and its subclasses count seconds from a
 * java.util.Timer, from broadcasts, or from both, in one shared counter.
 */
package com.tortezo.qykf.pose.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;

import com.google.gson.annotations.SerializedName;
import com.tortezo.aitrain.utils.AngleUtil;
import com.tortezo.aitrain.ai.pose.YYPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @describe 这个类中包含一些通用的结构
 */
public class CurrencyConfigClass {
    //竖着
    public static final String DEVICE_VERTICAL = "VERTICAL";
    //横着
    public static final String DEVICE_HORIZONTAL = "HORIZONTAL";


    //正位
    public static final String SHOOTING_POSITIVE = "POSITIVE";
    //侧位
    public static final String SHOOTING_LATERAL = "LATERAL";


    //站姿
    public static final String POSTURE_TYPE_STAND = "STAND";
    //坐姿
    public static final String POSTURE_TYPE_SIT = "SIT";
    //仰卧
    public static final String POSTURE_TYPE_SUPINE = "SUPINE";
    //坐卧
    public static final String POSTURE_TYPE_SIT_SUPINE = "SIT_SUPINE";
    //俯卧式
    public static final String POSTURE_TYPE_PROSTRATE = "PROSTRATE";

    /**
     * Intent extra key that TimerUnit.onReceive reads; an extra equal to PROCESS_UPDATE_TIME_EVENT
     * (1) adds one tick to the receiver's counter, and any other value is ignored.
     */
    public static final String PROCESS_UPDATE_TIME_EVENT_ID = "PROCESS_UPDATE_TIME_EVENT_ID";

    //更新时间事件
    public static final Integer PROCESS_UPDATE_TIME_EVENT = 1;

    /**
     * 视频引导的结构节点
     */
    public static class GuideProcess implements Serializable {
        //父结构id
        @SerializedName("id")
        private String processId;
        //所属的动作配置id
        @SerializedName("action_config_id")
        private String actionConfigId;
        //下一进度的id
        @SerializedName("next_process_id")
        private String nextProcessId;
        //回滚进度的id
        @SerializedName("rollback_process_id")
        private String rollbackProcessId;

        //设置此结构是否更新为训练中
        @SerializedName("update_training_progress")
        private boolean isUpdateTrainingProgress;

        /**
         * Free text from the "desc" key; nothing in this class reads it.
         */
        @SerializedName("desc")
        private String desc;

        //上次的结果
        private boolean lastResult;


        /**
         * Starts as an empty list, so a process parsed without "guide_nodes" makes reset and clean
         * loop over nothing.
         */
        @SerializedName("guide_nodes")
        private List<GuideNode> guideNodes = new ArrayList<>();

        @SerializedName("sound_effects")
        private String soundEffects;

        @SerializedName("detection_angle_points_pos")
        private int detectionAnglePointsPos;


        /**
         * Optional media for the process, given as a type and a url in GuideResource.
         */
        @SerializedName("resource")
        private  GuideResource resource;

        public String getProcessId() {
            return processId;
        }

        public void setProcessId(String processId) {
            this.processId = processId;
        }

        public String getActionConfigId() {
            return actionConfigId;
        }

        public void setActionConfigId(String actionConfigId) {
            this.actionConfigId = actionConfigId;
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

        public String getSoundEffects() {
            return soundEffects;
        }

        public void setSoundEffects(String soundEffects) {
            this.soundEffects = soundEffects;
        }

        public GuideResource getResource() {
            return resource;
        }

        public void setResource(GuideResource resource) {
            this.resource = resource;
        }

        public List<GuideNode> getGuideNodes() {
            return guideNodes;
        }

        public void setGuideNodes(List<GuideNode> guideNodes) {
            this.guideNodes = guideNodes;
        }

        public boolean isLastResult() {
            return lastResult;
        }

        public void setLastResult(boolean lastResult) {
            this.lastResult = lastResult;
        }

        /**
         * 重置具有计数器的部分
         */
        public void reset(){
            // Walks every node and stops any timer held in its logical unit, skipping nodes whose
            // unit or config object is null. The instanceof test also matches TimeOutUnit and
            // PauseUnit, because both extend TimerUnit. Only the timer is cancelled; the counter
            // keeps its value until openTimer starts again and sets it to 0.
            for (GuideNode guideNode: guideNodes){
                if ((guideNode.getLogicalUnit() != null) && (guideNode.getLogicalUnit().getSingleConfigObj() != null)){
                    if (guideNode.getLogicalUnit().getSingleConfigObj() instanceof TimerUnit){
                        ((TimerUnit)guideNode.getLogicalUnit().getSingleConfigObj()).closeTimer();
                    }
                }
            }
        }

        /**
         * 销毁这个环节
         */
        public void clean(){
            // Does the same walk as reset: every TimerUnit-typed config found on the nodes has its
            // timer cancelled, and nodes without a unit or config are skipped.
            for (GuideNode guideNode: guideNodes){
                if ((guideNode.getLogicalUnit() != null) && (guideNode.getLogicalUnit().getSingleConfigObj() != null)){
                    if (guideNode.getLogicalUnit().getSingleConfigObj() instanceof TimerUnit){
                        ((TimerUnit)guideNode.getLogicalUnit().getSingleConfigObj()).closeTimer();
                    }
                }
            }
        }


        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getDetectionAnglePointsPos() {
            return detectionAnglePointsPos;
        }

        public void setDetectionAnglePointsPos(int detectionAnglePointsPos) {
            this.detectionAnglePointsPos = detectionAnglePointsPos;
        }

        public boolean isUpdateTrainingProgress() {
            return isUpdateTrainingProgress;
        }

        public void setUpdateTrainingProgress(boolean updateTrainingProgress) {
            isUpdateTrainingProgress = updateTrainingProgress;
        }
    }

    /**
     * 引导资源
     */
    public static class GuideResource implements Serializable{
        /**
         * Both resource fields are plain strings taken from the JSON; this class does not check
         * them.
         */
        @SerializedName("type")
        private String type;
        @SerializedName("url")
        private String url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    /**
     * 引导节点
     */
    public static class GuideNode implements Serializable{
        //开始
        public static final String START = "START";
        //结束
        public static final String END = "END";
        //逻辑与
        public static final String LOGICAL_AND = "LOGICAL_AND";
        //逻辑或
        public static final String LOGICAL_OR = "LOGICAL_OR";
        //逻辑运算
        public static final String LOGICAL_OP = "LOGICAL_OP";

        //父结构id
        @SerializedName("id")
        private String nodeId;
        //运算分类 GuideNode.START 等
        @SerializedName("category")
        private String category;

        /**
         * Node text from "desc"; it has no part in routing, which uses category, the next-node ids
         * and calculationNodeIds.
         */
        @SerializedName("desc")
        private String desc;

        //成功后的下一节点
        @SerializedName("success_next_node_id")
        private String successNextNodeId;

        //参与逻辑运算的节点id
        @SerializedName("calculation_node_ids")
        private List<String> calculationNodeIds = new ArrayList<>();

        //引导的逻辑
        @SerializedName("logical_unit")
        private LogicalUnit logicalUnit;

        //是否忽略全局条件
        @SerializedName("ignore_global_conditions")
        private boolean ignoreGlobalConditions;

        /**
         * 失败的时候下一个环节是谁
         */
        @SerializedName("failure_next_node_id")
        private String failureNextNodeId;

        public String getNodeId() {
            return nodeId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getSuccessNextNodeId() {
            return successNextNodeId;
        }

        public void setSuccessNextNodeId(String successNextNodeId) {
            this.successNextNodeId = successNextNodeId;
        }

        public String getFailureNextNodeId() {
            return failureNextNodeId;
        }

        public void setFailureNextNodeId(String failureNextNodeId) {
            this.failureNextNodeId = failureNextNodeId;
        }

        public List<String> getCalculationNodeIds() {
            return calculationNodeIds;
        }

        public void setCalculationNodeIds(List<String> calculationNodeIds) {
            this.calculationNodeIds = calculationNodeIds;
        }

        public LogicalUnit getLogicalUnit() {
            return logicalUnit;
        }

        public void setLogicalUnit(LogicalUnit logicalUnit) {
            this.logicalUnit = logicalUnit;
        }

        public boolean isIgnoreGlobalConditions() {
            return ignoreGlobalConditions;
        }

        public void setIgnoreGlobalConditions(boolean ignoreGlobalConditions) {
            this.ignoreGlobalConditions = ignoreGlobalConditions;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 逻辑单元
     */
    public static class LogicalUnit implements Serializable {

        //语音
        public static final String LOGICAL_VOICE = "VOICE";
        //检测
        public static final String LOGICAL_DETECTION = "DETECTION";
        //计数器
        public static String LOGICAL_COUNTING = "COUNTING";
        //暂停
        public static final String LOGICAL_PAUSE = "PAUSE";
        //播放音乐
        public static final String LOGICAL_BGM = "BGM";

        //超时
        public static final String LOGICAL_TIMEOUT = "TIMEOUT";

        //定时器
        public static final String LOGICAL_TIMER = "TIMER";

        /**
         * Id of the unit, from the JSON "id" key.
         */
        @SerializedName("id")
        private String logicalUnitId;

        /**
         * Expected to be one of the LOGICAL_* strings above, such as TIMER or DETECTION; nothing
         * here checks it.
         */
        @SerializedName("category")
        private String category;

        /**
         * Raw JSON text of the unit's settings, kept as a String; this class never parses it into
         * singleConfigObj.
         */
        @SerializedName("config_json")
        private String configJsonObj;

        private Object singleConfigObj;

        public String getLogicalUnitId() {
            return logicalUnitId;
        }

        public void setLogicalUnitId(String logicalUnitId) {
            this.logicalUnitId = logicalUnitId;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getConfigJsonObj() {
            return configJsonObj;
        }

        public void setConfigJsonObj(String configJsonObj) {
            this.configJsonObj = configJsonObj;
        }

        public Object getSingleConfigObj() {
            return singleConfigObj;
        }

        public void setSingleConfigObj(Object singleConfigObj) {
            this.singleConfigObj = singleConfigObj;
        }

    }

    /**
     * 语音单元
     */
    public static class VoiceLogicUnit implements Serializable {

        /**
         * 确保一定要播放
         */
        public static final String GUIDE = "GUIDE";
        /**
         * 警告的
         */
        public static final String WARNING = "WARNING";

        /**
         * 简介类型
         */
        public static final String INTRODUCTION = "INTRODUCTION";

        /**
         * 重点
         */
        public static final String IMPORTANT = "IMPORTANT";

        /**
         * 可以随意忽略
         */
        public static final String IGNORE = "IGNORE";

        /**
         * Spoken text; url is a second field from the JSON "url" key.
         */
        @SerializedName("text")
        private String text;

        @SerializedName("url")
        private String url;

        /**
         * 语音的等级
         */
        @SerializedName("level")
        private String level = WARNING;

        /**
         * 忽略的标记
         */
        @SerializedName("ignoreFlag")
        private String ignoreFlag = "NONE";

        /**
         * Delay value, 0 unless the JSON or the constructor sets it; the unit is not fixed by this
         * class.
         */
        @SerializedName("delay")
        private int delay = 0;

        //语音的类型
        @SerializedName("type")
        private int type = 0;

        //当前的状态
        private int state = 0;

        /**
         * Keeps the field defaults: level WARNING, ignoreFlag "NONE", delay 0, type 0 and state 0.
         * Keys missing from the JSON keep these values when Gson builds the object through this
         * constructor.
         */
        public VoiceLogicUnit(){}

        /**
         * A null level becomes IGNORE, not the WARNING default; for example new
         * VoiceLogicUnit("hi", null, 0) has level IGNORE.
         */
        public VoiceLogicUnit(String text,String level, int delay){
            this.text = text;
            this.delay = delay;
            if (level != null){
                this.level = level;
            } else {
                this.level = VoiceLogicUnit.IGNORE;
            }
        }

        /**
         * Shorthand that always uses level GUIDE.
         */
        public VoiceLogicUnit(String text, int delay){
            this(text,VoiceLogicUnit.GUIDE,delay);
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getIgnoreFlag() {
            return ignoreFlag;
        }

        public void setIgnoreFlag(String ignoreFlag) {
            this.ignoreFlag = ignoreFlag;
        }

        public int getDelay() {
            return delay;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * 背景音乐单元
     */
    public static class BgmLogic{
        /**
         * Holds a live SoundPool; this class is neither Serializable nor annotated, unlike the
         * JSON models around it.
         */
        private SoundPool soundPool;

        public SoundPool getSoundPool() {
            return soundPool;
        }

        public void setSoundPool(SoundPool soundPool) {
            this.soundPool = soundPool;
        }
    }

    /**
     * 校验对象
     */
    public static class DetectionLogic {

        //角度
        public static final String DETECTION_ANGLE = "ANGLE";

        //坐标的比较
        public static final String DETECTION_COORDINATE = "COORDINATE";

        //点与点距离
        public static final String DETECTION_DISTANCE = "DISTANCE";

        //设备方向 垂直
        public static final String DEVICE_ORIENTATION_VERTICAL = "VERTICAL";

        //设备方向 水平
        public static final String DEVICE_ORIENTATION_HORIZONTAL = "HORIZONTAL";

        //设备方向 无
        public static final String DEVICE_ORIENTATION_NONE = "NONE";


        /**
         * Chooses the check in detectPose: ANGLE and DISTANCE have their own branches, and any
         * other value, including null or COORDINATE, falls to the coordinate-difference branch.
         */
        @SerializedName("type")
        private String type;

        //是否是补角
        //适用于角度的计算
        @SerializedName("isComplementaryAngle")
        private boolean isComplementaryAngle = false;

        //允许的范围, -1 表示不限
        @SerializedName("minValue")
        private int minValue;

        /**
         * Inclusive upper bound, where -1 means no limit, as for minValue. If both keys are
         * missing, both ints stay 0, and only a result of exactly 0 passes.
         */
        @SerializedName("maxValue")
        private int maxValue;

        //要参与计算的关键点
        @SerializedName("points")
        private List<BonesPoint> points;

        //设备方向限定
        @SerializedName("limit_device_orientation")
        private String limitDeviceOrientation;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isComplementaryAngle() {
            return isComplementaryAngle;
        }

        public void setComplementaryAngle(boolean complementaryAngle) {
            isComplementaryAngle = complementaryAngle;
        }

        public int getMinValue() {
            return minValue;
        }

        public void setMinValue(int minValue) {
            this.minValue = minValue;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        public List<BonesPoint> getPoints() {
            return points;
        }

        public void setPoints(List<BonesPoint> points) {
            this.points = points;
        }

        /**
         * 实质检测
         */
        public boolean detectPose(YYPose pose) {
            // A null pose fails at once. Otherwise points must have at least two entries, or three
            // for ANGLE, since indexes 0, 1 and 2 are read without a size check.
            if (pose == null) {
                return false;
            } else {

                // Each BonesPoint.position picks a keypoint from the pose, and the point is read
                // through copy() before the later steps change values.
                YYPoint yy3DPoint1 = pose.get(points.get(0).position).getPosition().copy();
                YYPoint yy3DPoint2 = pose.get(points.get(1).position).getPosition().copy();

                int tempValue = 0;

                if (DETECTION_ANGLE.equals(type)) {

                    // In angle mode the third configured point is read as well. If point 0 or
                    // point 2 is marked AXIS, it is replaced by a reference point built from point
                    // 1.
                    YYPoint yy3DPointCenter = pose.get(points.get(2).position).getPosition().copy();
                    float x = 0.0f, y = 0.0f, z = 0.0f;
                    BonesPoint bonesPoint = null;
                    //被替换为参照轴上点的那个点
                    YYPoint axisPoint = null;
                    // Point 0 as AXIS: the offset from point 1 to point 0 is saved, point 0 is set
                    // to a copy of point 1, and only the chosen axis of the offset is added back.
                    // Example: p0 (5,8,0), p1 (2,3,0), axis "x" gives offset (3,5,0), and p0
                    // becomes (5,3,0), a point level with p1 along x only.
                    if (points.get(0).type == BonesPoint.AXIS) {
                        bonesPoint = points.get(0);
                        x = yy3DPoint1.x - yy3DPoint2.x;
                        y = yy3DPoint1.y - yy3DPoint2.y;
                        z = yy3DPoint1.z - yy3DPoint2.z;
                        yy3DPoint1 = yy3DPoint2.copy();
                        axisPoint = yy3DPoint1;
                    } else if (points.get(2).type == BonesPoint.AXIS) {
                        bonesPoint = points.get(2);
                        x = yy3DPointCenter.x - yy3DPoint2.x;
                        y = yy3DPointCenter.y - yy3DPoint2.y;
                        z = yy3DPointCenter.z - yy3DPoint2.z;
                        yy3DPointCenter = yy3DPoint2.copy();
                        axisPoint = yy3DPointCenter;
                    }

                    // If coordinateAxis matches none of "x", "y" or "z", the reference point stays
                    // equal to point 1.
                    if (bonesPoint != null) {
                        if (BonesPoint.X_AXIS.equals(bonesPoint.coordinateAxis)) {
                            axisPoint.x += x;
                        }
                        if (BonesPoint.Y_AXIS.equals(bonesPoint.coordinateAxis)) {
                            axisPoint.y += y;
                        }
                        if (BonesPoint.Z_AXIS.equals(bonesPoint.coordinateAxis)) {
                            axisPoint.z += z;
                        }
                    }

                    // The angle from AngleUtil is cut to an int by the cast, so 89.9 becomes 89
                    // before the range check.
                    tempValue = (int) AngleUtil.calculationAngle(yy3DPoint1, yy3DPoint2, yy3DPointCenter, false);
                    // Replaces the angle with 180 minus it; for example 130 becomes 50.
                    if (isComplementaryAngle) {
                        tempValue = 180 - tempValue;
                    }

                } else if (DETECTION_DISTANCE.equals(type)) {
                    // Straight distance between the first two points, cut to an int. The unit is
                    // whatever the pose coordinates use, so small fractional values cut down to 0.
                    tempValue = (int) AngleUtil.calculationDistance(yy3DPoint1, yy3DPoint2);
                } else {
                    // Each point gives only the component named by its own coordinateAxis, and the
                    // rest stay 0, so the two points may use different axes.
                    float x1 = 0.0f,y1 = 0.0f,z1 = 0.0f;
                    float x2 = 0.0f,y2 = 0.0f,z2 = 0.0f;
                    if (BonesPoint.X_AXIS.equals(points.get(0).coordinateAxis)) {
                        x1 = yy3DPoint1.x;
                    }
                    if (BonesPoint.Y_AXIS.equals(points.get(0).coordinateAxis)) {
                        y1 = yy3DPoint1.y;
                    }
                    if (BonesPoint.Z_AXIS.equals(points.get(0).coordinateAxis)) {
                        z1 = yy3DPoint1.z;
                    }

                    if (BonesPoint.X_AXIS.equals(points.get(1).coordinateAxis)) {
                        x2 = yy3DPoint2.x;
                    }
                    if (BonesPoint.Y_AXIS.equals(points.get(1).coordinateAxis)) {
                        y2 = yy3DPoint2.y;
                    }
                    if (BonesPoint.Z_AXIS.equals(points.get(1).coordinateAxis)) {
                        z2 = yy3DPoint2.z;
                    }
                    // Adds the component differences and casts toward zero. Example: p0 with axis
                    // y and y=120, p1 with axis y and y=95, gives 25; p0 with axis x and x=40, p1
                    // with axis y and y=10, gives 30; a sum of -0.9 gives 0.
                    tempValue =(int) (x1 -x2 + y1 -y2 + z1 -z2);
                }

                // Both bounds are inclusive, and -1 turns a bound off. With min 60 and max 120, 59
                // fails while 60 and 120 pass; with min -1, any value up to max passes.
                if (minValue != -1 && tempValue < minValue) {
                    return false;
                }

                return maxValue == -1 || tempValue <= maxValue;
            }
        }

        /**
         * Holds one of the DEVICE_ORIENTATION_* values; detectPose does not read it.
         */
        public String getLimitDeviceOrientation() {
            return limitDeviceOrientation;
        }

        public void setLimitDeviceOrientation(String limitDeviceOrientation) {
            this.limitDeviceOrientation = limitDeviceOrientation;
        }
    }

    /**
     * 关键点对象
     */
    public static class BonesPoint implements Serializable {

        //位置
        public static final int POINT = 0;

        //坐标系 将这个位置作为坐标的一个部分
        public static final int AXIS = 1;

        //x 轴
        public static final String X_AXIS = "x";

        /**
         * Axis names are compared with equals, so they must be lowercase to match.
         */
        public static final String Y_AXIS = "y";

        public static final String Z_AXIS = "z";


        /**
         * 位置所在的地方
         */
        @SerializedName("position")
        private int position;

        /**
         * 关键点的类型
         * 区分成点和参照点
         */
        @SerializedName("type")
        private int type;

        /**
         * 采用的坐标轴
         *
         * @see #X_AXIS
         * @see #Y_AXIS
         * @see #Z_AXIS
         */
        @SerializedName("coordinateAxis")
        private String coordinateAxis;



        /**
         * Index passed to YYPose.get to pick the keypoint. type defaults to 0, POINT; only 1,
         * AXIS, triggers the reference-point rebuild in detectPose.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCoordinateAxis() {
            return coordinateAxis;
        }

        public void setCoordinateAxis(String coordinateAxis) {
            this.coordinateAxis = coordinateAxis;
        }
    }

    /**
     * 计数单元
     */
    public static class CountingUnit{

        //值最大的地方
        @SerializedName("total")
        private int total;

        /**
         * Run-time counter with no JSON key; only run changes it.
         */
        private int current = 0;


        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCurrent() {
            return current;
        }


        /**
         * Adds one per call and returns true when the count reaches total, then starts over on the
         * next call. With total 3, calls return false, false, true, then false again after the
         * count restarts at 1. With total 0 or less, every call returns true.
         */
        public boolean run(){
            if (current >= total){
                current = 0;
            }
            current++;
            return current >= total;
        }

    }

    /**
     * 计时单元
     */
    public static class TimerUnit extends BroadcastReceiver {

        /**
         * Target count compared with current; each timer tick is 1000 ms, so with the timer alone
         * it counts seconds.
         */
        @SerializedName("time")
        protected int time;

        //当前的时间
        protected volatile int current = 0;

        //定时器
        private Timer timer;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        /**
         * Returns true once current reaches time and stops the timer at the same moment. current
         * is not reset, so later calls keep returning true until openTimer restarts the count.
         */
        public boolean run(){
            if (current >= time){
                closeTimer();
                return true;
            }
            return false;
        }

        /**
         * Does nothing while a timer exists, so a second call neither restarts nor clears the
         * count. The first tick fires at once, with delay 0; with time 3, ticks at 0, 1000 and
         * 2000 ms reach 3 after about two seconds.
         */
        public void openTimer(){

            if (timer == null){
                current = 0;
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (TimerUnit.this) {
                            current += 1;
                        }
                    }
                }, 0, 1000);
            }
        }

        /**
         * Can be called more than once; clearing the field lets the next openTimer create a new
         * Timer and reset current.
         */
        public void closeTimer(){
            if (timer != null){
                timer.cancel();
                timer = null;
            }
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, which does not equal the event value of 1, so such
            // broadcasts are ignored. Matching broadcasts add to current even when no timer is
            // open.
            int id = intent.getIntExtra(CurrencyConfigClass.PROCESS_UPDATE_TIME_EVENT_ID,0);
            if (id == PROCESS_UPDATE_TIME_EVENT){
                synchronized (this) {
                    current += 1;
                }
            }
        }
    }

    /**
     * 超时单元
     */
    public static class TimeOutUnit extends TimerUnit {
        /**
         * Returns the opposite of TimerUnit.run and never closes the timer itself. With time 5,
         * current 4 gives true and current 5 gives false.
         */
        @Override
        public boolean run() {
            //未超时时返回 true
            return current < time;
        }

    }

    /**
     * 暂停单元
     * 就是一个计时器
     */
    public static class PauseUnit extends TimerUnit{

    }
}
