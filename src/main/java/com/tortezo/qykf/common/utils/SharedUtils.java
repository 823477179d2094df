/*
 * Stores the session, login flag, IM credentials, payment and agreement flags and the user info in
 * one private SharedPreferences file, each under its own key constant. Every getter reads through
 * sp() and falls back to an empty string or false when the key is unset. Every setter writes
 * through apply(), which updates memory at once and saves to disk in the background. logOut clears
 * the per-login keys in one edit and keeps the logo and the agreement flag.
 */
package com.tortezo.qykf.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortezo.qykf.App;

/**
 * The app's stored settings and login state, kept in one SharedPreferences file.
 */
public final class SharedUtils {

    /**
     * Every key lives in this one file. Changing the name leaves the old values behind in the
     * previous file.
     */
    private static final String FILE_NAME = "qykf_shared";

    /**
     * These are the key names as stored on disk. Renaming one hides the value already saved under
     * the old name.
     */
    private static final String SESSION_ID = "sessionId";
    private static final String PHONE = "phone";
    private static final String LOGIN_STATUS = "loginStatus";
    private static final String ACCOUNT = "account";
    private static final String PASSWORD = "password";
    private static final String ACCESS_TOKEN = "accessToken";
    private static final String IM_ID_LIST = "imIdList";
    private static final String LOGO = "logo";
    private static final String PAID = "paid";
    private static final String AGREEMENT = "agreement";
    private static final String CACHE_OPINION = "cacheOpinion";
    private static final String USER_INFO = "userInfo";

    private SharedUtils() {
    }

    private static SharedPreferences sp() {
        // The file is reached through App.Companion.getApp() rather than a caller's context, so no
        // method here takes a Context.
        return App.Companion.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getSessionId() {
        // Returns an empty string, not null, when no session is stored.
        return sp().getString(SESSION_ID, "");
    }

    public static void setSessionId(String sessionId) {
        sp().edit().putString(SESSION_ID, sessionId).apply();
    }

    public static void setPhone(String phone) {
        sp().edit().putString(PHONE, phone).apply();
    }

    public static boolean getLoginStatus() {
        // False until setLoginStatus(true) is called, and false again after logOut.
        return sp().getBoolean(LOGIN_STATUS, false);
    }

    public static void setLoginStatus(boolean loginStatus) {
        sp().edit().putBoolean(LOGIN_STATUS, loginStatus).apply();
    }

    /**
     * The IM account.
     */
    public static String getAccount() {
        return sp().getString(ACCOUNT, "");
    }

    public static void setAccount(String account) {
        sp().edit().putString(ACCOUNT, account).apply();
    }

    /**
     * The IM password.
     */
    public static String getPassword() {
        return sp().getString(PASSWORD, "");
    }

    public static void setPassword(String password) {
        sp().edit().putString(PASSWORD, password).apply();
    }

    /**
     * Never null: the header interceptor puts it into Headers.of, which refuses null.
     */
    public static String getAccessToken() {
        return sp().getString(ACCESS_TOKEN, "");
    }

    /**
     * The doctors' IM ids, comma separated.
     */
    public static String getIMIdList() {
        return sp().getString(IM_ID_LIST, "");
    }

    public static void setIMIdList(String imIdList) {
        sp().edit().putString(IM_ID_LIST, imIdList).apply();
    }

    /**
     * The hospital logo shown by the splash screen.
     */
    public static String getLogo() {
        // The logo survives logOut, so it is still stored after the user logs out.
        return sp().getString(LOGO, "");
    }

    public static void setLogo(String logo) {
        sp().edit().putString(LOGO, logo).apply();
    }

    public static boolean isPaid() {
        return sp().getBoolean(PAID, false);
    }

    public static void setPaid(boolean paid) {
        sp().edit().putBoolean(PAID, paid).apply();
    }

    public static boolean isAgreement() {
        // Defaults to false, so a fresh install counts as not having accepted the agreement.
        return sp().getBoolean(AGREEMENT, false);
    }

    public static void setAgreement(boolean agreement) {
        sp().edit().putBoolean(AGREEMENT, agreement).apply();
    }

    /**
     * True when a feedback draft was left on the server.
     */
    public static boolean isCacheOpinion() {
        return sp().getBoolean(CACHE_OPINION, false);
    }

    public static void setCacheOpinion(boolean cacheOpinion) {
        sp().edit().putBoolean(CACHE_OPINION, cacheOpinion).apply();
    }

    public static String getUserInfo() {
        return sp().getString(USER_INFO, "");
    }

    public static void setUserInfo(String userInfo) {
        sp().edit().putString(USER_INFO, userInfo).apply();
    }

    /**
     * Forgets the patient who was logged in; the agreement stays accepted.
     */
    public static void logOut() {
        // One editor removes all ten per-login keys and applies them together, so no reader sees a
        // partly cleared login. LOGO and AGREEMENT are not removed.
        sp().edit()
                .remove(SESSION_ID)
                .remove(PHONE)
                .remove(LOGIN_STATUS)
                .remove(ACCOUNT)
                .remove(PASSWORD)
                .remove(ACCESS_TOKEN)
                .remove(IM_ID_LIST)
                .remove(PAID)
                .remove(CACHE_OPINION)
                .remove(USER_INFO)
                .apply();
    }
}
