/*
 * Reads the device status-change log entries recorded for one orders code through a MyBatis-Plus
 * lambda query on the injected mapper.
 */
package com.dorretia.sdhxgk.data.newly.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.data.newly.domain.DlpChangeDevStatusHistory;
import com.dorretia.sdhxgk.data.newly.mapper.DlpChangeDevStatusHistoryMapper;
import com.dorretia.sdhxgk.data.newly.service.DlpChangeDevStatusHistoryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 设备状态询用日志记录表 服务实现类
 * </p>
 *
 */
@Service
public class DlpChangeDevStatusHistoryServiceImpl extends ServiceImpl<DlpChangeDevStatusHistoryMapper, DlpChangeDevStatusHistory> implements DlpChangeDevStatusHistoryService {

    @Autowired
    DlpChangeDevStatusHistoryMapper mapper;

    @Override
    public List<DlpChangeDevStatusHistory> getAllLog(String orders) {

        LambdaQueryWrapper<DlpChangeDevStatusHistory> wapper = new LambdaQueryWrapper<DlpChangeDevStatusHistory>();
        // Exact equality on orders with no sort added, so rows arrive in database order; a null
        // argument becomes a comparison with NULL and matches nothing.
        wapper.eq(DlpChangeDevStatusHistory::getOrders, orders);
        // An empty list, not null, comes back when no entry matches.
        List<DlpChangeDevStatusHistory> list = mapper.selectList(wapper);
        return list;
    }
}
