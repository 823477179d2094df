/*
 * Callback contract through which a view reports a click on one of its controls.
 */
package com.tortezo.qykf.video.listener;

import android.view.View;

public interface VideoCtrlListener {
    /**
     * @param view 控件
     */
    void onClick(View view);
}
