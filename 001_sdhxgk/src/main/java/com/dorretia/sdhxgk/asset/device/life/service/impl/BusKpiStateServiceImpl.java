/*
 * Service for device state KPI rows. queryAll and deleteByIds pass the given entity, used as the
 * filter, straight to the injected mapper and return its result unchanged, while the generic CRUD
 * methods come from ServiceImpl.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiState;
import com.dorretia.sdhxgk.asset.device.life.mapper.BusKpiStateMapper;
import com.dorretia.sdhxgk.asset.device.life.service.BusKpiStateService;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 数据表 设备状态服务实现类
 *
 */
@Service
public class BusKpiStateServiceImpl  extends ServiceImpl<BusKpiStateMapper, DlpBusKpiState> implements BusKpiStateService {
    private static final Logger log = LoggerFactory.getLogger(BusKpiStateServiceImpl.class);

    /**
     * Injected field used by both methods below, alongside the inherited baseMapper of the same
     * type.
     */
    @Resource
    BusKpiStateMapper busKpiStateMapper;

    @Override
    public List<DlpBusKpiState> queryAll(DlpBusKpiState DlpBusKpiState) {
        return busKpiStateMapper.queryAll(DlpBusKpiState);
    }

    @Override
    public boolean deleteByIds(DlpBusKpiState DlpBusKpiState) {
        return busKpiStateMapper.deleteByIds(DlpBusKpiState);
    }
}
