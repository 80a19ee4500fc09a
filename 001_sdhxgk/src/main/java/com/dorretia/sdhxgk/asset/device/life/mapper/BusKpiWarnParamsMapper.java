package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiWarnParams;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * KPI指标预警参数（bus_kpi_warn_params） Mapper 接口
 *
 */
public interface BusKpiWarnParamsMapper extends BaseMapper<DlpBusKpiWarnParams> {

    /**
     * 通过自定义查询分页
     *
     * @param dlpBusKpiWarnParams 查询条件
     * @return 对象列表
     */
    List<DlpBusKpiWarnParams> queryAll(DlpBusKpiWarnParams dlpBusKpiWarnParams);

    /**
     * 通过主键id删除
     *
     * @param dlpBusKpiWarnParams 主键
     * @return 影响行数
     */
    boolean deleteByIds(DlpBusKpiWarnParams dlpBusKpiWarnParams);

    /**
     * Updates one row by id; alarmVal is a boxed Double and may be passed as null.
     */
    boolean updateAlarmValById(@Param("alarmVal") Double alarmVal,@Param("id") String id);
}
