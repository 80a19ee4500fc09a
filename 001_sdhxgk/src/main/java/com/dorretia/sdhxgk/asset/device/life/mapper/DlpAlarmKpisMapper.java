/*
 * Reads KPI alarm rows by example, and looks up KPI details and warning types for a single id.
 */
package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmKpis;
import com.dorretia.sdhxgk.asset.device.life.dto.KpiInfoDto;
import com.dorretia.sdhxgk.asset.device.life.dto.warn.Maps;

import java.util.List;

/**
 * kpi指标预警（dlp_alarm_kpi） Mapper 接口
 *
 */
public interface DlpAlarmKpisMapper extends BaseMapper<DlpAlarmKpis> {

    /**
     * 通过自定义查询分页
     *
     * @param dlpAlarmKpis 查询条件
     * @return 对象列表
     */
    List<DlpAlarmKpis> queryAll(DlpAlarmKpis dlpAlarmKpis);


    List<DlpAlarmKpis> queryInfo(DlpAlarmKpis dlpAlarmKpis);



    /**
     * Both lookups take one id. They return KPI detail DTOs and Maps rows respectively.
     */
    List<KpiInfoDto> getKpiInfo(String id);
    List<Maps> getWarnType(String id);
}
