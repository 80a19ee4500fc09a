package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.DeviceStopNum;
import com.dorretia.sdhxgk.asset.device.life.mapper.DeviceStopNumMapper;
import com.dorretia.sdhxgk.asset.device.life.service.DeviceStopNumService;

import org.springframework.stereotype.Service;

/**
 * 数据表(DlpDeviceStopNum)表服务实现类
 */
@Service
public class DeviceStopNumServiceImpl  extends ServiceImpl<DeviceStopNumMapper, DeviceStopNum> implements DeviceStopNumService {
}
