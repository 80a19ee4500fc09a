/*
 * MyBatis-Plus mapper for DlpBaseExecuteRule rows: BaseMapper gives generic CRUD, and queryList
 * takes a DlpBaseExecuteRule as its filter and returns the matching list.
 */
package com.dorretia.sdhxgk.base.info.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseExecuteRule;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DlpBaseExecuteRuleMapper extends BaseMapper<DlpBaseExecuteRule> {

    List<DlpBaseExecuteRule> queryList(DlpBaseExecuteRule dlpBaseExecuteRuleQuery);
}
