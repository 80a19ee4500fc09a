/*
 * Spring service for the device-copy entity that inherits the generic MyBatis-Plus CRUD methods
 * and adds one listing call, which passes straight through to the mapper's getAllSpecialDevice
 * query.
 */
package com.dorretia.sdhxgk.specialDevice.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.specialDevice.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.specialDevice.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.specialDevice.service.BusDeviceCopyService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class BusDeviceCopyServiceImpl extends ServiceImpl<BusDeviceCopyMapper, BusDeviceCopy> implements BusDeviceCopyService{

    @Autowired
    BusDeviceCopyMapper busDeviceCopyMapper;
    @Override
    public List<BusDeviceCopy> getAllSpecialDevice() {
        // No filtering or paging happens here; whatever rows the mapper query selects are returned
        // as they are.
        List<BusDeviceCopy> list = busDeviceCopyMapper.getAllSpecialDevice();
        return list;
    }
}
