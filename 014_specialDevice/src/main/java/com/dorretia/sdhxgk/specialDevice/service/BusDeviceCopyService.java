/*
 * Service contract for BusDeviceCopy that adds getAllSpecialDevice to the generic IService
 * operations.
 */
package com.dorretia.sdhxgk.specialDevice.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.specialDevice.domain.BusDeviceCopy;

import java.util.List;

public interface BusDeviceCopyService extends IService<BusDeviceCopy> {
    List<BusDeviceCopy> getAllSpecialDevice();
}
