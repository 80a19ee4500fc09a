/*
 * Handles purchase ledgers. Lists and exports go straight to mapper queries, and queryInfo builds
 * a detail map from the ledger row, its spare lines, the stock-in lines for its purchase number
 * and its file links. Insert and update save the ledger, attach files by writing the ledger id
 * into each link's spareLedgerId, insert association rows and copy each line's price onto the
 * matching spare ledger entry. Update first clears the existing files and associations through
 * deleteAssociationAndFile, so the request's lists replace the stored ones rather than merging
 * with them. Delete removes file links, associations and ledgers for comma-separated ids.
 */
package com.dorretia.sdhxgk.spare.manage.buy.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.spare.manage.buy.mapper.DlpBuyAssociationMapper;
import com.dorretia.sdhxgk.spare.manage.buy.mapper.DlpBuyLedgerMapper;
import com.dorretia.sdhxgk.spare.manage.buy.service.DlpBuyLedgerService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpBuyAssociation;
import com.dorretia.sdhxgk.spare.manage.domain.DlpBuyLedger;
import com.dorretia.sdhxgk.spare.manage.domain.DlpFileAdd;
import com.dorretia.sdhxgk.spare.manage.domain.DlpPutAssociation;
import com.dorretia.sdhxgk.spare.manage.domain.DlpPutManage;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareFileAsso;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareLedger;
import com.dorretia.sdhxgk.spare.manage.excel.DlpBuyLedgerExcel;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpPutAssociationMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpPutManageMapper;
import com.dorretia.sdhxgk.spare.manage.ledger.mapper.DlpSpareFileAssoMapper;
import com.dorretia.sdhxgk.spare.manage.ledger.mapper.DlpSpareLedgerMapper;
import com.dorretia.sdhxgk.spare.manage.ledger.service.DlpSpareFileAssoService;
import com.dorretia.sdhxgk.spare.manage.ledger.service.DlpSpareLedgerService;
import com.dorretia.sdhxgk.spare.manage.mapper.DlpFileAddMapper;
import com.dorretia.sdhxgk.spare.manage.utils.CodeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("dlpBuyLedgerService")
public class DlpBuyLedgerServiceImpl extends ServiceImpl<DlpBuyLedgerMapper, DlpBuyLedger> implements DlpBuyLedgerService {
    @Autowired
    private DlpBuyLedgerMapper dlpBuyLedgerMapper;
    @Autowired
    private DlpBuyAssociationMapper dlpBuyAssociationMapper;
    @Autowired
    private DlpSpareLedgerMapper dlpSpareLedgerMapper;
    @Autowired
    private DlpFileAddMapper dlpFileAddMapper;
    /**
     * Used for saveBatch of file links, while the mapper below serves lookups and deletes.
     */
    @Autowired
    private DlpSpareFileAssoService dlpSpareFileAssoService;
    @Autowired
    private DlpSpareFileAssoMapper dlpSpareFileAssoMapper;
    /**
     * Used for updateBatchById, so a price is written to each spare by its id.
     */
    @Autowired
    private DlpSpareLedgerService dlpSpareLedgerService;
    /**
     * Stock-in headers and their lines are read only by queryInfo, to show where the purchased
     * spares were stored.
     */
    @Autowired
    private DlpPutManageMapper dlpPutManageMapper;
    @Autowired
    private DlpPutAssociationMapper dlpPutAssociationMapper;

    /**
     * 采购台账列表展示
     *
     * @param dlpBuyLedger 采购台账实体类
     */
    @Override
    public List<DlpBuyLedger> queryList(DlpBuyLedger dlpBuyLedger) {
        return dlpBuyLedgerMapper.queryList(dlpBuyLedger);
    }

