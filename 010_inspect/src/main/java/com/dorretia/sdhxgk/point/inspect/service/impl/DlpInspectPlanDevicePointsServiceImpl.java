/*
 * Exposes list queries over plan-device-point link records by passing the filter entity straight
 * to the mapper's queryList. The generic save, batch and id-based operations come from the
 * MyBatis-Plus ServiceImpl base, including the saveBatch used when a route is saved.
 */
package com.dorretia.sdhxgk.point.inspect.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanDevicePoints;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPlanDevicePointsMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPlanDevicePointsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description ：巡检计划设备关联点位Serviceimpl
 */
@Service("dlpInspectPlanDevicePointsService")
public class DlpInspectPlanDevicePointsServiceImpl extends ServiceImpl<DlpInspectPlanDevicePointsMapper, DlpInspectPlanDevicePoints> implements DlpInspectPlanDevicePointsService {

    @Autowired
    private DlpInspectPlanDevicePointsMapper dlpInspectPlanDevicePointsMapper;

    @Override
    public List<DlpInspectPlanDevicePoints> queryList(DlpInspectPlanDevicePoints dlpInspectPlanDevicePoints) {
        // The mapper's queryList decides which of the entity's fields act as filters; this method
        // adds no logic and returns the mapper's list unchanged.
        return dlpInspectPlanDevicePointsMapper.queryList(dlpInspectPlanDevicePoints);
    }

}
