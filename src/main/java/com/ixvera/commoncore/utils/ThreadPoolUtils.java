/*
 * Holds one cached thread pool behind a lazily created singleton, so each Runnable passed to
 * execute runs on a background thread, reused when one is idle.
 */
package com.ixvera.commoncore.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池: one shared pool for background work.
 */
public class ThreadPoolUtils {

    private static ThreadPoolUtils instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPoolUtils() {
    }

    /**
     * Synchronized, so concurrent first calls create only one instance and one pool.
     */
    public static synchronized ThreadPoolUtils newInstance() {
        if (instance == null) {
            instance = new ThreadPoolUtils();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
