/*
 * Manages records that each carry an order string and a list of linked spare-part rows sharing
 * that string. insert creates the order string under a shared lock and writes the record followed
 * by its part rows. update rewrites the record and replaces its part rows. queryById reads both
 * back through the order string. queryAll pages the records using the same device filter as the
 * maintenance service.
 */
package com.dorretia.sdhxgk.unpeek.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpAndBak;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpPro;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.DlpSpareLedger;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.InfoDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.ListAllDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.SaveDto;
import com.dorretia.sdhxgk.unpeek.domain.need.BusDeviceCopy;
import com.dorretia.sdhxgk.unpeek.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskExpAndBakMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskExpProMapper;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskExpProService;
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
public class DlpTaskExpProServiceImpl extends ServiceImpl<DlpTaskExpProMapper, DlpTaskExpPro> implements DlpTaskExpProService {

    /**
     * Prefix passed to CodeUtils for every new order string here.
     */
    private static final String ORDER_PRE = "BYJY-";

    /**
     * The lock is static, so concurrent inserts through any instance take turns.
     */
    private static final ReentrantLock ORDER_LOCK = new ReentrantLock();

    @Autowired
    BusDeviceCopyMapper copyMapper;

    @Autowired
    DlpTaskProService dlpTaskProService;

    @Autowired
    DlpTaskExpProMapper dlpTaskExpProMapper;

    @Autowired
    DlpTaskExpAndBakMapper dlpTaskExpAndBakMapper;


    /**
     * "HXGK" removes the device condition, another device id is widened into a code list through
     * the device table, and an empty id leaves only the other filters. startPage sits directly
     * before each dlpTaskExpProMapper.queryAll so that the device lookup stays unpaged.
     */
    @Override
    public List<ListAllDto> queryAll(DlpTaskExpPro dlpTaskExpPro, int pageSize, int pageNum) {
        List<ListAllDto> dlpTaskListDtos = new ArrayList<>();
        String deviceId = dlpTaskExpPro.getDeviceId();
        if (StrUtil.isNotEmpty(deviceId)) {
            if (dlpTaskExpPro.getDeviceId().equals("HXGK")) {
                dlpTaskExpPro.setDeviceId(null);
                PageHelper.startPage(pageNum, pageSize);
                dlpTaskListDtos = dlpTaskExpProMapper.queryAll(dlpTaskExpPro);
            } else {
                BusDeviceCopy model = new BusDeviceCopy();
                List<BusDeviceCopy> busDeviceCopies = copyMapper.queryAll(model);
                // An empty device table skips the query, and an empty list is returned.
                if (CollectionUtil.isNotEmpty(busDeviceCopies)) {
                    List<String> orgIds = new ArrayList<>();
                    dlpTaskProService.getDeviceCodeRec(deviceId, busDeviceCopies, orgIds);
                    orgIds.add(deviceId);
                    dlpTaskExpPro.setDeviceIds(orgIds);
                    PageHelper.startPage(pageNum, pageSize);
                    dlpTaskListDtos = dlpTaskExpProMapper.queryAll(dlpTaskExpPro);
                }
            }
        } else {
            PageHelper.startPage(pageNum, pageSize);
            dlpTaskListDtos = dlpTaskExpProMapper.queryAll(dlpTaskExpPro);
        }
        return dlpTaskListDtos;
    }

