/*
 * Implements execute rules on MyBatis-Plus. Listing delegates to the mapper's custom query, and
 * insert stamps the creation time and the current user's nickname. Batch update and delete use the
 * inherited ServiceImpl helpers, while createCron only formats a string from the model.
 */
package com.dorretia.sdhxgk.base.info.service.impl;

import cn.hutool.core.util.ArrayUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseExecuteRule;
import com.dorretia.sdhxgk.base.info.domain.TaskScheduleModel;
import com.dorretia.sdhxgk.base.info.mapper.DlpBaseExecuteRuleMapper;
import com.dorretia.sdhxgk.base.info.service.DlpBaseExecuteRuleService;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 执行规则 服务实现类
 */
@Service
public class DlpBaseExecuteRuleServiceImpl extends ServiceImpl<DlpBaseExecuteRuleMapper, DlpBaseExecuteRule> implements DlpBaseExecuteRuleService {

    @Override
    public List<DlpBaseExecuteRule> queryList(DlpBaseExecuteRule dlpBaseExecuteRule) {
        return baseMapper.queryList(dlpBaseExecuteRule);
    }

    @Override
    public String insert(DlpBaseExecuteRule dlpBaseExecuteRule) {
        // AuthUtil.currentUser() runs before the insert, so a missing or unknown login aborts the
        // save without writing a row.
        dlpBaseExecuteRule.setCreateTime(new Date()).setCreateUser(AuthUtil.currentUser().getNickName());
        baseMapper.insert(dlpBaseExecuteRule);
        return "保存成功!";
    }

    @Override
    public String update(List<DlpBaseExecuteRule> dlpBaseExecuteRules) {
        // No update-audit fields are stamped here, unlike the store and supplier services; the
        // entities are written as given.
        return updateBatchById(dlpBaseExecuteRules) ? "修改成功!" : "修改失败!";
    }

    /**
     * 秒 分 时 + 每天(* * ?) / 每周(? * 周几) / 每月(几号 * ?)
     */
    @Override
    public String createCron(TaskScheduleModel model) {
        String time = model.getSecond() + " " + model.getMinute() + " " + model.getHour();
        // Worked example: jobType 2, second 0, minute 30, hour "9" and dayOfWeeks [2,4] give "0 30
        // 9 ? * 2,4"; any jobType other than 2 or 3 takes the daily form.
        switch (model.getJobType()) {
            case 2:
                return time + " ? * " + ArrayUtil.join(model.getDayOfWeeks(), ",");
            case 3:
                return time + " " + ArrayUtil.join(model.getDayOfMonths(), ",") + " * ?";
            default:
                return time + " * * ?";
        }
    }

    @Override
    public boolean deleteById(Long[] ids) {
        return removeByIds(Arrays.asList(ids));
    }
}
