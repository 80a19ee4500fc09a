/*
 * Defines the execute-rule operations: list by example, insert and batch update that return
 * Chinese status messages, delete by an id array, and createCron, which builds a cron string from
 * a schedule model without touching storage.
 */
package com.dorretia.sdhxgk.base.info.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseExecuteRule;
import com.dorretia.sdhxgk.base.info.domain.TaskScheduleModel;

import java.util.List;

/**
 * 执行规则 服务类
 */
public interface DlpBaseExecuteRuleService extends IService<DlpBaseExecuteRule> {

    List<DlpBaseExecuteRule> queryList(DlpBaseExecuteRule dlpBaseExecuteRule);

    String insert(DlpBaseExecuteRule dlpBaseExecuteRule);

    String update(List<DlpBaseExecuteRule> dlpBaseExecuteRules);

    String createCron(TaskScheduleModel taskScheduleModel);

    boolean deleteById(Long[] ids);
}