    /**
     * 采购台账详情
     *
     * @param buyId 采购台账id
     */
    @Override
    public Map<String, Object> queryInfo(String buyId) {
        // Keys are buyInfo, spareInfo, putStoreInfo, fileInfo, operationInfo and auditInfo. The
        // last two are always null.
        Map<String, Object> result = new HashMap<>();
        // 采购相关信息
        LambdaQueryWrapper<DlpBuyLedger> buyWrapper = new LambdaQueryWrapper<>();
        buyWrapper.eq(DlpBuyLedger::getId, buyId);
        // An unknown buyId gives null here, and reading the purchase number below then throws
        // NullPointerException.
        DlpBuyLedger dlpBuyLedger = dlpBuyLedgerMapper.selectOne(buyWrapper);
        result.put("buyInfo", dlpBuyLedger);
        // 采购的备件信息
        List<Map<String, Object>> spareInfo = dlpBuyLedgerMapper.queryDetailList(buyId);
        result.put("spareInfo", spareInfo);
        // 采购的备件入库情况
        String isPut = "1,0";
        List<Map<String, Object>> results = new ArrayList<>();
        String buyNumber = dlpBuyLedger.getBuyNumber();
        LambdaQueryWrapper<DlpPutManage> putWrapper = new LambdaQueryWrapper<>();
        putWrapper.eq(DlpPutManage::getBuyNumber, buyNumber);
        // Stock-in headers are matched by purchase number, not by ledger id.
        List<DlpPutManage> dlpPutManages = dlpPutManageMapper.selectList(putWrapper);
        for (DlpPutManage putManage : dlpPutManages) {
            String putId = putManage.getId();
            LambdaQueryWrapper<DlpPutAssociation> putAssociationWrapper = new LambdaQueryWrapper<>();
            putAssociationWrapper.eq(DlpPutAssociation::getPutId, putId);
            List<DlpPutAssociation> putAssociations = dlpPutAssociationMapper.selectList(putAssociationWrapper);
            for (DlpPutAssociation putAssociation : putAssociations) {
                // The same query runs again for every stock-in line. With 2 headers of 3 lines
                // each it runs 6 times, and each run returns new row maps, so values written onto
                // one match do not carry over to the next.
                List<Map<String, Object>> dlpSpareLedgers = dlpSpareLedgerMapper.spareBuyPutList(buyId, isPut, null, null);
                for (Map<String, Object> dlpSpareLedger : dlpSpareLedgers) {
                    // A spare that appears in two stock-in lines adds two entries, each with that
                    // line's quantity and store.
                    if (putAssociation.getForeignId().equals(dlpSpareLedger.get("id"))) {
                        dlpSpareLedger.put("putNum", putAssociation.getPutNum());
                        dlpSpareLedger.put("storeCode", putAssociation.getStoreCode());
                        dlpSpareLedger.put("storeName", putAssociation.getStoreName());
                        results.add(dlpSpareLedger);
                    }
                }
            }
        }
        // This is an empty list when the purchase has no stock-in records.
        result.put("putStoreInfo", results);
        // 附件信息
        LambdaQueryWrapper<DlpSpareFileAsso> fileWrapper = new LambdaQueryWrapper<>();
        // File links keep the purchase ledger id in their spareLedgerId column.
        fileWrapper.eq(DlpSpareFileAsso::getSpareLedgerId, buyId);
        List<DlpSpareFileAsso> fileInfo = dlpSpareFileAssoMapper.selectList(fileWrapper);
        result.put("fileInfo", fileInfo);
        // 操作信息
        result.put("operationInfo", null);
        // 审核信息
        result.put("auditInfo", null);
        return result;
    }


    @Override
    public List<DlpBuyAssociation> queryRemainNum(String buyNumber) {
        QueryWrapper<DlpBuyLedger> buyWrapper = Wrappers.query();
        // Only id is selected because only the ledger id is needed. If two ledgers share the
        // number, selectOne throws; if none has it, the getId call below throws
        // NullPointerException.
        buyWrapper.select("id").eq("buy_number",buyNumber);
        DlpBuyLedger buyLedger = dlpBuyLedgerMapper.selectOne(buyWrapper);
        String buyId = buyLedger.getId();
        LambdaQueryWrapper<DlpBuyAssociation> assoWrapper = Wrappers.lambdaQuery();
        assoWrapper.eq(DlpBuyAssociation::getBuyLedgerId,buyId);
        // remainNum is whatever is stored. Insert and update both start it equal to buyNum.
        List<DlpBuyAssociation> buyAssociationList = dlpBuyAssociationMapper.selectList(assoWrapper);
        return buyAssociationList;
    }

