/*
 * printC brings the dynamic cron registrar into line with the task table. Tasks returned by
 * getAllNotRun and not by getALlRun are unregistered by their orders value, and each running task
 * is registered under its orders with its cron. When a job fires, it reloads its task row,
 * collects the task's files and spare-part rows into a SaveDto, and calls insert. The
 * single-permit semaphore is shared by all jobs created here, so their insert calls run one at a
 * time.
 */
package com.dorretia.sdhxgk.unpeeks.task;

import com.dorretia.sdhxgk.unpeeks.config.DynamicScheduledTaskRegistrar;
import com.dorretia.sdhxgk.unpeeks.config.RedisConfig;
import com.dorretia.sdhxgk.unpeeks.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskExpAndBaks;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskPros;
import com.dorretia.sdhxgk.unpeeks.domain.dto.expdto.DlpSpareLedger;
import com.dorretia.sdhxgk.unpeeks.domain.dto.taskProMain.SaveDto;
import com.dorretia.sdhxgk.unpeeks.domain.dto.timeTask.TaskOnCronDto;
import com.dorretia.sdhxgk.unpeeks.mapper.DlpFileAndStausCenterMapper;
import com.dorretia.sdhxgk.unpeeks.mapper.DlpTaskExpAndBakMapper;
import com.dorretia.sdhxgk.unpeeks.mapper.DlpTaskProMapper;
import com.dorretia.sdhxgk.unpeeks.service.DlpTaskProMainService;
import com.dorretia.sdhxgk.unpeeks.service.DlpTaskProService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CronService {


    private static final Logger log = LoggerFactory.getLogger(CronService.class);

    @Autowired
    RedisConfig redisConfig;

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

    //设置1个并发
    private final Semaphore semaphore = new Semaphore(1);

    /**
     * The prefix is written as-is with no orders appended, so every job run sets the same Redis
     * key to 1.
     */
    private final static String REDIS_LOCK_ORDERS = "JX:pro:redis:lock:";

    @Transactional(rollbackFor = RuntimeException.class)
    public void printC() {
        List<TaskOnCronDto> dlpTaskProList = dlpTaskProMapper.getALlRun();
        List<TaskOnCronDto> allNotRun = dlpTaskProMapper.getAllNotRun();
        List<String> allRun = registrar.getAllRun();
        System.out.println(allRun);
        log.info("这里拿取到具体信息了");
        // removeAll relies on TaskOnCronDto equality, so a task found in both lists stays
        // registered.
        allNotRun.removeAll(dlpTaskProList);
        allNotRun.forEach(k -> {
                    String orders = k.getOrders();
                    registrar.removeCronTask(orders);
                }
        );
        dlpTaskProList.forEach(
                k -> {
                    //这个就是定时时间
                    String cron = k.getCron();
                    String orders = k.getOrders();
                    // The job captures k and orders, but reloads the row by id each time it fires,
                    // so it uses the column values current at run time rather than those seen
                    // during registration.
                    registrar.addCronTask(orders, cron, () -> {
                        redisConfig.setCacheNoTime(REDIS_LOCK_ORDERS, 1);
                        DlpTaskPros dlpTaskPros = (DlpTaskPros) dlpTaskProMapper.selectById(k.getId());
                        SaveDto saveDto = new SaveDto();
                        saveDto.setTaskPro(dlpTaskPros);
                        List<DlpFileAdd> fileAddList = dlpFileAndStausCenterMapper.getfile(dlpTaskPros.getOrders());
                        saveDto.setFileAdds(fileAddList);
                        List<DlpTaskExpAndBaks> allOrder = dlpTaskExpAndBakMapper.getAllOrder(orders);
                        List<DlpSpareLedger> bakList = new ArrayList<>();
                        // Each exp/bak row becomes one DlpSpareLedger, taking its id from getIdb.
                        // The setCode(null) is overwritten later in the chain by
                        // setCode(k1.getCode()).
                        allOrder.forEach(k1 -> {
                            DlpSpareLedger dlpSpareLedger = new DlpSpareLedger();
                            dlpSpareLedger.setName(k1.getName())
                                    .setNums(k1.getNums())
                                    .setCode(null)
                                    .setId(k1.getIdb())
                                    .setTypeName(k1.getTypeName())
                                    .setTypeCode(k1.getTypeCode())
                                    .setCode(k1.getCode())
                                    .setSpecification(k1.getSpecification())
                                    .setTypeName(k1.getTypeName());
                            bakList.add(dlpSpareLedger);
                        });
                        saveDto.setBakList(bakList);
                        // The permit is taken only after the DTO is built, so only the insert is
                        // serialized. If interrupted, the interrupt flag is restored and this run
                        // exits without inserting.
                        try {
                            semaphore.acquire();
                        } catch (InterruptedException e) {
                            System.err.println("这个地方存在多个线程");
                            //恢复线程的中断标志
                            Thread.currentThread().interrupt();
                            return;
                        }
                        try {
                            dlpTaskProMainService.insert(saveDto);
                        } finally {
                            semaphore.release();
                        }
                    });
                }
        );
        log.info("测试定时任务1" + LocalDateTime.now());
    }

}
