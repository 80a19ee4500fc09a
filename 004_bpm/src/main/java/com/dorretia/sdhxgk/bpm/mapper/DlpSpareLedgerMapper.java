/*
 * Plain MyBatis-Plus mapper for DlpSpareLedger with only inherited CRUD.
 */
package com.dorretia.sdhxgk.bpm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.bpm.domain.DlpSpareLedger;

public interface DlpSpareLedgerMapper extends BaseMapper<DlpSpareLedger> {

}
