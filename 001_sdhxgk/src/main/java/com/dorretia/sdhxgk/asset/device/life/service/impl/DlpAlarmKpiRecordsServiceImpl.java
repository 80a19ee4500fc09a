/*
 * Read-only service for alarm KPI records. queryAll and queryInfo both hand the given entity to
 * the inherited baseMapper and return its view-object list, so no mapper field is injected here.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmKpiRecords;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpAlarmKpiRecordsMapper;
import com.dorretia.sdhxgk.asset.device.life.service.DlpAlarmKpiRecordsService;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpAlarmKpiRecordsVo;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 数据表(DlpAlarmKpiRecords)表服务实现类
 *
 */
@Service
public class DlpAlarmKpiRecordsServiceImpl extends ServiceImpl<DlpAlarmKpiRecordsMapper, DlpAlarmKpiRecords> implements DlpAlarmKpiRecordsService {

    @Override
    public List<DlpAlarmKpiRecordsVo> queryAll(DlpAlarmKpiRecords dlpAlarmKpiRecords) {

        List<DlpAlarmKpiRecordsVo> dlpAlarmKpiRecordsList = baseMapper.queryAll(dlpAlarmKpiRecords);

        return dlpAlarmKpiRecordsList;
    }

    @Override
    public List<DlpAlarmKpiRecordsVo> queryInfo(DlpAlarmKpiRecords dlpAlarmKpiRecords) {
        // Uses the same filter object as queryAll but a different mapper query; the result is the
        // same view-object list type.
        List<DlpAlarmKpiRecordsVo> dlpAlarmKpiRecordsList = baseMapper.queryInfo(dlpAlarmKpiRecords);
        return dlpAlarmKpiRecordsList;
    }



}
