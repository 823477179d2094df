package com.tortezo.aitrain.ffmpeg;

import android.os.Handler;

import com.tortezo.stubs.ffmpeg.FFmpegCmd;

/**
 * Runs ffmpeg commands on a thread of their own and reports to the handler: MSG_PROGRESS (1002)
 * with the percent done in arg1, then MSG_FINISH (1112) with ffmpeg's result in arg1 (0 success).
 */
public class FFmpegHandler {
    public static final int MSG_PROGRESS = 1002;
    public static final int MSG_FINISH = 1112;

    private final Handler handler;
    private Thread running;

    public FFmpegHandler(Handler handler) {
        this.handler = handler;
    }

    public synchronized void executeFFmpegCmd(String[] cmd) {
        running = new Thread(() -> FFmpegCmd.execute(cmd, new FFmpegCmd.Listener() {
            @Override
            public void onProgress(int percent) {
                handler.obtainMessage(MSG_PROGRESS, percent, 0).sendToTarget();
            }

            @Override
            public void onFinish(int result) {
                handler.obtainMessage(MSG_FINISH, result, 0).sendToTarget();
            }
        }), "ffmpeg");
        running.start();
    }

    /**
     * Stops the running command; with notify, the handler still gets MSG_FINISH (a failure).
     */
    public synchronized void cancelExecute(boolean notify) {
        if (running != null && running.isAlive()) {
            FFmpegCmd.cancel();
            if (!notify) {
                handler.removeMessages(MSG_FINISH);
            }
        }
    }
}
