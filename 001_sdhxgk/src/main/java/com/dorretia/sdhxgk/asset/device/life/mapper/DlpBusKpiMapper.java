package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpi;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * The bean name is set explicitly, so injection by name must use "DlpDeviceBusKpiMapper".
 */
@Repository("DlpDeviceBusKpiMapper")
public interface DlpBusKpiMapper extends BaseMapper<DlpBusKpi> {


    /**
     * 通过自定义查询分页
     *
     * @param dlpBusKpi 查询条件
     * @return 对象列表
     */
    List<DlpBusKpi> queryAll(DlpBusKpi dlpBusKpi);

    /**
     * 通过主键id删除
     *
     * @param dlpBusKpi 主键
     * @return 影响行数
     */
    boolean deleteByIds(DlpBusKpi dlpBusKpi);
}
