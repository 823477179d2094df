package com.tortezo.aitrain.utils;

import android.content.res.Resources;

public class SizeUtils {
    /**
     * dp to pixels at the screen's density, rounded: 20 dp at density 2.0 gives 40.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
