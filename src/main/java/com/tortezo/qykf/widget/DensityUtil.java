package com.tortezo.qykf.widget;

import android.content.res.Resources;

/**
 * dp to px on the screen's density.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
