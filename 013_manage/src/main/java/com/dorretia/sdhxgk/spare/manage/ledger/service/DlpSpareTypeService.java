/*
 * Spare type operations: filtered listing, insert, batch update and delete. The interface does not
 * extend IService, so callers typed by it see only these four.
 */
package com.dorretia.sdhxgk.spare.manage.ledger.service;

import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareType;

import java.util.List;

public interface DlpSpareTypeService {

    List<DlpSpareType> queryList(DlpSpareType dlpSpareType);

    int insert(DlpSpareType dlpSpareType);

    boolean updateBatchByIds(List<DlpSpareType> dlpSpareType);

    boolean deleteById(String ids);

}
