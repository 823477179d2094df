/*
 * Routes exceptions from all threads to one CrashHandler installed through init. For the main
 * thread it posts a task that reruns Looper.loop() in an endless loop. An exception escaping a
 * message is caught there and passed to the handler, and the main loop then resumes instead of the
 * process stopping.
 */
package com.tortezo.qykf.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 全局的异常捕获
 */
public class DropCrash {

    private static DropCrash mInstance;
    private CrashHandler mCrashHandler;

    private DropCrash() {
    }

    private static DropCrash getInstance() {
        if (mInstance == null) {
            synchronized (DropCrash.class) {
                if (mInstance == null) {
                    mInstance = new DropCrash();
                }
            }
        }
        return mInstance;
    }

    public static void init(CrashHandler handler) {
        getInstance().setCrashHandler(handler);
    }

    /**
     * 用于处理主线程异常和子线程异常
     */
    private void setCrashHandler(CrashHandler crashHandler) {
        mCrashHandler = crashHandler;
        // Runs on the main thread itself, so it wraps that thread's message loop from inside.
        new Handler(Looper.getMainLooper()).post(() -> {
            while (true) {
                try {
                    Looper.loop();
                } catch (Throwable e) {
                    if (mCrashHandler != null) {
                        mCrashHandler.uncaughtException(Looper.getMainLooper().getThread(), e);
                    }
                }
            }
        });

        // Other threads go through the default handler, which this call replaces. With a null
        // CrashHandler, their exceptions are not passed on.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            if (mCrashHandler != null) {
                mCrashHandler.uncaughtException(t, e);
            }
        });
    }

    public interface CrashHandler {
        void uncaughtException(Thread thread, Throwable throwable);
    }
}