    /**
     * 采购台账导出数据列表
     *
     * @param dlpBuyLedger 采购台账实体类
     */
    @Override
    public List<DlpBuyLedgerExcel> queryExcelList(DlpBuyLedger dlpBuyLedger) {
        return dlpBuyLedgerMapper.queryExcelList(dlpBuyLedger);
    }

    /**
     * 采购台账新增
     *
     * @param dlpBuyLedger 采购台账实体类
     */
    @Override
    @Transactional(rollbackFor = {RuntimeException.class})
    public String insert(DlpBuyLedger dlpBuyLedger) {
        // 采购编号
        String maxCode = dlpBuyLedgerMapper.selectMaxCode();
        // The code is built from the request's prefix and the highest buy_number across all
        // ledgers, whatever their prefix. On an empty table maxCode is null.
        String buyNumber = CodeUtil.createUniqueCode(dlpBuyLedger.getPrefix(),maxCode);
        // The creator is the nickname of the current authenticated user. The chained setters rely
        // on each setter returning the entity.
        dlpBuyLedger.setBuyNumber(buyNumber).setCreateUser(AuthUtil.currentUser().getNickName()).setCreateTime(new Date());
        // After the insert, MyBatis-Plus fills the generated id into the entity, which is why the
        // id is read only after this call.
        dlpBuyLedgerMapper.insert(dlpBuyLedger);
        // 采购台账ID(插入后才确定)
        String dlpBuyLedgerId = dlpBuyLedger.getId();

        // 批量新增文件信息
        List<DlpSpareFileAsso> files = dlpBuyLedger.getFiles();
        if (files != null && !files.isEmpty()) {
            // The link id must be set before saveBatch, or the files would not point at this
            // ledger.
            files.forEach(file -> file.setSpareLedgerId(dlpBuyLedgerId));
            dlpSpareFileAssoService.saveBatch(files);
        }
        //批量新增采购关联的备件信息,修改原有备件的备件价格
        List<DlpBuyAssociation> associations = dlpBuyLedger.getAssociations();
        List<DlpSpareLedger> spareLedgers = new ArrayList<>();
        if (associations != null && !associations.isEmpty()) {
            associations.forEach(association -> {
                // Every new line starts with remainNum equal to buyNum and isPut set to "3".
                association.setBuyLedgerId(dlpBuyLedgerId).setRemainNum(association.getBuyNum()).setIsPut("3");
                DlpSpareLedger spareLedger = new DlpSpareLedger();
                // The spare ledger object carries only the spare id and the new price.
                spareLedger.setId(association.getForeignId()).setSparePrice(association.getSparePrice());
                spareLedgers.add(spareLedger);
            });
            dlpBuyAssociationMapper.insertBatch(associations);
            // Updates run in list order, so if two lines name the same spare with prices 10 and
            // 12, the spare ends at 12. Empty or null associations skip both the insert and the
            // update.
            dlpSpareLedgerService.updateBatchById(spareLedgers);
        }
        // Returns the generated id so the caller can refer to the new ledger.
        return dlpBuyLedgerId;
    }

