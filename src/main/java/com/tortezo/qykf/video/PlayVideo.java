package com.tortezo.qykf.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tortezo.qykf.R;
import com.tortezo.qykf.video.listener.VideoCtrlListener;

/**
 * The training video player: GSYVideoPlayer's standard player under the app's controls. A tap
 * pauses and shows the control layout (continue, home, previous, next action); each of its clicks
 * hides it, continue plays on, and the click goes to the VideoCtrlListener. The progress bar
 * follows the playback.
 */
public class PlayVideo extends StandardGSYVideoPlayer {
    private final RelativeLayout mRlVideoCtrl;
    private final ProgressBar mProgressbarVideo;
    private VideoCtrlListener mVideoCtrlListener;

    public PlayVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRlVideoCtrl = findViewById(R.id.rl_video_ctrl);
        mProgressbarVideo = findViewById(R.id.progressbar_video);
        View.OnClickListener ctrl = v -> {
            mRlVideoCtrl.setVisibility(GONE);
            if (v.getId() == R.id.btn_keep_on) {
                onVideoResume();
            }
            if (mVideoCtrlListener != null) {
                mVideoCtrlListener.onClick(v);
            }
        };
        for (int id : new int[] {R.id.btn_keep_on, R.id.btn_home, R.id.btn_left_arrow, R.id.btn_right_arrow}) {
            findViewById(id).setOnClickListener(ctrl);
        }
        setOnClickListener(v -> onVideoPauseToggle());
        post(new Runnable() {
            @Override
            public void run() {
                mProgressbarVideo.setMax(Math.max(getDuration(), 1));
                mProgressbarVideo.setProgress((int) getGSYVideoManager().getCurrentPosition());
                postDelayed(this, 500);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_play;
    }

    public void setVideoCtrlListener(VideoCtrlListener videoCtrlListener) {
        mVideoCtrlListener = videoCtrlListener;
    }

    public void setLastVideo(boolean show) {
        findViewById(R.id.btn_left_arrow).setVisibility(show ? VISIBLE : GONE);
    }

    public void setNextVideo(boolean show) {
        findViewById(R.id.btn_right_arrow).setVisibility(show ? VISIBLE : GONE);
    }

    public void setProgressbarVideoVisibility(int visibility) {
        mProgressbarVideo.setVisibility(visibility);
    }

    public RelativeLayout getRlVideoCtrl() {
        return mRlVideoCtrl;
    }

    /** Pauses and shows the controls, or hides them and plays on. */
    public void onVideoPauseToggle() {
        if (mRlVideoCtrl.getVisibility() == VISIBLE) {
            mRlVideoCtrl.setVisibility(GONE);
            onVideoResume();
        } else {
            onVideoPause();
            mRlVideoCtrl.setVisibility(VISIBLE);
        }
    }
}
