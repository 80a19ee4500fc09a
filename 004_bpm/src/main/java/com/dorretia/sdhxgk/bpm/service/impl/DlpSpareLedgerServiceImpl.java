/*
 * Reports spare parts whose total stock lies outside their configured bounds. It uses two
 * independent list queries over the spare ledger table, one for each bound.
 */
package com.dorretia.sdhxgk.bpm.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.bpm.domain.DlpSpareLedger;
import com.dorretia.sdhxgk.bpm.mapper.DlpSpareLedgerMapper;
import com.dorretia.sdhxgk.bpm.service.DlpSpareLedgerService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 备件主表 服务实现类
 * </p>
 *
 */
@Service
public class DlpSpareLedgerServiceImpl extends ServiceImpl<DlpSpareLedgerMapper, DlpSpareLedger> implements DlpSpareLedgerService {
    @Autowired
    private DlpSpareLedgerMapper dlpSpareLedgerMapper;

    /**
     * Both conditions are raw SQL fragments applied as written, so they must use column names, not
     * entity field names. The comparisons are strict, so a part whose total_inventory equals its
     * upper or lower limit appears in neither list.
     */
    @Override
    public Map<String,Object> getBakStatus() {
        Map<String,Object> result = new HashMap<>();

        LambdaQueryWrapper<DlpSpareLedger> upperWrapper = new LambdaQueryWrapper<>();
        upperWrapper.apply("total_inventory > inventory_upper");
        List<DlpSpareLedger> exceedSpareUpperLimit = dlpSpareLedgerMapper.selectList(upperWrapper);

        LambdaQueryWrapper<DlpSpareLedger> lowerWrapper = new LambdaQueryWrapper<>();
        lowerWrapper.apply("total_inventory < inventory_lower");
        List<DlpSpareLedger> belowSpareLowerLimit = dlpSpareLedgerMapper.selectList(lowerWrapper);

        // If a query returns null, its count falls back to 0, but its list entry is stored as null
        // rather than as an empty list.
        result.put("exceedSpareUpperNum",exceedSpareUpperLimit != null ? exceedSpareUpperLimit.size() : 0);
        result.put("belowSpareLowerNum",belowSpareLowerLimit != null ? belowSpareLowerLimit.size() : 0);
        result.put("exceedSpareUpper",exceedSpareUpperLimit);
        result.put("belowSpareLower",belowSpareLowerLimit);

        return result;
    }
}
