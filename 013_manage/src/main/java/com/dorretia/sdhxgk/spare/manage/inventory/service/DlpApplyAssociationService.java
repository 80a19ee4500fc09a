/*
 * Service contract for apply-association rows, relying only on the generic IService CRUD
 * operations.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpApplyAssociation;

public interface DlpApplyAssociationService extends IService<DlpApplyAssociation> {

}
