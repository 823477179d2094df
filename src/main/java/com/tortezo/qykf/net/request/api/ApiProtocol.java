/*
 * Declares only public static final String constants, grouped by commented feature sections, each
 * holding the name of a backend service such as "app_login_with_wx"; the class has no methods or
 * state. Because each value is a String literal, every constant is a compile-time constant, so
 * code that refers to one gets the literal copied into it when compiled. Changing a value
 * therefore takes effect only where the referring code is recompiled, and the constant names do
 * not always echo their values, so go by the string.
 */
package com.tortezo.qykf.net.request.api;

/**
 * 接口协议
 */

public class ApiProtocol {

    //====================授权模块====================//
    public final static String APP_AGREEMENT = "clause_find";//获取条款信息服务(微信)

    //====================微信登录模块====================//
    public final static String APP_LOGIN_WITH_WX = "app_login_with_wx";//患者登入服务(微信)
    /**
     * The value drops the app_ prefix that the two login constants around it carry, so name and
     * value differ in form.
     */
    public final static String APP_PATIENT_LOGOUT_SERVICE = "patient_logout_service";//退出登入服务(微信)
    public final static String APP_LOGIN_WITH_SMS = "app_login_with_sms";//短信验证码登入服务
    /**
     * Sends the code that APP_LOGIN_WITH_SMS above then logs in with; the value is the short
     * "sms_send", not a login-style name.
     */
    public final static String APP_LOGIN_SEND_SMS = "sms_send";//发送验证码
    /**
     * Sits in the login section, but its value names a rehabilitation-progress lookup, not a login
     * step.
     */
    public final static String APP_FIND_PATIENT_REH_PROGRESS_SERVICE = "find_patient_reh_progress_service";//查找最新的康复进度服务(APP)

    //====================首页模块====================//
    public final static String APP_QUERY_HOSPITAL_INFO = "patient_find_hospital_and_dept_service";//获取医院信息的接口
    /**
     * Despite USER_INFO in the name, the value names the patient home base service.
     */
    public final static String APP_QUERY_USER_INFO = "patient_home_base_service";//获取用户信息的接口

    //====================诊前问询模块====================//
    public final static String APP_PATIENT_ADD_OPINION_SERVICE = "patient_add_opinion_service";//使用帮助/意见反馈接口
    /**
     * Placed with the pre-visit inquiry entries; the value names a patient case list lookup.
     */
    public final static String APP_PATIENT_CASES_FIND_LIST = "patient_cases_find_list";//查找病例列表

    //====================康复计划模块====================//
    public final static String APP_PATIENT_REH_ACTION_ADD_PROGRESS_FOR_AI_SERVICE = "patient_reh_action_add_progress_for_ai_service";//为人工智能分析返回结果提供服务(APP)
    /**
     * Carries a QUERY prefix, yet its value names an add-progress service; it differs from the
     * constant above only by the missing "_for_ai_service" suffix.
     */
    public final static String APP_QUERY_PATIENT_REH_ACTION_ADD_PROGRESS  = "patient_reh_action_add_progress";//添加康复动作进度

    //====================训练计划模块====================//
    /**
     * 1-1首页 - 支具上我
     */
    public final static String APP_PATIENT_FIND_NOW_BRACE_SERVICE = "patient_find_now_brace_service";
    /**
     * 1-2 首页 - 里程碑上我
     */
    public final static String APP_PATIENT_FIND_NOW_MILESTONE_SERVICE = "patient_find_now_milestone_service";
    /**
     * 1-3 首页 - 支架上我
     */
    public final static String APP_PATIENT_FIND_NOW_BEAR_SERVICE = "patient_find_now_bear_service";
    /**
     * 3-1查找今日训练的子包ID
     */
    public final static String APP_TODAY_TRAINING = "patient_today_train_action_subpackage_service";
    /**
     * 3-2 查找今日训练的子包的动作数据
     */
    public final static String APP_QUERY_TRAINING_DETAIL = "patient_today_train_action_package_service";
    /**
     * 4-1动作包状态更新服务(APP)
     */
    public final static String APP_PATIENT_ACTION_PACKAGE_STATUS_UPDATE_SERVICE = "patient_action_package_status_update_service";
    /**
     * 4-2完成情况查询服务(APP)
     */
    public final static String APP_QUERY_ACTION_FINISH_INFO = "action_finish_info_service";

    //====================训练统计模块====================//
    /**
     * 练统计服务(APP)
     */
    public final static String APP_PATIENT_ACTION_TRAIN_STATISTIC_SERVICE = "patient_action_train_statistic_service";
    /**
     * 训练历史查询服务(APP)
     */
    public final static String APP_PATIENT_ACTION_TRAIN_HISORY_SERVICE = "patient_action_train_hisory_service";
    /**
     * a.查看某个月历史查询状态
     b.根据终端发放的月份 和 operation_flow_id 查询动作包状态
     */
    public final static String APP_PATIENT_ACTION_TRAIN_CALENDAR_SERVICE = "patient_action_train_calendar_service";
    /**
     * 查看某个动作包历史
     */
    public final static String APP_QUERY_PATIENT_ACTION_TRAIN_DETAILS_SERVICE = "patient_action_train_details_service";

    //====================收藏模块====================//
    /**
     * 患者添加收藏记录接口(APP)
     */
    public final static String APP_PATIENT_COLLECTION_HISTORY_SERVICE = "wx_patient_collection_history_service";

    //====================配置模块====================//
    public final static String APP_FIND_LIST_SYS_CONFIG = "findlist_sys_config";//查找系统的配置信息记录列表

}
