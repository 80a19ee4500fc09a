/*
 * Service contract for spare-part ledgers that adds one query returning the spare warehouse status
 * as a map.
 */
package com.dorretia.sdhxgk.bpm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.bpm.domain.DlpSpareLedger;

import java.util.Map;

public interface DlpSpareLedgerService extends IService<DlpSpareLedger> {
    /**
     * 查询备件仓库状态
     * @return
     */
    Map<String, Object> getBakStatus();
}
