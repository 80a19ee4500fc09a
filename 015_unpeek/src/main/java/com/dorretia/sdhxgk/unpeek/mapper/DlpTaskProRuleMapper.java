/*
 * Mapper for DlpTaskProRule with an entity-filtered list query, a delete over Integer ids and a
 * query returning one String.
 */
package com.dorretia.sdhxgk.unpeek.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProRule;

import java.util.List;

/**
* @Entity com.dorretia.sdhxgk.unpeek.domain.DlpTaskProRule
*/
public interface DlpTaskProRuleMapper extends BaseMapper<DlpTaskProRule> {

    List<DlpTaskProRule> getALl(DlpTaskProRule dlpTaskProRule);

    Integer dels(List<Integer> ids);

    String getBifOrders();
}
