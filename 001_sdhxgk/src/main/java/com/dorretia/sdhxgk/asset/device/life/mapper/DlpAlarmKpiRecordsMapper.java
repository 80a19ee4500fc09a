/*
 * Queries KPI alarm records filtered by a DlpAlarmKpiRecords example, returning either entity rows
 * or view objects.
 */
package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmKpiRecords;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpAlarmKpiRecordsVo;

import java.util.List;

/**
 * kpi指标预警（dlp_alarm_kpi_records） Mapper 接口
 *
 */
public interface DlpAlarmKpiRecordsMapper extends BaseMapper<DlpAlarmKpiRecords> {

    /**
     * Returns entity rows. queryAll, given the same filter, returns DlpAlarmKpiRecordsVo rows
     * instead.
     */
    List<DlpAlarmKpiRecords> queryAlarmList(DlpAlarmKpiRecords dlpAlarmKpiRecords);


    List<DlpAlarmKpiRecordsVo> queryAll(DlpAlarmKpiRecords dlpAlarmKpiRecords);

    /**
     * 查询kpi详情表
     * @param dlpAlarmKpiRecords
     * @return
     */
    List<DlpAlarmKpiRecordsVo> queryInfo(DlpAlarmKpiRecords dlpAlarmKpiRecords);



}
