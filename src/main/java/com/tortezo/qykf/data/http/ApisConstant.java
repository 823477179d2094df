/*
 * Gathers string error keys, numeric result codes and Chinese fallback messages for the HTTP layer
 * in one holder that cannot be instantiated.
 */
package com.tortezo.qykf.data.http;

/**
 * ApiService 常量
 */
public final class ApisConstant {

    private ApisConstant() {
    }

    /**
     * Each string key equals its own constant name, so a key seen as text in logs or comparisons
     * reads the same as the field that defines it.
     */
    public static final String API_DEFAULT_ERROR = "API_DEFAULT_ERROR";
    public static final String NO_LOGIN = "NO_LOGIN";
    public static final String NO_UPDATE = "NO_UPDATE";
    public static final String SYS_BUSY = "SYS_BUSY";
    public static final String PARAM_ERROR = "PARAM_ERROR";
    public static final String JSON_DATA_PARSE_ERROR = "JSON_DATA_PARSE_ERROR";
    public static final String RISK_LIMIT = "RISK_LIMIT";

    /** 请求成功 */
    public static final int OK = 200;
    /** session过期 */
    public static final int USER_SESSION_EXPIRE = 1004;
    /** 无数据 */
    public static final int NO_DATA = 1003;
    /** 无升级数据 */
    public static final int NO_UPDATE_DATA = 1002;

    /** 默认的错误码 */
    public static final int DEFAULT_ERROR = -60928;
    /** 解析错误 */
    public static final int JSON_PARSE_ERROR = -60929;
    /** 默认的错误信息 */
    public static final String DEFAULT_ERROR_MSG = "网络异常，请稍后重试";
    /** 解析错误信息 */
    public static final String JSON_PARSE_ERROR_MSG = "数据解析异常，请稍后重试";


    //绑定手机号错误码
    public static int BIND_PHONE_ERROR_CODE = 1009;

}
