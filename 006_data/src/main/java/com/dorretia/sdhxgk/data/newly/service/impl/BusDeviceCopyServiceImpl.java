package com.dorretia.sdhxgk.data.newly.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.data.newly.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.data.newly.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.data.newly.service.BusDeviceCopyService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 设备副本信息表 服务实现类
 * </p>
 *
 */
@Service
public class BusDeviceCopyServiceImpl extends ServiceImpl<BusDeviceCopyMapper, BusDeviceCopy> implements BusDeviceCopyService {

}
