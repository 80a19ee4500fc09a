package com.dorretia.sdhxgk.asset.device.life.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 共享线程池
 */
public class ThreadPoolUtils {

    private static final ExecutorService EXECUTOR = new ThreadPoolExecutor(4, 8, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(1000), new ThreadPoolExecutor.CallerRunsPolicy());

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
