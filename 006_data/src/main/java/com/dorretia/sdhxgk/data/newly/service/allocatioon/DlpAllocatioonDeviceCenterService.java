package com.dorretia.sdhxgk.data.newly.service.allocatioon;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.data.newly.domain.allocatioon.DlpAllocatioonDeviceCenter;

/**
 * <p>
 * 设备和调配单关系表 服务类
 * </p>
 *
 */
public interface DlpAllocatioonDeviceCenterService extends IService<DlpAllocatioonDeviceCenter> {

}
