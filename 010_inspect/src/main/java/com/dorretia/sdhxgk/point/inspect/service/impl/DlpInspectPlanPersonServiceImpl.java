/*
 * Lists plan-person link records by handing the filter entity to the mapper's queryList; the other
 * CRUD operations come from the MyBatis-Plus ServiceImpl base it extends.
 */
package com.dorretia.sdhxgk.point.inspect.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanPerson;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPlanPersonMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPlanPersonService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description ：巡检计划人员关联Serviceimpl
 */
@Service("dlpInspectPlanPersonService")
public class DlpInspectPlanPersonServiceImpl extends ServiceImpl<DlpInspectPlanPersonMapper, DlpInspectPlanPerson> implements DlpInspectPlanPersonService {

    @Autowired
    private DlpInspectPlanPersonMapper dlpInspectPlanPersonMapper;

    @Override
    public List<DlpInspectPlanPerson> queryList(DlpInspectPlanPerson dlpInspectPlanPerson) {
        // The matching the mapper applies to the filter decides the result, and the list is
        // returned without further processing.
        return dlpInspectPlanPersonMapper.queryList(dlpInspectPlanPerson);
    }
}
