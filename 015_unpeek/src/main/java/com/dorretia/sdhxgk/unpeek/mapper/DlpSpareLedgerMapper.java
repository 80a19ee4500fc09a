/*
 * Mapper for DlpSpareLedger that declares no statements of its own and relies on BaseMapper's
 * inherited CRUD.
 */
package com.dorretia.sdhxgk.unpeek.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.DlpSpareLedger;

public interface DlpSpareLedgerMapper extends BaseMapper<DlpSpareLedger> {

}
