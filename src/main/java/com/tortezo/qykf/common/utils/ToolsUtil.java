/*
 * Keeps one lazily created shared instance holding the application context, beside static helpers.
 * The instance method turns a count of seconds into an hours:minutes:seconds string. The static
 * helpers shrink the text from the first dot onward, and ask the app's PackageManager whether a
 * package name is installed. Only timeConversion needs the instance, which getInstance creates on
 * first call.
 */
package com.tortezo.qykf.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.tortezo.qykf.App;

public class ToolsUtil {
    private static ToolsUtil toolsUtil;
    private Context mContext;

    private ToolsUtil(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * The first caller's context is kept, and the contexts of later calls are ignored.
     */
    public static ToolsUtil getInstance(Context context) {
        if (toolsUtil == null) {
            toolsUtil = new ToolsUtil(context);
        }

        return toolsUtil;
    }

    // 将秒转化为 时：分：秒
    public String timeConversion(int time) {

        // For input under an hour, these are the minute and second fields used directly. For
        // example, 125 becomes 2 and 5, giving "00:02:05".
        int minutes = time / 60;
        int lesTime = time % 60;
        int t_min = 0, t_se = 0, t_h = 0;
        if (lesTime == 0)
            lesTime = 0;
        // For an hour or more, hours come from 3600 and the remainder is split into minutes and
        // seconds. For example, 3725 gives 1 hour, remainder 125, 2 minutes and 5 seconds, giving
        // "01:02:05".
        if (time >= 3600) {
            t_h = time / 3600;
            int lessT = time % 3600;
            if (lessT != 0) {
                if (lessT >= 60) {
                    t_min = lessT / 60;
                    t_se = lessT % 60;
                    if (t_se == 0)
                        t_se = 0;
                } else {
                    t_se = lessT;
                }
            } else {
                t_se = 0;
                t_min = 0;
            }

        } else {
            t_min = minutes;
            t_se = lesTime;
        }

        StringBuilder stringBuilder = new StringBuilder();

        // The hours field is always present, as "00:" when zero. Each field is zero-padded to two
        // digits, and values of 100 hours or more print unpadded.
        stringBuilder.append((t_h == 0) ? "00:" : ((t_h < 10) ? "0" + t_h
                : t_h + "")).append((t_h == 0) ? "" : ":").append((t_min < 10) ? "0"
                + t_min : t_min + "").append(":").append((t_se < 10) ? "0"
                + t_se : t_se + "");

        return stringBuilder.toString();
    }

    public static SpannableString changTVsize(String text) {
        SpannableString ss = new SpannableString(text);
        // Everything from the first dot to the end is drawn at 0.6 size. For example, "12.50"
        // shows ".50" smaller, and text without a dot is unchanged.
        if (text.contains(".")) {
            ss.setSpan(new RelativeSizeSpan(0.6f), text.indexOf("."), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置大小
        }
        return ss;
    }


    /**
     * 检查应用是否安装
     */
    public static boolean checkAppInstalled(Activity activity, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        // The lookup uses the application's PackageManager, not the activity passed in. A
        // NameNotFoundException means the package name is not installed.
        PackageManager pkManager = App.Companion.getApp().getPackageManager();
        try {
            pkManager.getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
