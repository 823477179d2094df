/*
 * Static string and boolean getters and setters over the private preferences file qykf_shared,
 * reached through App.app, which must already be set before any call.
 */
package com.tortezo.qykf.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortezo.qykf.App;

/**
 * XCUtil's key-value store: the app's shared preferences file, the one SharedUtils keeps the
 * login in.
 */
public class XCSPre {

    private static SharedPreferences sp() {
        return App.app.getSharedPreferences("qykf_shared", Context.MODE_PRIVATE);
    }

    /**
     * apply writes to disk in the background, but a read right after sees the new value in memory.
     */
    public static void setParam(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void setParam(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static String getStringParam(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static boolean getBooleanParam(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }
}
