package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiState;

import java.util.List;

/**
 * kpi指标关联运行过程状态数据（bus_kpi_state） Mapper 接口
 *
 */
public interface BusKpiStateMapper extends BaseMapper<DlpBusKpiState> {

    /**
     * 通过自定义查询分页
     *
     * @param dlpBusKpiState 查询条件
     * @return 对象列表
     */
    List<DlpBusKpiState> queryAll(DlpBusKpiState dlpBusKpiState);

    /**
     * 通过主键id删除
     *
     * @param dlpBusKpiState 主键
     * @return 影响行数
     */
    boolean deleteByIds(DlpBusKpiState dlpBusKpiState);
}
