/*
 * Service contract for DlpSpecialDeviceCenter records that adds a delete of check logs by a list
 * of ids.
 */
package com.dorretia.sdhxgk.specialDevice.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDeviceCenter;

import java.util.List;

public interface DlpSpecialDeviceCenterService extends IService<DlpSpecialDeviceCenter> {
    Integer delCheckLogs(List<Long> id);
}
