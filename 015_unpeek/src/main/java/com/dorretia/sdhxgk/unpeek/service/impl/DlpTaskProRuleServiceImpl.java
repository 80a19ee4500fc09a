/*
 * Provides list, delete, update and create operations for maintenance plan rules through a
 * MyBatis-Plus mapper. New rules get a generated order code, a creation time and the current user
 * as operator. Updates stamp an update time before saving.
 */
package com.dorretia.sdhxgk.unpeek.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProRule;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskProRuleMapper;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskProRuleService;
import com.dorretia.sdhxgk.unpeek.util.CodeUtils;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 保养计划规则表 服务实现类
 * </p>
 *
 */
@Service
public class DlpTaskProRuleServiceImpl extends ServiceImpl<DlpTaskProRuleMapper, DlpTaskProRule> implements DlpTaskProRuleService {


    @Autowired
    DlpTaskProRuleMapper mapper;

    /**
     * Prefix passed to CodeUtils.createUniqueCode when a new rule's order code is built.
     */
    public static final String ORDER_PRE = "BYJB-";

    /**
     * 查询所有保养计划规则
     *
     * @param dlpTaskProRule
     * @return
     */
    @Override
    public List<DlpTaskProRule> getAll(DlpTaskProRule dlpTaskProRule) {
        // Lists rules through the mapper's getALl query, with the given rule object supplying the
        // filter values.
        List<DlpTaskProRule> aLl = baseMapper.getALl(dlpTaskProRule);
        return aLl;

    }

    /**
     * 删除保养规则
     *
     * @param ids
     * @return
     */
    @Override
    @Transactional(rollbackFor = {RuntimeException.class})
    public Integer dels(List<Integer> ids) {
        Integer dels = baseMapper.dels(ids);
        return dels;
    }

    /**
     * 修改保养规则
     *
     * @param dlpTaskProRule
     * @return
     */
    @Override
    @Transactional(rollbackFor = {RuntimeException.class})
    public Integer update(DlpTaskProRule dlpTaskProRule) {
        // The update time is set here, before updateById, so every saved change records when it
        // happened.
        dlpTaskProRule.setUpdateTime(new Date());
        int i = baseMapper.updateById(dlpTaskProRule);
        return i;

    }

    /**
     * 新增一条保养规则
     *
     * @param dlpTaskProRule
     * @return
     */
    @Override
    @Transactional(rollbackFor = {RuntimeException.class})
    public Integer insert(DlpTaskProRule dlpTaskProRule) {
        // The value from getBifOrders seeds the new rule's order code, and ORDER_PRE is added in
        // front.
        String order = mapper.getBifOrders();
        String orders = CodeUtils.createUniqueCode(ORDER_PRE, order);
        dlpTaskProRule.setOrders(orders);
        dlpTaskProRule.setCreatTime(new Date());
        // The operator name and id come from the logged-in user, so a current user must exist when
        // a rule is inserted.
        SysUser user = AuthUtil.currentUser();
        Long userId = user.getUserId();
        dlpTaskProRule.setOpration(user.getNickName())
                .setOprationId(userId);
        int insert = mapper.insert(dlpTaskProRule);
        return insert;
    }


}
