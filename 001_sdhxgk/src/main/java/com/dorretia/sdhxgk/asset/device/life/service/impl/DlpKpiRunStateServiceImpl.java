/*
 * Read-only service for KPI run-state rows that hands the filter entity straight to the mapper's
 * queryAll, on top of the CRUD methods inherited from MyBatis-Plus.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpKpiRunState;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpKpiRunStateMapper;
import com.dorretia.sdhxgk.asset.device.life.service.DlpKpiRunStateService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DlpKpiRunStateServiceImpl extends ServiceImpl<DlpKpiRunStateMapper,DlpKpiRunState> implements DlpKpiRunStateService {

    @Resource
    private DlpKpiRunStateMapper dlpKpiRunStateMapper;


    @Override
    public List<DlpKpiRunState> queryAll(DlpKpiRunState dlpKpiRunState) {
        // The entity is passed through as the query's filter object; this class adds no checks or
        // defaults.
        return dlpKpiRunStateMapper.queryAll(dlpKpiRunState);
    }
}
