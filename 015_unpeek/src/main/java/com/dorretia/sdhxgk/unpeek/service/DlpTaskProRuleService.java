/*
 * Service contract for DlpTaskProRule adding insert, update, delete over Integer ids and an
 * entity-filtered list.
 */
package com.dorretia.sdhxgk.unpeek.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProRule;

import java.util.List;

public interface DlpTaskProRuleService extends IService<DlpTaskProRule> {

    Integer dels(List<Integer> ids);

    Integer insert(DlpTaskProRule dlpTaskProRule);

    Integer update(DlpTaskProRule dlpTaskProRule);

    List<DlpTaskProRule> getAll(DlpTaskProRule dlpTaskProRule);
}
