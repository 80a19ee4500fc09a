/*
 * Service contract for KPI alarm records; both queries take the DlpAlarmKpiRecords entity as a
 * filter and return DlpAlarmKpiRecordsVo view objects rather than raw rows.
 */
package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmKpiRecords;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpAlarmKpiRecordsVo;

import java.util.List;

/**
 * KPI告警记录信息;(DlpAlarmKpiRecords)表服务接口
 */
public interface DlpAlarmKpiRecordsService extends IService<DlpAlarmKpiRecords> {

    List<DlpAlarmKpiRecordsVo> queryAll(DlpAlarmKpiRecords dlpAlarmKpiRecords);
    List<DlpAlarmKpiRecordsVo> queryInfo(DlpAlarmKpiRecords dlpAlarmKpiRecords);
}
