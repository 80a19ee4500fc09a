package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.DeviceStopNum;

/**
 * (DlpDeviceStopNum)表服务接口
 */
public interface DeviceStopNumService extends IService<DeviceStopNum> {
}
