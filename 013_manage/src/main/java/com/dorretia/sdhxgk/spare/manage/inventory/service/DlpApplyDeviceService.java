/*
 * Service for DlpApplyDevice entities that declares nothing beyond the inherited IService
 * operations.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpApplyDevice;

public interface DlpApplyDeviceService extends IService<DlpApplyDevice> {

}
