package com.tortezo.qykf.callback;

/**
 * Callbacks the screens hand to BaseActivity.
 */
public interface BaseInterface {

    /** The ticks and the end of BaseActivity.startTimer's countdown. */
    interface OnClickTimer {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
