package com.tortezo.qykf.common.view.videoview;

import android.content.Context;

/**
 * The player's control component of this name, from DKVideoPlayer's ui module.
 */
public class VodControlView extends xyz.doikki.videocontroller.component.VodControlView {

    public VodControlView(Context context) {
        super(context);
    }
}
