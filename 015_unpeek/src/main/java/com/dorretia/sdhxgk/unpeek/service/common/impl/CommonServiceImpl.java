/*
 * Replaces the rows that tie an order string to its maintenance items or its files, by deleting
 * what the order had and inserting one new row per list element. Both methods take the order
 * string as the shared key for the delete and the inserts. Only the maintenance replace runs under
 * a declared transaction.
 */
package com.dorretia.sdhxgk.unpeek.service.common.impl;

import cn.hutool.core.util.ArrayUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpFileAndStausCenter;
import com.dorretia.sdhxgk.unpeek.domain.DlpProMaintenance;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProOnMaintenanceCenter;
import com.dorretia.sdhxgk.unpeek.mapper.DlpFileAndStausCenterMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskProOnMaintenanceCenterMapper;
import com.dorretia.sdhxgk.unpeek.service.common.CommonService;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CommonServiceImpl implements CommonService {

    @Autowired
    DlpFileAndStausCenterMapper centerMapper;

    @Autowired
    DlpTaskProOnMaintenanceCenterMapper taskProOnMaintenanceCenterMapper;

    /**
     * A RuntimeException from the delete or from any insert rolls back the whole replace, so the
     * order never keeps half of its old set.
     */
    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public int updatePro(List<DlpProMaintenance> list, String orders) {
        // 判断传入值是否为null
        AtomicInteger size = new AtomicInteger();
        // A null list skips both the delete and the inserts and returns 0.
        if (ArrayUtil.isNotEmpty(list)) {
            LambdaQueryWrapper<DlpTaskProOnMaintenanceCenter> wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(DlpTaskProOnMaintenanceCenter::getOrders, orders);
            // The old rows are removed before the new ones are added, so the order's set is
            // replaced, not merged. The count starts with the deleted rows.
            size.addAndGet(taskProOnMaintenanceCenterMapper.delete(wrapper));
            if (list.size() > 0) {
                // The counter is an AtomicInteger because a lambda can only use effectively final
                // locals. With 2 old rows deleted and 3 items inserted, the method returns 5.
                list.forEach(k -> {
                    Long id = k.getId();
                    DlpTaskProOnMaintenanceCenter dlpTaskProOnMaintenanceCenter = new DlpTaskProOnMaintenanceCenter();
                    // 将k的值放置到DlpTaskProOnMaintenanceCenter中
                    BeanUtils.copyProperties(k, dlpTaskProOnMaintenanceCenter);
                    // 将关联id 设置为id
                    dlpTaskProOnMaintenanceCenter.setId(null);
                    // These setters run after copyProperties because the copy would otherwise
                    // overwrite them. Clearing the id lets the insert create a new key, and the
                    // source id survives only as the center id.
                    dlpTaskProOnMaintenanceCenter.setCenterId(id);
                    // 将订单号设置为orders
                    dlpTaskProOnMaintenanceCenter.setOrders(orders);
                    size.addAndGet(taskProOnMaintenanceCenterMapper.insert(dlpTaskProOnMaintenanceCenter));
                });
            }
        }
        // Counts rows deleted plus rows inserted.
        return size.get();
    }

    @Override
    public int updateFile(List<DlpFileAdd> fileList, String orders) {
        int delete = 0;
        // 判断非空
        if (ArrayUtil.isNotEmpty(fileList)) {
            // 先删除掉原来的 然后进行添加
            delete += centerMapper.delByOrders(orders);
            // Each file's id is stored as text in idx, paired with the order string.
            fileList.forEach(k -> {
                Long id = k.getId();
                DlpFileAndStausCenter temp = new DlpFileAndStausCenter();
                temp.setIdx(String.valueOf(id));
                temp.setOrders(orders);
                centerMapper.insert(temp);
            });
        }
        // Only the delByOrders count is returned. The inserts do not add to it.
        return delete;
    }
}