    /**
     * 采购台账修改
     *
     * @param dlpBuyLedger 采购台账实体类
     */
    @Override
    @Transactional(rollbackFor = {RuntimeException.class})
    public String update(DlpBuyLedger dlpBuyLedger) {
        // 采购台账ID
        String dlpBuyLedgerId = dlpBuyLedger.getId();
        // 修改采购相关信息
        dlpBuyLedger.setUpdateTime(new Date()).setUpdateUser(AuthUtil.currentUser().getNickName());
        // Like insert, this runs in one transaction, so a RuntimeException partway rolls back
        // earlier steps.
        dlpBuyLedgerMapper.updateById(dlpBuyLedger);
        // 删除备件关联的附件信息
        deleteAssociationAndFile(dlpBuyLedgerId);
        // 批量新增文件信息
        List<DlpSpareFileAsso> files = dlpBuyLedger.getFiles();
        // The old links were already removed, so a null or empty file list leaves the ledger with
        // no attachments.
        if (files != null && !files.isEmpty()) {
            files.forEach(file -> file.setSpareLedgerId(dlpBuyLedgerId));
            dlpSpareFileAssoService.saveBatch(files);
        }
        //批量新增采购关联的备件信息,修改原有备件的备件价格
        List<DlpBuyAssociation> associations = dlpBuyLedger.getAssociations();
        // The same applies to associations: a null or empty list leaves the ledger with no spare
        // lines, and spare prices are left unchanged.
        if (associations != null && !associations.isEmpty()) {
            List<DlpSpareLedger> spareLedgers = new ArrayList<>();
            associations.forEach(association -> {
                // remainNum is reset to buyNum for every line, including lines that existed before
                // the update.
                association.setBuyLedgerId(dlpBuyLedgerId).setRemainNum(association.getBuyNum()).setIsPut("3");
                DlpSpareLedger spareLedger = new DlpSpareLedger();
                spareLedger.setId(association.getForeignId()).setSparePrice(association.getSparePrice());
                spareLedgers.add(spareLedger);
            });
            dlpBuyAssociationMapper.insertBatch(associations);
            dlpSpareLedgerService.updateBatchById(spareLedgers);
        }
        // A fixed message is returned, not the ledger id as insert returns.
        return "采购修改成功!";
    }

    /**
     * 修改时如果有关联备件信息则进行删除
     * @param buyId 采购台账id
     */
    public void deleteAssociationAndFile(String buyId) {
        LambdaQueryWrapper<DlpSpareFileAsso> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DlpSpareFileAsso::getSpareLedgerId, buyId);
        List<DlpSpareFileAsso> fileAssos = dlpSpareFileAssoMapper.selectList(wrapper);
        // 删除备件关联的附件
        if (fileAssos != null && !fileAssos.isEmpty()) {
            // The emptiness check above keeps in() from receiving an empty id list.
            List<String> ids = fileAssos.stream().map(DlpSpareFileAsso::getId).collect(Collectors.toList());
            LambdaUpdateWrapper<DlpFileAdd> updateWrapper = new LambdaUpdateWrapper<>();
            // DlpFileAdd rows are matched by fileId against the ids of the link rows.
            updateWrapper.in(DlpFileAdd::getFileId,ids);
            dlpFileAddMapper.delete(updateWrapper);
        }
        // 删除备件关联的附件信息
        LambdaUpdateWrapper<DlpSpareFileAsso> deleteWrapper = new LambdaUpdateWrapper<>();
        deleteWrapper.eq(DlpSpareFileAsso::getSpareLedgerId, buyId);
        // Link rows are deleted only after the lookup above, because their ids are needed to find
        // the DlpFileAdd rows.
        dlpSpareFileAssoMapper.delete(deleteWrapper);
        // 删除采购关联的备件信息
        dlpBuyAssociationMapper.deleteBatchByBuyIds(Arrays.asList(buyId));
    }

    /**
     * 采购台账删除
     *
     * @param id 采购台账id
     */
    @Override
    @Transactional(rollbackFor = {RuntimeException.class})
    public boolean deleteById(String id) {
        // Accepts "a" or "a,b". Parts are not trimmed.
        String[] split = id.split(",");
        // The result is true if any ledger was removed, so for "a,b" where only "a" exists it
        // returns true.
        List<String> deleteList = Arrays.asList(split);
        // 删除附件信息
        LambdaUpdateWrapper<DlpSpareFileAsso> updateWrapper = new LambdaUpdateWrapper<>();
        updateWrapper.in(DlpSpareFileAsso::getSpareLedgerId, deleteList);
        // Steps run from file links to associations to ledgers in one transaction, so a
        // RuntimeException at any step undoes the earlier ones.
        dlpSpareFileAssoMapper.delete(updateWrapper);
        // 删除采购关联的备件信息
        dlpBuyAssociationMapper.deleteBatchByBuyIds(deleteList);
        // 删除采购信息
        return dlpBuyLedgerMapper.deleteBatchIds(deleteList) > 0;
    }
}
