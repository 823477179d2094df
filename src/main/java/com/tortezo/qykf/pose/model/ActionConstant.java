/*
 * Holds shared constants for the pose code as plain values. These are the action type identifiers,
 * the affected-side words, two numeric settings and the two codes that say whether an action is
 * measured by repetitions or by hold time.
 */
package com.tortezo.qykf.pose.model;

/**
 * @description: 具体动作常量使用
 **/
public class ActionConstant {
    /**
     * Action identifiers are plain String values rather than an enum, so any code comparing them
     * must use equals, not ==, to match a value read from configuration text.
     */
    public static final String ACTION_ACTIVE_KNEE_FLEXION = "ACTION_ACTIVE_KNEE_FLEXION";//主动屈膝
    public static final String ACTION_PASSIVE_KNEE_FLEXION_90 = "ACTION_PASSIVE_KNEE_FLEXION_90";//被动屈膝90
    public static final String ACTION_PASSIVE_KNEE_FLEXION_60 = "ACTION_PASSIVE_KNEE_FLEXION_60";//被动屈膝60

    public static final String ACTION_QUIET_SQUAT_90 = "ACTION_QUIET_SQUAT_90";//静蹲屈髋屈膝90
    public static final String ACTION_QUIET_SQUAT_60 = "ACTION_QUIET_SQUAT_60";//静蹲屈髋屈膝60
    public static final String ACTION_QUIET_SQUAT_30 = "ACTION_QUIET_SQUAT_30";//静蹲屈髋屈膝30

    public static final String ACTION_STRAIGHT_LEG_LIFT = "ACTION_STRAIGHT_LEG_LIFT";//直腿抬高
    public static final String ACTION_SIDE_LEG_LIFT = "ACTION_SIDE_LEG_LIFT";//髋外展（侧抬腿）

    public static final String ACTION_PRONE_LEG_HOOK_ACTIVE = "ACTION_PRONE_LEG_HOOK_ACTIVE";//俯卧位屈伸膝—主动•
    public static final String ACTION_PRONE_LEG_HOOK_PASSIVE = "ACTION_PRONE_LEG_HOOK_PASSIVE";//俯卧位屈伸膝—被动
    public static final String ACTION_PRONE_LEG_HOOK_ELASTIC_BAND = "ACTION_PRONE_LEG_HOOK_ELASTIC_BAND";//俯卧位屈伸膝—弹力带拉伸

    public static final String ACTION_SITTING_LEG_HUGGING = "ACTION_SUPINE_VERTICAL_LEG";//坐位抱腿\仰卧位垂直抬腿

    public static final String ACTION_SUPINE_VERTICAL_LEG = "ACTION_SUPINE_VERTICAL_LEG";//仰卧位垂直抬腿

    /**
     * Affected-side values are lowercase words, unlike the uppercase action identifiers; "any" is
     * a third choice besides left and right.
     */
    public static final String AFFECTED_SIDE_LEFT = "left";//左侧
    public static final String AFFECTED_SIDE_RIGHT = "right";//右侧
    public static final String AFFECTED_SIDE_ANY = "any";//任意

    public static final int UPDATE_TIMER_FREQ = 20;
    public static final int ANGLE_UNKNOWN = -404;

    //动作计量方式
    /**
     * 按完成次数计量
     */
    public static final int ACTION_MEASURE_TYPE_COUNT = 1;
    /**
     * 按保持时间计量
     */
    public static final int ACTION_MEASURE_TYPE_TIME = 2;

}
