/*
 * Keeps the scheduler's cron jobs in line with the task plans stored in the database.
 * getTaskOnCronDtos reads the running and not-running plans and unregisters jobs for plans that no
 * longer run. printC then registers one job per running plan, keyed by its orders value. When a
 * job fires, it reloads its plan, files and spare entries, packs them into a SaveDto and inserts
 * it through DlpTaskProMainService while holding a permit of Constants.semaphore.
 */
package com.dorretia.sdhxgk.unpeek.task;

import com.dorretia.sdhxgk.unpeek.config.DynamicScheduledTaskRegistrar;
import com.dorretia.sdhxgk.unpeek.config.RedisConfig;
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

import java.util.ArrayList;
import java.util.List;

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

    @Transactional(rollbackFor = RuntimeException.class)
    public void printC() {
        // Besides returning the running plans, this call removes jobs for stale plans.
        List<TaskOnCronDto> dlpTaskProList = getTaskOnCronDtos();
        log.info(dlpTaskProList + "这里拿取到具体信息了");
        dlpTaskProList.forEach(k -> {
            String orders = k.getOrders();
            // The job keeps only the plan's id and orders, so every firing re-reads the database
            // state at that moment.
            registrar.addCronTask(orders, k.getCron(), () -> {
                SaveDto saveDto = new SaveDto();
                // Writes 1 under this fixed key through setCacheNoTime on every firing, before the
                // semaphore is taken.
                redisConfig.setCacheNoTime("pro:redis:lock:", 1);
                DlpTaskPro dlpTaskPro = dlpTaskProMapper.selectById(k.getId());
                List<DlpFileAdd> fileAddList = dlpFileAndStausCenterMapper.getfile(dlpTaskPro.getOrders());
                List<DlpTaskExpAndBak> allOrder = dlpTaskExpAndBakMapper.getAllOrder(orders);
                List<DlpSpareLedger> bakList = converBakDto(allOrder);
                saveDto.setBakList(bakList).setTaskPro(dlpTaskPro).setFileAdds(fileAddList);
                try {
                    // The permit is taken only after all reads, so the insert alone is serialised
                    // among jobs that share the semaphore; if the wait is interrupted, the job
                    // returns without inserting.
                    Constants.semaphore.acquire();
                } catch (InterruptedException e) {
                    log.info("这个地方存在线程抢占数据 需要暂时介入");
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

    /**
     * bak转换而来
     * @param allOrder
     * @return
     */
    public List<DlpSpareLedger> converBakDto(List<DlpTaskExpAndBak> allOrder) {
        // Maps entries one to one, so an empty list gives an empty list. The id comes from getIdb,
        // and the later setCode call leaves each entry's own code.
        List<DlpSpareLedger> bakList = new ArrayList<>();
        allOrder.forEach(k1 -> {
            DlpSpareLedger dlpSpareLedger = new DlpSpareLedger();
            dlpSpareLedger.setName(k1.getName()).setNums(k1.getNums()).
                    setCode(null).setId(k1.getIdb()).setTypeName(k1.getTypeName()).setTypeCode(k1.getTypeCode()).
                    setCode(k1.getCode()).setSpecification(k1.getSpecification()).setTypeName(k1.getTypeName());
            bakList.add(dlpSpareLedger);
        });
        return bakList;
    }

    public List<TaskOnCronDto> getTaskOnCronDtos() {
        List<TaskOnCronDto> dlpTaskProList = dlpTaskProMapper.getALlRun();

        List<TaskOnCronDto> allNotRun = dlpTaskProMapper.getAllNotRun();
        // The registered job names are read here only for console output.
        List<String> allRun = registrar.getAllRun();
        System.out.println(allRun);
        // Plans equal to a running one, by TaskOnCronDto equality, are taken out first, so a plan
        // found in both lists keeps its job.
        allNotRun.removeAll(dlpTaskProList);
        allNotRun.forEach(k -> {
            registrar.removeCronTask(k.getOrders());
        });
        return dlpTaskProList;
    }

}
