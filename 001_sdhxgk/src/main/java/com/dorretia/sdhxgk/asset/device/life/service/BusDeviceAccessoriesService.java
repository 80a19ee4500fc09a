package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceAccessories;

/**
 * 设备管理-设备档案附件(BusDeviceAccessories)表服务接口
 */
public interface BusDeviceAccessoriesService extends IService<BusDeviceAccessories> {


}