    /**
     * Loads the record by key, then its part rows by the record's order string.
     */
    @Override
    public InfoDto queryById(Integer id) {
        InfoDto infoDto = new InfoDto();
        // 先根据 id 获取 到 dlpTaskExpPro 的实体信息
        DlpTaskExpPro dlpTaskExpPro = dlpTaskExpProMapper.selectById(id);
        // An id with no row leaves dlpTaskExpPro null, so this call throws NullPointerException.
        String orders = dlpTaskExpPro.getOrders();
        LambdaQueryWrapper<DlpTaskExpAndBak> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DlpTaskExpAndBak::getOrders, orders);
        List<DlpTaskExpAndBak> dlpTaskExpAndBaks =
                dlpTaskExpAndBakMapper.selectList(wrapper);
        infoDto.setDlpTaskExpPro(dlpTaskExpPro);
        infoDto.setBakList(dlpTaskExpAndBaks);
        return infoDto;
    }

    /**
     * A RuntimeException from the record insert or any part insert rolls back all of them
     * together.
     */
    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public Integer insert(SaveDto saveDto) {
        // The new order number continues from the largest existing one. The lock is held until
        // the transaction completes so concurrent inserts read it in turn.
        ORDER_LOCK.lock();
        // With synchronization active, unlocking waits for afterCompletion, so the next insert
        // reads the largest order only after this one has committed or rolled back.
        boolean deferred = TransactionSynchronizationManager.isSynchronizationActive();
        if (deferred) {
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCompletion(int status) {
                    ORDER_LOCK.unlock();
                }
            });
        }
        try {
            // The largest stored order is read while the lock is held. CodeUtils builds the new
            // order string from it and the prefix.
            String order = dlpTaskExpProMapper.geBigtOrder();
            DlpTaskExpPro dlpTaskExpPro = saveDto.getDlpTaskExpPro();
            String orders = CodeUtils.createUniqueCode(ORDER_PRE, order);
            SysUser user = AuthUtil.currentUser();
            dlpTaskExpPro.setOpermanId(user.getUserId());
            dlpTaskExpPro.setOperman(user.getNickName());
            dlpTaskExpPro.setOrders(orders);
            dlpTaskExpPro.setCreateTime(new Date());
            int insert = dlpTaskExpProMapper.insert(dlpTaskExpPro);

            // Part rows are written with the new order string so that queryById and update can
            // find them through it.
            saveDto.getBakList().forEach(k -> saveDlpTaskExpAndBak(k, orders));
            return insert;
        } finally {
            // Without transaction synchronization there is no callback, so the lock is released
            // here.
            if (!deferred) {
                ORDER_LOCK.unlock();
            }
        }
    }

    /**
     * The order string is kept on the record while its part rows are replaced under it.
     */
    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public Integer update(SaveDto saveDto) {
        DlpTaskExpPro dlpTaskExpPro = saveDto.getDlpTaskExpPro();
        // Read before the next line clears it. It is still needed for the delete and the
        // re-inserts.
        String orders = dlpTaskExpPro.getOrders();
        // Nulling orders keeps it out of updateById under MyBatis-Plus's default rule of skipping
        // null fields, so the stored order string is not changed.
        dlpTaskExpPro.setOrders(null);
        dlpTaskExpPro.setUpdateTime(new Date());
        int i = dlpTaskExpProMapper.updateById(dlpTaskExpPro);
        LambdaUpdateWrapper<DlpTaskExpAndBak> wrapper = new LambdaUpdateWrapper<>();
        wrapper.eq(DlpTaskExpAndBak::getOrders, orders);
        // All old part rows for the order are deleted before the new list is inserted, which
        // replaces the set.
        dlpTaskExpAndBakMapper.delete(wrapper);
        saveDto.getBakList().forEach(k -> saveDlpTaskExpAndBak(k, orders));
        return i;
    }

    /**
     * Copies one spare-part entry into a new row tied to orders, and keeps the part's own id in
     * idb.
     */
    public void saveDlpTaskExpAndBak(DlpSpareLedger k, String orders) {
        DlpTaskExpAndBak dlpTaskExpAndBak = new DlpTaskExpAndBak();
        // The setters return the row, so they can be chained. Fields not set here are left at
        // their defaults.
        dlpTaskExpAndBak
                .setIdb(k.getId())
                .setOrders(orders)
                .setNums(k.getNums())
                .setName(k.getName())
                .setTypeName(k.getTypeName())
                .setTypeCode(k.getTypeCode())
                .setCode(k.getCode())
                .setSpecification(k.getSpecification())
                .setTypeName(k.getTypeName());
        dlpTaskExpAndBakMapper.insert(dlpTaskExpAndBak);
    }

    /**
     * Passes both the ids and s unchanged to updateByIds and returns its count.
     */
    @Override
    public Integer starterTask(List<Long> idx, String s) {
        Integer i = dlpTaskExpProMapper.updateByIds(idx, s);
        return i;
    }

    /**
     * Deletes only through dels. The linked part rows are not touched here.
     */
    @Override
    public Integer deleteByIds(List<Long> idx) {
        Integer num = dlpTaskExpProMapper.dels(idx);
        return num;
    }
}
