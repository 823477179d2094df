package com.tortezo.qykf.common.view.videoview;

import android.content.Context;

/**
 * The player's control component of this name, from DKVideoPlayer's ui module.
 */
public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {

    public PrepareView(Context context) {
        super(context);
    }
}
