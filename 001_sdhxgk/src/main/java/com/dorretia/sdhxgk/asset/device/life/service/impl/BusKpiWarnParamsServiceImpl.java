/*
 * Service for device warning parameters. Besides delegating queries and deletes to the mapper, it
 * splits a list by whether each entry has an id. Entries with an id get their alarm value updated
 * in place, and the rest are inserted together through the inherited saveBatch.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiWarnParams;
import com.dorretia.sdhxgk.asset.device.life.mapper.BusKpiWarnParamsMapper;
import com.dorretia.sdhxgk.asset.device.life.service.BusKpiWarnParamsService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 数据表 设备预警参数服务实现类
 *
 */
@Service
public class BusKpiWarnParamsServiceImpl  extends ServiceImpl<BusKpiWarnParamsMapper, DlpBusKpiWarnParams> implements BusKpiWarnParamsService {
    private static final Logger log = LoggerFactory.getLogger(BusKpiWarnParamsServiceImpl.class);

    @Resource
    BusKpiWarnParamsMapper busKpiWarnParamsMapper;

    @Override
    public List<DlpBusKpiWarnParams> queryAll(DlpBusKpiWarnParams dlpBusKpiWarnParams) {
        return busKpiWarnParamsMapper.queryAll(dlpBusKpiWarnParams);
    }

    @Override
    public boolean deleteByIds(DlpBusKpiWarnParams dlpBusKpiWarnParams) {
        return busKpiWarnParamsMapper.deleteByIds(dlpBusKpiWarnParams);
    }

    @Override
    public boolean saveOrUpdateBatchList(List<DlpBusKpiWarnParams> dlpBusKpiWarnParams) {
        // 分成两部分，
        /*
            有id 走update
            没id走 save
         */
        List<DlpBusKpiWarnParams> saveList = new ArrayList<>();
        for (DlpBusKpiWarnParams value : dlpBusKpiWarnParams) {
            // A null or empty id means a new row; any other id updates only the alarm value of the
            // existing row. For ids 'a', null and '' this gives one update and two inserts. A null
            // element throws NullPointerException here.
            if (value.getId()!=null && !value.getId().isEmpty()){
                //走update
                busKpiWarnParamsMapper.updateAlarmValById(value.getAlarmVal(),value.getId());
            }else {
                saveList.add(value);
            }
        }

        // Runs after all per-row updates. The result of saveBatch is not checked, so the method
        // returns true whenever no exception is thrown.
        saveBatch(saveList);
        return true;
    }
}
