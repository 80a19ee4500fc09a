package com.dorretia.sdhxgk.data.newly.service.allocatioon.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.data.newly.domain.allocatioon.DlpAllocatioonDeviceCenter;
import com.dorretia.sdhxgk.data.newly.mapper.allocatioon.DlpAllocatioonDeviceCenterMapper;
import com.dorretia.sdhxgk.data.newly.service.allocatioon.DlpAllocatioonDeviceCenterService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 设备和调配单关系表 服务实现类
 * </p>
 *
 */
@Service
public class DlpAllocatioonDeviceCenterServiceImpl extends ServiceImpl<DlpAllocatioonDeviceCenterMapper, DlpAllocatioonDeviceCenter> implements DlpAllocatioonDeviceCenterService {

}
