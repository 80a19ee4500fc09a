/*
 * Service for device check-record rows that adds a bulk delete to the inherited MyBatis-Plus CRUD
 * methods.
 */
package com.dorretia.sdhxgk.specialDevice.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDeviceCenter;
import com.dorretia.sdhxgk.specialDevice.mapper.DlpSpecialDeviceCenterMapper;
import com.dorretia.sdhxgk.specialDevice.service.DlpSpecialDeviceCenterService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class DlpSpecialDeviceCenterServiceImpl extends ServiceImpl<DlpSpecialDeviceCenterMapper, DlpSpecialDeviceCenter> implements DlpSpecialDeviceCenterService {

    @Override
    public Integer delCheckLogs(List<Long> ids) {
        // baseMapper is the mapper supplied by ServiceImpl; the id list goes to its delCheckLogs
        // statement and the affected row count is returned.
        Integer nums = baseMapper.delCheckLogs(ids);
        return nums;
    }
}
