/*
 * Service for inventory-wait entities that exposes only the generic IService save, query and
 * remove operations.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpInventoryWait;

public interface DlpInventoryWaitService extends IService<DlpInventoryWait> {

}
