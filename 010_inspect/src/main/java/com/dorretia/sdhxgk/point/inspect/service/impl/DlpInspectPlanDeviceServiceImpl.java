/*
 * Wraps the plan-device mapper for listing, single insert, update by primary key and
 * comma-separated batch delete. Each method makes exactly one mapper call and returns its outcome,
 * either as an affected-row count or as a boolean.
 */
package com.dorretia.sdhxgk.point.inspect.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanDevice;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPlanDeviceMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPlanDeviceService;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description ：巡检计划设备关联Serviceimpl
 */
@Service("dlpInspectPlanDeviceService")
public class DlpInspectPlanDeviceServiceImpl extends ServiceImpl<DlpInspectPlanDeviceMapper, DlpInspectPlanDevice> implements DlpInspectPlanDeviceService {

    @Autowired
    private DlpInspectPlanDeviceMapper dlpInspectPlanDeviceMapper;

    @Override
    public List<DlpInspectPlanDevice> queryList(DlpInspectPlanDevice dlpInspectPlanDevice) {
        return dlpInspectPlanDeviceMapper.queryList(dlpInspectPlanDevice);
    }

    @Override
    public int insert(DlpInspectPlanDevice dlpInspectPlanDevice) {
        // This is the mapper's affected-row count, so 1 means the row was written.
        int count = dlpInspectPlanDeviceMapper.insert(dlpInspectPlanDevice);
        return count;
    }

    @Override
    public int update(DlpInspectPlanDevice dlpInspectPlanDevice) {
        // updateById matches on the entity's primary key, so the id must be set; the count is the
        // number of rows changed.
        int count = dlpInspectPlanDeviceMapper.updateById(dlpInspectPlanDevice);
        return count;
    }

    @Override
    public boolean deleteById(String id) {
        // Several ids can arrive in one string: "a,b" becomes ["a","b"], and both rows are removed
        // in one batch. The result is true when at least one row was deleted.
        String[] split = id.split(",");
        List<String> deleteList = Arrays.asList(split);
        return dlpInspectPlanDeviceMapper.deleteBatchIds(deleteList) > 0;
    }
}
