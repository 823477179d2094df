/*
 * Shared constants: the database name, WeChat authorization parameters, an error code for account
 * cancellation, and the string keys for Intent extras passed between activities.
 */
package com.tortezo.qykf.overall;

/**
 * @brief App公共常量
 */
public class APPConstants {
    /**
     * 数据库名称
     */
    public static final String DB_NAME = "qykf_pad_db";

    /**
     * 微信分享部分参数
     * state 用来防止csrf攻击（跨站请求伪造攻击）
     * scope授权作用域 snsapi_userinfo:用于获取进行登录的用户头像、昵称信息
     */
    public static final String WX_STATE = "wechat_sdk_demo_test";
    public static final String WX_SCOPE = "snsapi_userinfo";

    /**
     * 用户注销，短信验证失败
     */
    public static final String ACCOUNT_CANCELLATION_SMS_VERIFY_FAILED = "SMS_VERIFY_FAILED";


    // 普通Activity之间跳转传递的Intent数据都放在这里
    public static final String INTENT_ACTION_PACKAGE_ID = "intent_action_package_id";
    /**
     * A value reaches the receiving activity only if the sender's putExtra and the receiver's get
     * call use the same key. Changing a string here works as long as both sides refer to this
     * constant.
     */
    public static final String INTENT_ACTION_PACKAGE_TYPE = "intent_action_package_type";
    public static final String INTENT_ACTION_PATIENT_NAME = "intent_action_patient_name";
    // AI相关的跳转数据都放在这里
    public static final String INTENT_ACTION_SELECT_POSITION = "intent_action_select_position";
    /**
     * These keys share one namespace with the ones above, so every value must stay distinct;
     * otherwise one extra would overwrite another in the same Intent.
     */
    public static final String INTENT_ACTION_DESCRIPTION = "intent_action_description";
    public static final String INTENT_AI_ACTION_DETAIL_BEAN = "intent_ai_action_detail_bean";
    public static final String INTENT_ACTION_REASON = "intent_action_reason";
    public static final String INTENT_ACTION_AI_COMPLETE_FLAG = "intent_action_ai_complete_flag";
    public static final String INTENT_ACTION_VIDEO_DATA = "intent_action_video_data";
    public static final String INTENT_ACTION_AI_CAMERA_TYPE = "intent_action_ai_camera_type";
    public static final String INTENT_ACTION_AI_CONFIG_BEAN = "intent_action_ai_config_bean";

}
