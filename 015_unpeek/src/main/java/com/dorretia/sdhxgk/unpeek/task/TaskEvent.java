/*
 * Runs once when the application is ready. Unless the time.flag property is "app", it registers a
 * job named "startOneMin" on the time.cron schedule that calls CronService.printC to resync the
 * plan jobs. It then does a first sync itself: getTaskOnCronDtos removes stale jobs, and each
 * running plan gets a job keyed by its orders that builds a SaveDto and inserts it under
 * Constants.semaphore. Unlike printC, this pass is not transactional and its jobs do not write the
 * Redis key.
 */
package com.dorretia.sdhxgk.unpeek.task;

import com.dorretia.sdhxgk.unpeek.config.DynamicScheduledTaskRegistrar;
import com.dorretia.sdhxgk.unpeek.constants.Constants;
import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpAndBak;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskPro;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.DlpSpareLedger;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.SaveDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.timeTask.TaskOnCronDto;
import com.dorretia.sdhxgk.unpeek.mapper.DlpFileAndStausCenterMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskExpAndBakMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskProMapper;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskProMainService;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskProService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

/**
 * 事件类型 在容器加载组件完毕后  同步加载数据库当中的计划任务及其cron 放置到内存当中
 */
@Component
public class TaskEvent implements ApplicationListener<ApplicationReadyEvent> {

    private static final Logger log = LoggerFactory.getLogger(TaskEvent.class);

    @Autowired
    CronService cronService;

    /**
     * Mode switch: the value "app" skips the periodic resync job, and any other value enables it.
     */
    @Value("${time.flag}")
    private String flag;

    /**
     * Cron expression for the periodic resync job; it is used only when flag is not "app".
     */
    @Value("${time.cron}")
    private String cron;
    @Autowired
    DlpTaskProMapper dlpTaskProMapper;

    @Autowired
    DlpTaskProService dlpTaskProService;

    @Autowired
    DynamicScheduledTaskRegistrar registrar;

    @Autowired
    DlpTaskProMainService dlpTaskProMainService;

    @Autowired
    DlpTaskExpAndBakMapper dlpTaskExpAndBakMapper;

    @Autowired
    DlpFileAndStausCenterMapper dlpFileAndStausCenterMapper;

    @Override
    public void onApplicationEvent(ApplicationReadyEvent evt) {

        switch (flag) {
            case "app":
                break;
            default:
                System.out.println(flag);
                // Each run of printC repeats the sync done below against the current database
                // state.
                registrar.addCronTask("startOneMin", cron, () -> cronService.printC());
        }
        List<TaskOnCronDto> dlpTaskProList = cronService.getTaskOnCronDtos();
        log.info(dlpTaskProList + "这里拿取到具体信息了");
        dlpTaskProList.forEach(k -> {
            String orders = k.getOrders();
            registrar.addCronTask(orders, k.getCron(), () -> {
                SaveDto saveDto = new SaveDto();
                // The plan row is re-read on each firing, so the job uses the plan as it stands at
                // that time.
                DlpTaskPro dlpTaskPro = dlpTaskProMapper.selectById(k.getId());
                List<DlpFileAdd> fileAddList = dlpFileAndStausCenterMapper.getfile(dlpTaskPro.getOrders());
                List<DlpTaskExpAndBak> allOrder = dlpTaskExpAndBakMapper.getAllOrder(orders);
                List<DlpSpareLedger> bakList = cronService.converBakDto(allOrder);
                saveDto.setBakList(bakList).setTaskPro(dlpTaskPro).setFileAdds(fileAddList);
                try {
                    // Only the insert holds the permit, which serialises it with the jobs that
                    // CronService registers.
                    Constants.semaphore.acquire();
                } catch (InterruptedException e) {
                    log.info("这个地方存在线程抢占数据 需要暂时介入");
                    // Restores the interrupt flag; no permit was taken, so none is released.
                    Thread.currentThread().interrupt();
                    return;
                }
                try {
                    dlpTaskProMainService.insert(saveDto);
                } finally {
                    Constants.semaphore.release();
                }
            });
        });

    }
}
