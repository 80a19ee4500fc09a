/*
 * Service for device KPI rows; queryAll and deleteByIds pass the entity straight to the mapper and
 * return its result unchanged.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpi;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpBusKpiMapper;
import com.dorretia.sdhxgk.asset.device.life.service.BusKpiService;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 数据表 设备绩效服务实现类
 *
 */
@Service
public class BusKpiServiceImpl extends ServiceImpl<DlpBusKpiMapper, DlpBusKpi> implements BusKpiService {
    private static final Logger log = LoggerFactory.getLogger(BusKpiServiceImpl.class);

    /**
     * Resolved by the bean name DlpDeviceBusKpiMapper rather than by field name, so context
     * startup fails if no bean is registered under that name.
     */
    @Resource(name = "DlpDeviceBusKpiMapper")
    DlpBusKpiMapper busKpiMapper;

    @Override
    public List<DlpBusKpi> queryAll(DlpBusKpi dlpBusKpi) {
        return busKpiMapper.queryAll(dlpBusKpi);
    }

    @Override
    public boolean deleteByIds(DlpBusKpi dlpBusKpi) {
        return busKpiMapper.deleteByIds(dlpBusKpi);
    }
}
