/*
 * Service contract for DlpTaskProOnMaintenanceCenter that only inherits IService's generic
 * operations.
 */
package com.dorretia.sdhxgk.unpeek.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProOnMaintenanceCenter;

public interface DlpTaskProOnMaintenanceCenterService extends IService<DlpTaskProOnMaintenanceCenter> {

}
