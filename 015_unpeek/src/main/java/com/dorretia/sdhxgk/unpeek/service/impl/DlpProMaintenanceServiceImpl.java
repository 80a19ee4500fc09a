/*
 * Creates, updates, deletes and lists maintenance records. insert stamps the current user and a
 * new order string built from the value the mapper returns. A static lock orders concurrent
 * inserts, so each reads that value after the previous one has finished. Both listAll versions
 * share one device filter. The value "HXGK" drops the device condition. Any other device id is
 * widened through the device table into a list of codes. With no device id, the record's other
 * filter values apply as given. One version is paged with PageHelper and the other returns every
 * match.
 */
package com.dorretia.sdhxgk.unpeek.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.unpeek.domain.DlpProMaintenance;
import com.dorretia.sdhxgk.unpeek.domain.need.BusDeviceCopy;
import com.dorretia.sdhxgk.unpeek.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpProMaintenanceMapper;
import com.dorretia.sdhxgk.unpeek.service.DlpProMaintenanceService;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskProService;
import com.dorretia.sdhxgk.unpeek.util.CodeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

@Service
public class DlpProMaintenanceServiceImpl extends ServiceImpl<DlpProMaintenanceMapper, DlpProMaintenance>
        implements DlpProMaintenanceService {

    @Autowired
    DlpTaskProService service;

    @Autowired
    DlpProMaintenanceMapper mapper;

    @Autowired
    BusDeviceCopyMapper copyMapper;

    /**
     * Prefix passed to CodeUtils for every new maintenance order string.
     */
    private static final String ORDER_PRE = "BYXM-";

    /**
     * The lock is static, so it is shared by every caller in this JVM, not per instance.
     */
    private static final ReentrantLock ORDER_LOCK = new ReentrantLock();

    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public Integer insert(DlpProMaintenance dlpProMaintenance) {
        //  获取当前登录的用户信息
        SysUser user = AuthUtil.currentUser();
        // The next order number is derived from the value returned by this mapper call. The
        // lock is held until the transaction completes so concurrent inserts read it in turn.
        ORDER_LOCK.lock();
        // When a transaction is active, the unlock is moved to afterCompletion. That runs after
        // commit or rollback, so the next insert cannot read the order value before this row is
        // visible.
        boolean deferred = TransactionSynchronizationManager.isSynchronizationActive();
        if (deferred) {
            // afterCompletion runs whether the transaction commits or rolls back, so the lock is
            // released in both cases.
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCompletion(int status) {
                    ORDER_LOCK.unlock();
                }
            });
        }
        try {
            String orders = mapper.getOrders();
            // 生成工单专用号码("BYXM-"+number 序列);
            String idStr = CodeUtils.createUniqueCode(ORDER_PRE, orders);
            // The user id is stored as text, and the nickname goes into a separate field.
            dlpProMaintenance.setOperMan(user.getUserId().toString());
            dlpProMaintenance.setOperManName(user.getNickName());
            dlpProMaintenance.setOrders(idStr);
            dlpProMaintenance.setCreateTime(new Date());
            int insert = mapper.insert(dlpProMaintenance);
            return insert;
        } finally {
            // Without transaction synchronization no callback was registered, so the lock must be
            // released here or later inserts would block forever.
            if (!deferred) {
                ORDER_LOCK.unlock();
            }
        }
    }

    /**
     * Sets updateTime itself before updating by primary key.
     */
    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public Integer updateByid(DlpProMaintenance dlpProMaintenance) {
        dlpProMaintenance.setUpdateTime(new Date());
        int insert = mapper.updateById(dlpProMaintenance);
        return insert;
    }

    /**
     * Deletion by the id list is left entirely to the mapper's dels query.
     */
    @Override
    public Integer dels(List<Integer> idx) {
        Integer integer = mapper.dels(idx);
        return integer;
    }


    /**
     * PageHelper.startPage affects only the next query on this thread. It is therefore called just
     * before selectListOn, never before copyMapper.queryAll, which would page the device table
     * instead.
     */
    @Override
    public List<DlpProMaintenance> listAll(int pageSize, int pageNum, DlpProMaintenance dlpProMaintenance) {

        List<DlpProMaintenance> aLl = new ArrayList<>();

        String deviceId = dlpProMaintenance.getDeviceId();

        if (StrUtil.isNotEmpty(deviceId)) {
            // "HXGK" is cleared on the caller's own object, so selectListOn sees no device filter.
            if (dlpProMaintenance.getDeviceId().equals("HXGK")) {
                // pageHelper插件会判断是否需要进行分页
                dlpProMaintenance.setDeviceId(null);
                PageHelper.startPage(pageNum, pageSize);
                aLl = mapper.selectListOn(dlpProMaintenance);
            } else {
                // 根据传入的deviceId 进行检索到所对应的的lsit<DeviceCode>
                BusDeviceCopy model = new BusDeviceCopy();
                // An empty model loads every device row, from which getDeviceCodeRec collects
                // codes for deviceId.
                List<BusDeviceCopy> busDeviceCopies = copyMapper.queryAll(model);
                // If the device table is empty, no query runs and an empty list is returned.
                if (CollectionUtil.isNotEmpty(busDeviceCopies)) {
                    List<String> orgIds = new ArrayList<>();
                    service.getDeviceCodeRec(deviceId, busDeviceCopies, orgIds);
                    // deviceId itself is added after the collected codes, so records filed
                    // directly under it also match.
                    orgIds.add(deviceId);
                    dlpProMaintenance.setDeviceIds(orgIds);
                    PageHelper.startPage(pageNum, pageSize);
                    // 设置当前的list的值
                    aLl = baseMapper.selectListOn(dlpProMaintenance);
                }

            }

        } else {
            // With no device id, only the other fields of the record filter the query.
            PageHelper.startPage(pageNum, pageSize);
            aLl = mapper.selectListOn(dlpProMaintenance);
        }
        return aLl;
    }

    /**
     * Same filtering as the paged listAll, but with no startPage call, so every match is returned.
     */
    @Override
    public List<DlpProMaintenance> listAll(DlpProMaintenance dlpProMaintenance) {
        List<DlpProMaintenance> aLl = new ArrayList<>();
        String deviceId = dlpProMaintenance.getDeviceId();
        if (StrUtil.isNotEmpty(deviceId)) {
            if (dlpProMaintenance.getDeviceId().equals("HXGK")) {
                dlpProMaintenance.setDeviceId(null);
                aLl = mapper.selectListOn(dlpProMaintenance);
            } else {
                BusDeviceCopy model = new BusDeviceCopy();
                List<BusDeviceCopy> busDeviceCopies = copyMapper.queryAll(model);
                if (CollectionUtil.isNotEmpty(busDeviceCopies)) {
                    List<String> orgIds = new ArrayList<>();
                    service.getDeviceCodeRec(deviceId, busDeviceCopies, orgIds);
                    orgIds.add(deviceId);
                    dlpProMaintenance.setDeviceIds(orgIds);
                    aLl = baseMapper.selectListOn(dlpProMaintenance);
                }
            }
        } else {
            aLl = mapper.selectListOn(dlpProMaintenance);
        }
        return aLl;
    }
}
