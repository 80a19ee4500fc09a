/*
 * Serves list queries over plan-device-project link records by delegating to the mapper's
 * queryList. Batch inserts such as saveBatch, which the route service calls when it saves a
 * route's devices, are inherited from the MyBatis-Plus ServiceImpl base.
 */
package com.dorretia.sdhxgk.point.inspect.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanDeviceProject;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPlanDeviceProjectMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPlanDeviceProjectService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description ：巡检计划设备关联检查项目Serviceimpl
 */
@Service("dlpInspectPlanDeviceProjectService")
public class DlpInspectPlanDeviceProjectServiceImpl extends ServiceImpl<DlpInspectPlanDeviceProjectMapper, DlpInspectPlanDeviceProject> implements DlpInspectPlanDeviceProjectService {

    @Autowired
    private DlpInspectPlanDeviceProjectMapper dlpInspectPlanDeviceProjectMapper;

    @Override
    public List<DlpInspectPlanDeviceProject> queryList(DlpInspectPlanDeviceProject dlpInspectPlanDeviceProject) {
        // The example entity is the filter, and the mapper's queryList sets which fields it
        // matches on; the result list is returned as is.
        return dlpInspectPlanDeviceProjectMapper.queryList(dlpInspectPlanDeviceProject);
    }
}
