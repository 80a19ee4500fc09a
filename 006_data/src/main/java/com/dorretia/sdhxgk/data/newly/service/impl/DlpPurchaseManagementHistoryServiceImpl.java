/*
 * Looks up the history rows for one order number: getLogInfo builds a MyBatis-Plus lambda query
 * with a single equality condition on the orders column and returns every matching row through the
 * injected mapper.
 */
package com.dorretia.sdhxgk.data.newly.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.data.newly.domain.DlpPurchaseManagementHistory;
import com.dorretia.sdhxgk.data.newly.mapper.DlpPurchaseManagementHistoryMapper;
import com.dorretia.sdhxgk.data.newly.service.DlpPurchaseManagementHistoryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * （DlpPurchaseManagementHistory）表服务实现类
 *
 */
@Service
public class DlpPurchaseManagementHistoryServiceImpl extends ServiceImpl<DlpPurchaseManagementHistoryMapper, DlpPurchaseManagementHistory> implements DlpPurchaseManagementHistoryService {

    /**
     * This is the same mapper type the ServiceImpl base already holds, injected again under its
     * own field name so the query below can use it directly.
     */
    @Autowired
    DlpPurchaseManagementHistoryMapper mapper;
    @Override
    public List<DlpPurchaseManagementHistory> getLogInfo(String orders) {
        LambdaQueryWrapper<DlpPurchaseManagementHistory> wrapper=new LambdaQueryWrapper<>();
        wrapper.eq(DlpPurchaseManagementHistory::getOrders,orders);
        // An order number with no history rows gives an empty list from selectList rather than
        // null.
        List<DlpPurchaseManagementHistory> histories = mapper.selectList(wrapper);
        return histories;
    }
}
