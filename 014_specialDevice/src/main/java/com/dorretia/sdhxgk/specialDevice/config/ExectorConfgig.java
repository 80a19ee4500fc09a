/*
 * Builds the application's ThreadPoolTaskExecutor bean from the async.thread.* properties: core
 * size, maximum size, queue capacity, thread name prefix and idle keep-alive seconds.
 */
package com.dorretia.sdhxgk.specialDevice.config;

import java.util.concurrent.ThreadPoolExecutor;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

@Configuration
public class ExectorConfgig {
    @Value("${async.thread.max}")
    private Integer max;

    @Value("${async.thread.core_pool}")
    private Integer core;

    @Value("${async.thread.queue}")
    private Integer queue;

    @Value("${async.thread.prefix}")
    private String prefix;

    @Value("${async.thread.live}")
    private Integer live;


    /**
     * Tasks beyond the core threads wait in the queue first; extra threads up to max start only
     * once the queue is full, and a task arriving after that is rejected by AbortPolicy with
     * RejectedExecutionException.
     */
    @Bean
    public ThreadPoolTaskExecutor setThreadPoolExecutor() {
        ThreadPoolTaskExecutor threadPoolTaskExecutor = new ThreadPoolTaskExecutor();
        //核心线程数
        threadPoolTaskExecutor.setCorePoolSize(core);
        //最大线程数
        threadPoolTaskExecutor.setMaxPoolSize(max);
        //缓冲队列容量
        threadPoolTaskExecutor.setQueueCapacity(queue);
        //线程前缀
        threadPoolTaskExecutor.setThreadNamePrefix(prefix);
        //线程空闲后最大存活时间
        threadPoolTaskExecutor.setKeepAliveSeconds(live);
        //线程拒绝策略 -- 直接抛出异常，不执行也该方法
        threadPoolTaskExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.AbortPolicy());
        //数据初始化
        threadPoolTaskExecutor.initialize();
        // Returned already initialized, so it accepts tasks as soon as it is injected.
        return threadPoolTaskExecutor;
    }

}
