/*
 * Manages inbound stock documents: each header row is stored with a list of association rows, and
 * each association also produces one pending row in the inventory wait table carrying the spare
 * id, store, quantity and a unit price. insert numbers the header, stamps the current user and
 * writes the header, associations and wait rows in one transaction. update rewrites the header,
 * then deletes and re-inserts every child row for that document. The price comes from the purchase
 * association found by buyNumber when the type is '采购入库', and from the spare ledger row otherwise.
 * Deletes remove association and wait rows before the headers.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.spare.manage.buy.mapper.DlpBuyAssociationMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpInventoryWait;
import com.dorretia.sdhxgk.spare.manage.domain.DlpPutAssociation;
import com.dorretia.sdhxgk.spare.manage.domain.DlpPutManage;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareLedger;
import com.dorretia.sdhxgk.spare.manage.excel.DlpPutManageExcel;
import com.dorretia.sdhxgk.spare.manage.exception.InventoryException;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpInventoryWaitMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpPutAssociationMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpPutManageMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpInventoryWaitService;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpPutAssociationService;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpPutManageService;
import com.dorretia.sdhxgk.spare.manage.ledger.mapper.DlpSpareLedgerMapper;
import com.dorretia.sdhxgk.spare.manage.utils.CodeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("dlpPutManageService")
public class DlpPutManageServiceImpl extends ServiceImpl<DlpPutManageMapper, DlpPutManage> implements DlpPutManageService {

    @Autowired
    private DlpPutManageMapper dlpPutManageMapper;
    @Autowired
    private DlpPutAssociationMapper dlpPutAssociationMapper;
    @Autowired
    private DlpInventoryWaitMapper dlpInventoryWaitMapper;
    @Autowired
    private DlpBuyAssociationMapper dlpBuyAssociationMapper;
    @Autowired
    private DlpInventoryWaitService dlpInventoryWaitService;
    @Autowired
    private DlpPutAssociationService dlpPutAssociationService;
    @Autowired
    private DlpSpareLedgerMapper dlpSpareLedgerMapper;

    @Override
    public List<DlpPutManage> queryList(DlpPutManage dlpPutManage) {
        return dlpPutManageMapper.queryList(dlpPutManage);
    }

    /**
     * Builds the detail view as a map with three keys: putStoreInfo taken from the header query
     * result, putDetailInfo holding the detail rows for the same id, and operationInfo, which is
     * always present with a null value.
     */
    @Override
    public Map<String, Object> queryInfo(String id) {
        Map<String, Object> result = new HashMap<>();
        DlpPutManage dlpPutManage = new DlpPutManage();
        dlpPutManage.setId(id);
        Map<String, Object> putStoreDto = dlpPutManageMapper.queryInfo(dlpPutManage);
        Object putStoreInfo = putStoreDto.get(null);
        result.put("putStoreInfo", putStoreInfo);
        List<Map<String, Object>> putDetailDto = dlpPutManageMapper.queryDetailList(id);
        result.put("putDetailInfo", putDetailDto);
        result.put("operationInfo", null);
        return result;
    }

    @Override
    public List<DlpPutManageExcel> queryExcelList(DlpPutManage dlpPutManage) {
        return dlpPutManageMapper.queryExcelList(dlpPutManage);
    }

    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public String insert(DlpPutManage dlpPutManage) {
        // The new odd number is produced by CodeUtil.createUniqueCode from the request's prefix
        // and the highest existing code returned by selectMaxCode.
        String maxCode = dlpPutManageMapper.selectMaxCode();
        String putStoreCode = CodeUtil.createUniqueCode(dlpPutManage.getPrefix(), maxCode);
        dlpPutManage.setOddNumber(putStoreCode);
        SysUser sysUser = AuthUtil.currentUser();
        dlpPutManage.setCreateTime(new Date())
                .setCreateUser(sysUser.getNickName())
                .setMaindeparment(sysUser.getAdminOrg());
        // The header is inserted first because the id read back from the entity afterwards becomes
        // putId on every association and foreignId on every wait row.
        dlpPutManageMapper.insert(dlpPutManage);
        String putId = dlpPutManage.getId();
        String putManageType = dlpPutManage.getType();
        List<DlpPutAssociation> associations = dlpPutManage.getAssociations();
        String buyNumber = dlpPutManage.getBuyNumber();
        List<DlpInventoryWait> inventoryWaits = new ArrayList<>();
        // Each association yields exactly one wait row; the loop expects associations to be
        // non-null.
        for (DlpPutAssociation association : associations) {
            String spareId = association.getForeignId();
            BigDecimal sparePriceValue = null;
            // For the purchase type the price is looked up by buyNumber and spare id, and a
            // missing map or a null sparePrice entry throws InventoryException before any
            // association or wait row is batch-saved.
            if ("采购入库".equals(putManageType)) {
                Map<String, BigDecimal> sparePrice = dlpBuyAssociationMapper.getSparePrice(buyNumber, spareId);
                if (sparePrice == null || sparePrice.get("sparePrice") == null) {
                    throw new InventoryException("备件单价为空!");
                }
                sparePriceValue = sparePrice.get("sparePrice");
            } else {
                // Other types read only the spare_price column of the ledger row whose id is the
                // spare id; here a null price is stored as null, whereas update replaces it with
                // zero.
                QueryWrapper<DlpSpareLedger> wrapper = new QueryWrapper<>();
                wrapper.select("spare_price").eq("id", spareId);
                DlpSpareLedger spareLedger = dlpSpareLedgerMapper.selectOne(wrapper);
                sparePriceValue = spareLedger.getSparePrice();
            }
            association.setPutId(putId);
            DlpInventoryWait inventoryWait = new DlpInventoryWait();
            // Every wait row starts with approvalStatus '0' and operationType '1'; putType is '0'
            // for the purchase type and '1' for anything else, so a null type also gives '1'.
            inventoryWait.setSpareLedgerId(spareId)
                    .setStoreCode(association.getStoreCode())
                    .setStoreName(association.getStoreName())
                    .setOperationNum(association.getPutNum())
                    .setSparePrice(sparePriceValue)
                    .setApprovalStatus("0")
                    .setOperationType("1")
                    .setPutType("采购入库".equals(putManageType) ? "0" : "1")
                    .setForeignId(dlpPutManage.getId());
            inventoryWaits.add(inventoryWait);
        }
        dlpPutAssociationService.saveBatch(associations);
        dlpInventoryWaitService.saveBatch(inventoryWaits);
        return putId;
    }



    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public String update(DlpPutManage dlpPutManage) {

        // Every edit resets time and createTime to now and createUser to the current user before
        // updateById writes the header.
        dlpPutManage.setTime(new Date())
                .setCreateTime(new Date())
                .setCreateUser(AuthUtil.currentUser().getNickName());
        dlpPutManageMapper.updateById(dlpPutManage);
        String putManageId = dlpPutManage.getId();
        String putManageType = dlpPutManage.getType();
        List<DlpPutAssociation> associations = dlpPutManage.getAssociations();
        //先删除关联表和待入库中该单据相关数据
        deleteAssociationAndInventoryWait(putManageId);
        // The old children are deleted even when the new list is null or empty, so submitting no
        // associations leaves the document with no associations and no wait rows.
        if (associations != null && !associations.isEmpty()) {
            String buyNumber = dlpPutManage.getBuyNumber();
            List<DlpInventoryWait> inventoryWaits = new ArrayList<>();
            for (DlpPutAssociation association : associations) {
                association.setPutId(putManageId);
                // Unlike insert, update marks each association with type '1'; the price rules are
                // the same except that a null ledger price becomes zero.
                association.setType("1");
                String spareId = association.getForeignId();
                BigDecimal sparePriceValue = null;
                if ("采购入库".equals(putManageType)) {
                    Map<String, BigDecimal> sparePrice = dlpBuyAssociationMapper.getSparePrice(buyNumber, spareId);
                    if (sparePrice == null || sparePrice.get("sparePrice") == null) {
                        throw new InventoryException("备件单价为空!");
                    }
                    sparePriceValue = sparePrice.get("sparePrice");
                } else {
                    QueryWrapper<DlpSpareLedger> wrapper = new QueryWrapper<>();
                    wrapper.select("spare_price").eq("id", spareId);
                    DlpSpareLedger spareLedger = dlpSpareLedgerMapper.selectOne(wrapper);
                    sparePriceValue = spareLedger.getSparePrice() == null ? new BigDecimal(0) : spareLedger.getSparePrice();
                }
                DlpInventoryWait inventoryWait = new DlpInventoryWait();
                inventoryWait.setSpareLedgerId(association.getForeignId())
                        .setApprovalStatus("0")
                        .setOperationNum(association.getPutNum())
                        .setPutType("采购入库".equals(putManageType) ? "0" : "1")
                        .setOperationType("1")
                        .setForeignId(putManageId)
                        .setStoreCode(association.getStoreCode())
                        .setStoreName(association.getStoreName())
                        .setSparePrice(sparePriceValue);
                inventoryWaits.add(inventoryWait);
            }
            //再把关联表和待入库表数据重新保存
            dlpPutAssociationMapper.insertBatch(associations);
            // This path uses the mappers' insertBatch, while insert uses the services' saveBatch.
            dlpInventoryWaitMapper.insertBatch(inventoryWaits);
        }
        return "修改入库信息成功!";

    }

    /**
     * Deletes association rows by their own ids rather than by put id, and leaves the matching
     * wait rows in place. The ids are split on commas without trimming, so 'a1,b2' gives [a1, b2]
     * and 'a1, b2' keeps a leading space on the second id.
     */
    @Override
    public String deleteAsso(String ids) {
        String[] split = ids.split(",");
        List<String> deleteList = Arrays.asList(split);
        dlpPutAssociationMapper.deleteBatchIds(deleteList);
        return "删除成功!";
    }

    /**
     * Removes every association whose put id is this document and every wait row whose foreignId
     * is this document; update calls this before re-inserting.
     */
    private void deleteAssociationAndInventoryWait(String putManageId) {
        dlpPutAssociationMapper.deleteBatchByPutIds(Arrays.asList(putManageId));
        LambdaUpdateWrapper<DlpInventoryWait> updateWrapper = new LambdaUpdateWrapper<>();
        updateWrapper.eq(DlpInventoryWait::getForeignId,putManageId);
        dlpInventoryWaitMapper.delete(updateWrapper);
    }

    /**
     * Splits the id string on commas and removes the associations and wait rows for all listed
     * documents before the headers. Returns true when at least one header row was deleted, so ids
     * that match nothing give false.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public boolean deleteById(String id) {
        String[] split = id.split(",");
        List<String> deleteList = Arrays.asList(split);
        dlpPutAssociationMapper.deleteBatchByPutIds(deleteList);
        LambdaUpdateWrapper<DlpInventoryWait> updateWrapper = new LambdaUpdateWrapper<>();
        updateWrapper.in(DlpInventoryWait::getForeignId,deleteList);
        dlpInventoryWaitMapper.delete(updateWrapper);
        return dlpPutManageMapper.deleteBatchIds(deleteList) > 0;
    }
}
