/*
 * Returns every inventory log row for one task number, matched exactly and sorted by ascending id.
 * The query runs directly through the injected mapper.
 */
package com.dorretia.sdhxgk.data.newly.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceInventoryHsitory;
import com.dorretia.sdhxgk.data.newly.mapper.DlpDeviceInventoryHsitoryMapper;
import com.dorretia.sdhxgk.data.newly.service.DlpDeviceInventoryHsitoryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 设备清查日志表 服务实现类
 * </p>
 *
 */
@Service
public class DlpDeviceInventoryHsitoryServiceImpl extends ServiceImpl<DlpDeviceInventoryHsitoryMapper, DlpDeviceInventoryHsitory> implements DlpDeviceInventoryHsitoryService {
    @Autowired
    DlpDeviceInventoryHsitoryMapper mapper;

    /**
     * 显示某个业务的全部日志信息
     * @param taskNum
     * @return
     */
    @Override
    public List<DlpDeviceInventoryHsitory> getAllLog(String taskNum) {
        LambdaQueryWrapper<DlpDeviceInventoryHsitory> wrapper = new LambdaQueryWrapper<>();
        // The true flag always applies the ordering, so rows come back oldest id first. A task
        // number with no rows gives an empty list.
        wrapper.eq(DlpDeviceInventoryHsitory::getTaskNum,taskNum)
                .orderByAsc(true,DlpDeviceInventoryHsitory::getId);
        List<DlpDeviceInventoryHsitory> list = mapper.selectList(wrapper);
        return list;
    }
}
