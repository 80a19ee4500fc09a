/*
 * Keeps global warning timer records and derives each record's cron expression before writing it.
 * saveCron and edit pass the warn-day and warn-count strings to setCron, which divides count by
 * days, and createCron turns that quotient into a daily schedule; the record is then inserted, or
 * updated by id. getAll passes a null wrapper, so every row is returned.
 */
package com.dorretia.sdhxgk.specialDevice.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.specialDevice.domain.DlpDeviceGloableCron;
import com.dorretia.sdhxgk.specialDevice.mapper.DlpDeviceGloableCronMapper;
import com.dorretia.sdhxgk.specialDevice.service.DlpDeviceGloableCronService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 定时器 服务实现类
 * </p>
 *
 */
@Service
public class DlpDeviceGloableCronServiceImpl extends ServiceImpl<DlpDeviceGloableCronMapper, DlpDeviceGloableCron> implements DlpDeviceGloableCronService {
    @Autowired
    DlpDeviceGloableCronMapper dlpDeviceGloableCronMapper;
    @Override
    public List<DlpDeviceGloableCron> getAll() {
        List<DlpDeviceGloableCron> dlpDeviceGloableCrons = dlpDeviceGloableCronMapper.selectList(null);
        return dlpDeviceGloableCrons;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Integer saveCron(DlpDeviceGloableCron dlpDeviceGloableCron) {
        // Both fields must hold integer strings here, since setCron parses them without any check.
        String warnDay = dlpDeviceGloableCron.getWarnDay();
        String taskNum= dlpDeviceGloableCron.getWarnNum();
        dlpDeviceGloableCron.setCron(setCron(warnDay,taskNum));
        int insert = dlpDeviceGloableCronMapper.insert(dlpDeviceGloableCron);
        return insert;
    }

    @Override
    public Integer edit(DlpDeviceGloableCron dlpDeviceGloableCron) {
        /**
         * 修改cron
         */
        if(dlpDeviceGloableCron.getWarnDay() != null && !dlpDeviceGloableCron.getWarnDay().isEmpty()){
            // Reached only when warnDay is non-empty, so an edit without it keeps the stored cron;
            // warnNum must then be present as well.
            String cron = setCron(dlpDeviceGloableCron.getWarnDay(), dlpDeviceGloableCron.getWarnNum());
            dlpDeviceGloableCron.setCron(cron);
        }
        int nums = dlpDeviceGloableCronMapper.updateById(dlpDeviceGloableCron);
        return nums;
    }

    /**
     * 设置最新cron
     * @param warnDay 提前几天预警
     * @param warnNum 预警次数
     * @return 最新cron
     */
    public String setCron(String warnDay,String warnNum){
        int warnDayNums = Integer.parseInt(warnDay);
        // Integer division: warnNum 4 with warnDay 2 gives 2, and warnNum 3 with warnDay 2 gives
        // 1; a warnDay of 0 makes this throw ArithmeticException.
        int count = Integer.parseInt(warnNum)/warnDayNums;

        String cron = createCron(count);
        return cron;
    }

    public String createCron(int count){
        String cron="0 0 12 * * *";
        // A quotient of exactly 1 gives noon every day; every other value, including 0 when
        // warnNum is below warnDay, gives 08:00 and 12:00 every day.
        if(count==1){
            return cron;
        }else {
            cron="0 0 8,12 * * *";
            return cron;
        }
    }



}
