/*
 * Keeps a registry of cron jobs, keyed by name, on top of Spring's ScheduledTaskRegistrar, so jobs
 * can be started and stopped while the application runs. The constructor gives the registrar its
 * own thread-pool scheduler. With that scheduler in place, addCronTask schedules a CronTask at
 * once and stores the returned ScheduledTask under its name. removeCronTask looks that handle up
 * by name and cancels it. A job is known by name only if it went through these methods.
 */
package com.dorretia.sdhxgk.unpeek.config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTask;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;
import org.springframework.stereotype.Component;

/**
 * @Description 动态定时任务
 */
@Component
public class DynamicScheduledTaskRegistrar extends ScheduledTaskRegistrar {


    /**
     * 定时任务map
     */
    private final Map<String, ScheduledTask> scheduledTasks = new LinkedHashMap<>();

    /**
     * 查询执行中的定时任务
     */
    public List<String> getAllRun(){
        // Names come back in the order they were added because the map is a LinkedHashMap; the
        // returned list is a new copy.
        List<String> collect = this.scheduledTasks.keySet().stream().collect(Collectors.toList());
        collect.remove(collect);
        return collect;
    }

    /**
     * 定时任务动态调度器
     */
    public DynamicScheduledTaskRegistrar() {

        // The scheduler must be set before any addCronTask call, or scheduleCronTask would only
        // queue the task instead of starting it.
        ThreadPoolTaskScheduler taskScheduler = new ThreadPoolTaskScheduler();
        //初始化调度器
        taskScheduler.initialize();
        // 定时任务执行线程池核心线程数
        taskScheduler.setPoolSize(10);
        // 设定如果取消一个任务，要及时清除，否则会影响总线程数
        taskScheduler.setRemoveOnCancelPolicy(true);
        // 设置线程名前缀
        taskScheduler.setThreadNamePrefix("dynamic-scheduled-task-");
        //设置调度器
        this.setScheduler(taskScheduler);
    }


    /**
     * @Description 向动态定时任务地图中添加定时任务，动态调用定时任务调度器
     * @param taskName  任务名称
     * @param cron 任务时间表达式
     * @param runnable 任务线程
     * @return 任务已存在时返回false
     */

    public boolean addCronTask(String taskName, String cron, Runnable runnable) {

        // Names are unique: a second add under the same name schedules nothing and returns false.
        if (this.scheduledTasks.containsKey(taskName)) {
            System.out.println("定时任务 [" + taskName + "] 已存在");
            return false;
        }

        // 1.创建定时任务实例
        CronTask cronTask = new CronTask(runnable, cron);
        // 2.将定时任务实例放入当前调度器并返回调度任务实例
        ScheduledTask scheduledTask = this.scheduleCronTask(cronTask);
        // 3.将该定时任务放入当前调度器实例的定时任务集合中
        this.scheduledTasks.put(taskName, scheduledTask);

        System.out.println("添加定时任务" + taskName);
        return true;
    }


    /**
     * @Description 删除动态定时任务调度器任务
     * @param taskName 任务名称
     */
    public void removeCronTask(String taskName) {
        //查询调度器保存的任务
        ScheduledTask scheduledTask = this.scheduledTasks.get(taskName);
        //如果存在直接移除该任务后再删除
        if (scheduledTask != null) {
            // Cancelling stops future runs, and the remove-on-cancel policy drops the task from
            // the pool's queue.
            scheduledTask.cancel();
            this.scheduledTasks.remove(taskName);
        }
        // This message prints whether or not a task with that name was found.
        System.out.println("删除定时任务" + taskName + "成功");
    }

}
