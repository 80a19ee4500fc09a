package com.dorretia.sdhxgk.data.newly.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.data.newly.domain.BusDeviceCopy;

/**
 * (BusDeviceCopy)表服务接口
 *
 */
public interface BusDeviceCopyService extends IService<BusDeviceCopy> {

}
