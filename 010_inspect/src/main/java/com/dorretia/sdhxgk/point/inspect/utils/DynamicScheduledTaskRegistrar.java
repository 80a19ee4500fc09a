/*
 * Schedules and cancels cron jobs by name while the application runs. The class extends
 * ScheduledTaskRegistrar with its own ten-thread scheduler and keeps a map from task name to the
 * ScheduledTask handle, which addCronTask fills and removeCronTask uses to cancel and forget
 * entries.
 */
package com.dorretia.sdhxgk.point.inspect.utils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTask;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;
import org.springframework.stereotype.Component;

@Component
public class DynamicScheduledTaskRegistrar extends ScheduledTaskRegistrar {
    // 任务名称 -> 已调度的任务
    private final Map<String, ScheduledTask> scheduledTasks = new LinkedHashMap<>();

    public DynamicScheduledTaskRegistrar() {
        // With the remove-on-cancel policy, a cancelled job leaves the scheduler's queue at once
        // instead of waiting there until its next run time.
        ThreadPoolTaskScheduler taskScheduler = new ThreadPoolTaskScheduler();
        // 初始化
        taskScheduler.initialize();
        // 设置线程池大小
        taskScheduler.setPoolSize(10);
        // 在取消时移除任务
        taskScheduler.setRemoveOnCancelPolicy(true);
        // 线程名称前缀
        taskScheduler.setThreadNamePrefix("dynamic-scheduled-task-");
        // 设置scheduler
        this.setScheduler(taskScheduler);
    }

    public boolean addCronTask(String taskName, String cron, Runnable runnable) {
        // A name already in the map is rejected with false and nothing is scheduled; a name must
        // be removed before it can be added again.
        if (scheduledTasks.containsKey(taskName)) {
            System.out.println("定时任务 [" + taskName + "] 已存在");
            return false;
        }

        // The cron expression is parsed here; an invalid one throws, so nothing reaches the map.
        CronTask cronTask = new CronTask(runnable, cron);
        ScheduledTask scheduledTask = this.scheduleCronTask(cronTask);
        // The returned handle is kept so that removeCronTask can cancel this job later.
        scheduledTasks.put(taskName, scheduledTask);
        System.out.println("添加定时任务" + taskName);
        return true;
    }

    public void removeCronTask(String taskName) {
        // Accepts several comma-separated names; names not present in the map are skipped without
        // error.
        String[] split = taskName.split(",");
        ScheduledTask scheduledTask = null;
        for (String s : split) {
            scheduledTask = scheduledTasks.get(s);
            if (scheduledTask != null) {
                scheduledTask.cancel();
                scheduledTasks.remove(s);
                System.out.println("删除定时任务" + s + "成功");
            }
        }
        // The map keeps insertion order, so the printout lists the remaining tasks in the order
        // they were added.
        System.out.println("当前已有的定时任务为: " + scheduledTasks);
    }
}
