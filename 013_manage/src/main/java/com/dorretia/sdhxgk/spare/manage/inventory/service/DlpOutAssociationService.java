/*
 * Service for out-association entities that adds no methods to those inherited from IService.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpOutAssociation;

public interface DlpOutAssociationService extends IService<DlpOutAssociation> {

}
