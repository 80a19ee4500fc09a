/*
 * Reads KPI run-state rows by example, on top of BaseMapper CRUD. Unlike most mappers here, it
 * declares no deleteByIds.
 */
package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpKpiRunState;

import java.util.List;

public interface DlpKpiRunStateMapper extends BaseMapper<DlpKpiRunState> {
    /**
     * 通过自定义查询分页
     *
     * @param dlpKpiRunState 查询条件
     * @return 对象列表
     */
    List<DlpKpiRunState> queryAll(DlpKpiRunState dlpKpiRunState);

}
