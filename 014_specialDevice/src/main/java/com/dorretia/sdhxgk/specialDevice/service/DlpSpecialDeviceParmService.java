/*
 * Service contract for DlpSpecialDeviceParm that adds nothing to the generic IService operations.
 */
package com.dorretia.sdhxgk.specialDevice.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDeviceParm;

public interface DlpSpecialDeviceParmService extends IService<DlpSpecialDeviceParm> {
}
