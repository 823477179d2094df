/*
 * Gathers shared constants: string key names, a few sentinel and timing numbers, lowercase
 * training-side values and one remote address. Most string keys hold their own name as their
 * value, but not all, so code should always use the constant rather than the literal text.
 */
package com.tortezo.aitrain.ai.bean;

public class Constant {

    public static final String LAST_OP_TIMESTAMP_KEY = "LAST_OP_TIMESTAMP_KEY";

    /**
     * 1000 * 60 * 30 = 1,800,000, which is thirty minutes when read as milliseconds. The product
     * is computed in int and then widened to long, and it fits well within int range.
     */
    public final static long LAST_OP_IDLE_VALID_TIME = (1000*60*30);

    public static final String AI_TRAINING_FUNCTION_ENABLE = "AI_TRAINING_FUNCTION_ENABLE";
    public static final String LAST_WX_LOGIN_TIMESTAMP_KEY = "LAST_WX_LOGIN_TIMESTAMP_KEY";

    public static final String INTENT_ACTION_AI_TRAINING_TIME = "INTENT_ACTION_AI_TRAINING_TIME";
    public static final String INTENT_ACTION_AI_CONFIG_BEAN = "INTENT_ACTION_AI_CONFIG_BEAN";
    public static final String INTENT_ACTION_AI_SCREEN_SHOOT = "INTENT_ACTION_AI_SCREEN_SHOOT";
    public static final String INTENT_ACTION_LIST_MODE = "INTENT_ACTION_LIST_MODE";
    public static final String INTENT_ACTION_AI_NAME = "INTENT_ACTION_AI_NAME";
    /**
     * Both sentinels hold -404, so a value that equals one of them also equals the other.
     */
    public static final int ANGLE_UNKNOWN = -404;
    public static final int NAN = -404;

    /**
     * The value "TRAINING_CURRENT_SCORING" differs from the constant's name, so code that looks up
     * stored data by the literal name would miss it.
     */
    public final static String TRAINING_CURRENT_SCORE = "TRAINING_CURRENT_SCORING";
    public final static String TRAINING_SHOULD_FULL_SCORE = "TRAINING_SHOULD_FULL_SCORE";
    public final static String TRAINING_BEST_SCORING_CRITERIA = "TRAINING_BEST_SCORING_CRITERIA";

    public final static String TRAINING_LAST_POSE = "TRAINING_LAST_POSE";

    public final static String HOME_REH_BEAN = "HOME_REH_BEAN";

    public final static String ACTION_AI_CONFIG_BEAN = "ACTION_AI_CONFIG_BEAN";

    public final static String ACTION_AI_TRAINING_COUNT = "ACTION_AI_TRAINING_COUNT";

    public final static String ACTION_AI_TRAINING_KEEP_TIME = "ACTION_AI_TRAINING_KEEP_TIME";

    public final static String ACTION_AI_TRAINING_ERROR = "ACTION_AI_TRAINING_ERROR";

    public static final String TRAINING_ACTION_BEAN = "TRAINING_ACTION_BEAN";

    /**
     * Lowercase values, unlike the upper-case keys around them; equals comparisons against them
     * are case-sensitive.
     */
    public static final String TRAINING_SIDE_LEFT = "left";
    public static final String TRAINING_SIDE_RIGHT = "right";
    public static final String TRAINING_SIDE_ANY = "any";

    public static final String TRAINING_UPDATE_PROCESS = "TRAINING_UPDATE_PROCESS";
    public static final int UPDATE_TIMER_FREQ = 20;

    //当前动作详情
    public final static String TRAINING_ACTION_DETAIL = "TRAINING_ACTION_DETAIL";


    public static final String ACTION_TRAINING_PACKAGE_NAME = "ACTION_TRAINING_PACKAGE_NAME";
    public static final String ACTION_TRAINING_PACKAGE_MODEL = "ACTION_TRAINING_PACKAGE_MODEL";

    public static final String EDUCATION_MODELS_JSON = "EDUCATION_MODELS_JSON";

    public static final String FRAGMENT_POSITION_KEY = "FRAGMENT_POSITION_KEY";

    /**
     * Holds a full address rather than a key name, unlike the constants around it.
     */
    public static final String TRAINING_ACTION_CONFIGS_FILE = "http://cdn.example/actions/magic_mirror/actions.json";

    public static final String PROCESS_UPDATE_TIME_EVENT_ID = "PROCESS_UPDATE_TIME_EVENT_ID";
    public static final String PROCESS_UPDATE_TIME_SECOND = "PROCESS_UPDATE_TIME_SECOND";

    public static final String TRAINING_SCREEN_SHOOT_KEYS = "TRAINING_SCREEN_SHOOT_KEYS";

    public static final String YY_PLAY_ITEM_KEY = "YY_PLAY_ITEM_KEY";
    //视频播放器音量
    public static final String VIDEO_PLAYER_VOLUME = "VIDEO_PLAYER_VOLUME";
    //是否启用触摸模式
    public static final String APP_TOUCH_MODE_ENABLE_KEY = "APP_TOUCH_MODE_ENABLE_KEY";


    public static final String PATIENT_INFO_NAME = "PATIENT_INFO_NAME";
    public static final String PATIENT_INFO_AVATAR = "PATIENT_INFO_AVATAR";
}
