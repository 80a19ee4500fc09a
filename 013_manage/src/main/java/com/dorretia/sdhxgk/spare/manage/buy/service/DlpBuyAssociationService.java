/*
 * Contract for purchase association rows that adds a delete taking an id string to the inherited
 * IService operations.
 */
package com.dorretia.sdhxgk.spare.manage.buy.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpBuyAssociation;

public interface DlpBuyAssociationService extends IService<DlpBuyAssociation> {
    /**
     * 根据id删除数据
     *
     * @param id
     * @return boolean
     */
    boolean deleteById(String id);

}
