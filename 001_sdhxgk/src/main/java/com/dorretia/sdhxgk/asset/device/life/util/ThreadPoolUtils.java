package com.dorretia.sdhxgk.asset.device.life.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池: a new pool per call; idle threads end after 60 s, so a pool its caller does not shut down is let go.
 */
public class ThreadPoolUtils {

    public static ExecutorService getExecutor() {
        // With 4 busy threads, tasks queue up to 1000, then threads grow to 8; a 1009th pending
        // task runs on the caller.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 8, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(1000), new ThreadPoolExecutor.CallerRunsPolicy());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
