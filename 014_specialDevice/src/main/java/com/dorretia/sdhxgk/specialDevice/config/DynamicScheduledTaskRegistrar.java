/*
 * Schedules two fixed cron jobs when it is constructed, and keeps a map from name to task so jobs
 * can be added or cancelled by name at runtime. The constructor builds its own ten-thread
 * scheduler and registers two jobs: a twice-daily one that calls cronService.addRedis and a
 * midnight one that calls taskDemo.runDevice. Each job logs its elapsed milliseconds, and the
 * constructor then installs the scheduler. The jobs read the autowired fields only when they fire,
 * and by then field injection has finished.
 */
package com.dorretia.sdhxgk.specialDevice.config;

import com.dorretia.sdhxgk.specialDevice.task.CronService;
import com.dorretia.sdhxgk.specialDevice.task.TaskDemo;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTask;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;
import org.springframework.stereotype.Component;

@Component
@Configuration
public class DynamicScheduledTaskRegistrar extends ScheduledTaskRegistrar {


    private static final Logger log = LoggerFactory.getLogger(DynamicScheduledTaskRegistrar.class);

    @Autowired
    CronService cronService;

    @Autowired
    ThreadPoolTaskExecutor threadPoolTaskExecutor;

    @Autowired
    TaskDemo taskDemo;

    /**
     * Keyed by task name and kept in insertion order; it is the only record used to spot duplicate
     * names and to find a task to cancel.
     */
    final private Map<String,ScheduledTask> scheduledTasks = new LinkedHashMap<>();


    public DynamicScheduledTaskRegistrar(){
        ThreadPoolTaskScheduler taskScheduler =new ThreadPoolTaskScheduler();
        taskScheduler.initialize();
        taskScheduler.setPoolSize(10);
        taskScheduler.setRemoveOnCancelPolicy(true);
        taskScheduler.setThreadNamePrefix("dynamic-scheduled-task-");
        // A six-field cron with second 0, minute 0 and hours 8 and 12, so it fires at 08:00 and
        // 12:00 every day.
        addCronTask("startOneMin", "0 0 8,12 * * * ", new Runnable() {
            @Override
            public void run() {
                // 要时间统计
                long l = System.currentTimeMillis();
                log.info("startOneMin开始运行");
                cronService.addRedis();
                log.info("startOneMin结束运行,time变化{}",System.currentTimeMillis()-l);

            }
        });
        // 每日定时监听设备表变动
        addCronTask("everyListen", "0 0 0 1/1 * ?", new Runnable() {
            @Override
            public void run() {
                long l = System.currentTimeMillis();
                log.info("everyListen 每日监听 设备表变动");
                taskDemo.runDevice();
                log.info("everyListen 每日监听 设备表变动,time变化{}",System.currentTimeMillis()-l);
            }
        });
        // Tasks added before this call have no scheduler yet, so ScheduledTaskRegistrar keeps them
        // pending and schedules them when Spring calls afterPropertiesSet on this bean.
        setScheduler(taskScheduler);
    }

    //添加任务
    public boolean addCronTask(String taskName, String cron, Runnable  task) {

        // 判断是否已经存在当前定时任务
        if (scheduledTasks.containsKey(taskName)) {
            System.out.println("定时任务 [" + taskName + "] 已存在");
            return false;
        }
        //注册任务
        CronTask cronTask = new CronTask(task, cron);
        ScheduledTask scheduledTask = scheduleCronTask(cronTask);
        scheduledTasks.put(taskName, scheduledTask);

        System.out.println("添加定时任务"+taskName);
        return true;
    }

    //删除任务
    public void removeCronTask(String taskName) {
        ScheduledTask scheduledTask = scheduledTasks.get(taskName);
        if (scheduledTask != null) {
            scheduledTask.cancel();
            scheduledTasks.remove(taskName);
        }
        System.out.println("删除定时任务"+taskName+"成功");
    }

}
