/*
 * Converts dp to pixels by passing the call straight through to ScreenUtils.dp2px.
 */
package com.tortezo.qykf.common.utils;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dip) {
        return ScreenUtils.dp2px(context, dip);
    }
}
