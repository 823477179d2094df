/*
 * Writes error-level log lines under one fixed tag, printing null as text.
 */
package com.tortezo.qykf.common.view.banner.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "qykf";

    public static void e(String msg) {
        Log.e(TAG, msg == null ? "null" : msg);
    }
}
