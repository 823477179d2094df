package com.tortezo.qykf.common.view.videoview;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The player's control component of this name, from DKVideoPlayer's ui module.
 */
public class VodControlView extends xyz.doikki.videocontroller.component.VodControlView {

    private ProgressBar progressBar;

    public VodControlView(Context context) {
        super(context);
    }

    /**
     * Also shows the play progress on a bar outside the controller, scaled to the bar's max.
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void setProgress(int duration, int position) {
        super.setProgress(duration, position);
        if (progressBar != null && duration > 0) {
            progressBar.setProgress((int) ((long) position * progressBar.getMax() / duration));
        }
    }
}
