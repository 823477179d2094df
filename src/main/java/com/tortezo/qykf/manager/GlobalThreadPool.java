package com.tortezo.qykf.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background pool for the app's small jobs off the main thread (log writing, network checks).
 */
public class GlobalThreadPool {

    private static final GlobalThreadPool INSTANCE = new GlobalThreadPool();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static GlobalThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
