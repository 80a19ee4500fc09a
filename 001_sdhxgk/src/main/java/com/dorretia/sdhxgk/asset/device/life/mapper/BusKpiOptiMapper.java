package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiOpti;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * KPI 优化调整值表（bus_kpi_opti） Mapper 接口
 *
 */
public interface BusKpiOptiMapper extends BaseMapper<DlpBusKpiOpti> {

    /**
     * 通过自定义查询分页
     *
     * @param dlpBusKpiOpti 查询条件
     * @return 对象列表
     */
    List<DlpBusKpiOpti> queryAll(DlpBusKpiOpti dlpBusKpiOpti);

    /**
     * 通过主键id删除
     *
     * @param dlpBusKpiOpti 主键
     * @return 影响行数
     */
    boolean deleteByIds(DlpBusKpiOpti dlpBusKpiOpti);

    /**
     * 更新调整值
     * @param list
     * @return
     */
    boolean updateOptiValBatchByIds(@Param("list") List<DlpBusKpiOpti> list);
}
