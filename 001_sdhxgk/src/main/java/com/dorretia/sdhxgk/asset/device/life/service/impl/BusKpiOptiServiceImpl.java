/*
 * Service for optimisation KPI rows. queryAll and deleteByIds pass the entity straight to the
 * mapper, and updateOptiValById forwards the whole list to one batch mapper call and returns the
 * mapper's boolean unchanged.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiOpti;
import com.dorretia.sdhxgk.asset.device.life.mapper.BusKpiOptiMapper;
import com.dorretia.sdhxgk.asset.device.life.service.BusKpiOptiService;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 数据表(DlpBusKpiOpti)表服务实现类
 *
 */
@Service
public class BusKpiOptiServiceImpl extends ServiceImpl<BusKpiOptiMapper, DlpBusKpiOpti> implements BusKpiOptiService {
    private static final Logger log = LoggerFactory.getLogger(BusKpiOptiServiceImpl.class);

    @Resource
    BusKpiOptiMapper busKpiOptiMapper;

    @Override
    public List<DlpBusKpiOpti> queryAll(DlpBusKpiOpti DlpBusKpiOpti) {
        return busKpiOptiMapper.queryAll(DlpBusKpiOpti);
    }

    @Override
    public boolean deleteByIds(DlpBusKpiOpti DlpBusKpiOpti) {
        return busKpiOptiMapper.deleteByIds(DlpBusKpiOpti);
    }

    @Override
    public boolean updateOptiValById(List<DlpBusKpiOpti> dlpBusKpiOptis) {

        // The list goes to the mapper in a single call, not row by row; nothing here checks for a
        // null or empty list first.
        return busKpiOptiMapper.updateOptiValBatchByIds(dlpBusKpiOptis);
    }
}
