/*
 * Reads, edits, deletes and creates DlpTaskProRules records through MyBatis-Plus. Reads, deletes
 * and updates go through the inherited baseMapper; insert uses the injected mapper of the same
 * type. insert derives a new "JXJB-" code from the mapper's largest existing one and stamps the
 * creation time and current user. update stamps the update time. Each write runs in a transaction
 * rolled back on runtime exceptions.
 */
package com.dorretia.sdhxgk.unpeeks.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskProRules;
import com.dorretia.sdhxgk.unpeeks.mapper.DlpTaskProRuleMapper;
import com.dorretia.sdhxgk.unpeeks.service.DlpTaskProRuleService;
import com.dorretia.sdhxgk.unpeeks.util.CodeUtils;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @className DlpTaskProRuleServiceImpl
 */
@Service
public class DlpTaskProRuleServiceImpl extends ServiceImpl<DlpTaskProRuleMapper, DlpTaskProRules> implements DlpTaskProRuleService {

    @Autowired
    DlpTaskProRuleMapper mapper;

    public static final String ORDER_PRE = "JXJB-";


    @Override
    public List<DlpTaskProRules> getAll(DlpTaskProRules dlpTaskProRules) {
        List<DlpTaskProRules> aLl = baseMapper.getALl(dlpTaskProRules);
        return aLl;
    }


    @Override
    @Transactional(rollbackFor = {RuntimeException.class})
    public Integer dels(List<Integer> ids) {
        Integer dels = baseMapper.dels(ids);
        return dels;
    }

    @Override
    @Transactional(rollbackFor = {RuntimeException.class})
    public Integer update(DlpTaskProRules dlpTaskProRules) {
        dlpTaskProRules.setUpdateTime(new Date());
        // Returns the number of rows updated, 0 when no row has the entity's id.
        int i = baseMapper.updateById(dlpTaskProRules);
        return i;
    }

    @Override
    @Transactional(rollbackFor = {RuntimeException.class})
    public Integer insert(DlpTaskProRules dlpTaskProRules) {
        String order = mapper.getBifOrders();
        // The new code is built from the largest stored code returned by getBifOrders, with the
        // prefix above.
        String orders = CodeUtils.createUniqueCode(ORDER_PRE, order);
        dlpTaskProRules.setOrders(orders);
        dlpTaskProRules.setCreatTime(new Date());
        //设置操作人名称和id
        SysUser user = AuthUtil.currentUser();
        Long userId = user.getUserId();
        // The setters chain, recording the current user's nick name and id; a logged-in user is
        // required.
        dlpTaskProRules.setOpration(user.getNickName()).setOprationId(userId);
        int insert = mapper.insert(dlpTaskProRules);
        return insert;
    }
}
