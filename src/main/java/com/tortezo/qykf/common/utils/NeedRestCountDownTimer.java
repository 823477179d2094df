package com.tortezo.qykf.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down a rest the patient is asked to take: shows the time left as mm:ss, then calls back.
 */
public class NeedRestCountDownTimer extends CountDownTimer {

    private final TextView textView;
    private final CallBack callBack;

    public NeedRestCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, CallBack callBack) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.callBack = callBack;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds rounded up, e.g. 89500 ms left shows 01:30.
        long seconds = (millisUntilFinished + 999) / 1000;
        textView.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        textView.setText("00:00");
        if (callBack != null) callBack.onFinish();
    }

    public interface CallBack {
        void onFinish();
    }
}
