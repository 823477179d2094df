/*
 * Gives a VideoAllCallBack in which every callback has an empty body. An instance therefore
 * ignores all player events, and a subclass can override only the ones it needs.
 */
package com.tortezo.qykf.video.listener;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * The class is not abstract, so it can also be passed as it is wherever the player expects a
 * VideoAllCallBack and no reaction is wanted.
 */
public class VideoPlayListener implements VideoAllCallBack {
    /**
     * Each override receives the url and a varargs array from the player library and returns
     * without reading them.
     */
    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    @Override
    public void onPrepared(String url, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    /**
     * An error reported here is dropped unless a subclass overrides this method.
     */
    @Override
    public void onPlayError(String url, Object... objects) {

    }

    /**
     * Both completion callbacks are ignored as well, so nothing reacts when playback ends unless
     * one of them is overridden.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onComplete(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }
}
