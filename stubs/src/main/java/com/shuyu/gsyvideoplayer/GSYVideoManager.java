/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (not served): the one media player behind the
 * app's video views, handed to the host's Android MediaPlayer.
 */
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private MediaPlayer player;
    private boolean prepared;
    private SurfaceHolder display;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Stops and releases the playing video; its view hears nothing more. */
    public static void releaseAllVideos() {
        INSTANCE.release();
    }

    /** Prepares the url for this view, which hears when it is prepared, completes or fails. */
    public void prepare(StandardGSYVideoPlayer view, String url) {
        release();
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            view.onPrepared();
        });
        mediaPlayer.setOnCompletionListener(mp -> view.onAutoCompletion());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            view.onError();
            return true;
        });
        if (display != null) {
            mediaPlayer.setDisplay(display);
        }
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            view.onError();
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    public void start() {
        if (prepared) {
            player.start();
        }
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void seekTo(long position) {
        if (prepared) {
            player.seekTo((int) position);
        }
    }

    /** Milliseconds played, 0 before the video is prepared. */
    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    private void release() {
        if (player != null) {
            player.release();
        }
        player = null;
        prepared = false;
    }
}
