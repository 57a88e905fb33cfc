/*
 * A lazily created singleton wraps a fixed pool of three threads. execute queues each task there,
 * so at most three run at once.
 */
package com.example.bzc.myteacher.reader.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One small pool shared by every request.
 */
public class ThreadUtil {
    private static ThreadUtil instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * Synchronized so that two concurrent first calls cannot build two pools.
     */
    public static synchronized ThreadUtil getInstance() {
        if (instance == null) {
            instance = new ThreadUtil();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
