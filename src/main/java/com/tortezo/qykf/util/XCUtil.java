/*
 * Stores and reads login and privacy state as key-value parameters through XCSPre. The session id,
 * phone number, hospital info JSON and two privacy flags each sit under a fixed key. Hospital info
 * is saved as a raw string and parsed into HospitalInfoBean with Gson only when read.
 */
package com.tortezo.qykf.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.tortezo.qykf.model.net.bean.HospitalInfoBean;

public class XCUtil {

    /**
     * The three strings are overwritten with empty strings rather than removed, and the
     * privacy-info flag is set to false. The agree-privacy flag is left as it is.
     */
    public static void clearLoginData(){
        saveSessionId("");
        savePhoneMobile("");
        saveHospitalInfo("");
        setPrivacyInfo(false);
    }
    private static final String KEY_SESSION_ID = "sessionId";
    private static final String KEY_PHONE_MOBILE = "phone";
    private static final String KEY_HOSPITAL_INFO = "key_hospital_info";
    private static final String KEY_PRIVACY_INFO = "key_privacy_info";
    private static final String KEY_AGREE_PRIVACY = "key_agree_privacy";

    public static void saveSessionId( String sessionId ){
        XCSPre.setParam(KEY_SESSION_ID,  sessionId );
    }
    public static String getSessionId(){
        return XCSPre.getStringParam(KEY_SESSION_ID,  null  );
    }

    public static void savePhoneMobile( String phoneMobile ){
        XCSPre.setParam(KEY_PHONE_MOBILE,  phoneMobile );
    }
    public static String getPhoneMobile(){
        return XCSPre.getStringParam(KEY_PHONE_MOBILE,  null  );
    }

    public static void saveHospitalInfo(String hospitalInfo ){
        XCSPre.setParam(KEY_HOSPITAL_INFO,  hospitalInfo );
    }
    /**
     * Returns null when the stored text is null or empty, which is the state clearLoginData
     * leaves. It also returns null when Gson parsing throws, so callers must handle null either
     * way.
     */
    public static HospitalInfoBean getHospitalInfo(){
        String hospitalInfo = XCSPre.getStringParam(KEY_HOSPITAL_INFO,  null);
        if (TextUtils.isEmpty(hospitalInfo)){
            return null;
        }
        try {
            return  GsonUtils.fromJson(hospitalInfo, HospitalInfoBean.class);
        }catch (Exception parse){
            return null;
        }
    }


    public static boolean isPrivacyInfo() {
        return  XCSPre.getBooleanParam( KEY_PRIVACY_INFO,  false);
    }
    public static void setPrivacyInfo( boolean b ){
        XCSPre.setParam(KEY_PRIVACY_INFO,  b );
    }

    public static boolean isAgreePrivacy() {
        return XCSPre.getBooleanParam( KEY_AGREE_PRIVACY,  false);
    }
    public static void setAgreePrivacy( boolean b ){
        XCSPre.setParam(KEY_AGREE_PRIVACY,  b );
    }
}
