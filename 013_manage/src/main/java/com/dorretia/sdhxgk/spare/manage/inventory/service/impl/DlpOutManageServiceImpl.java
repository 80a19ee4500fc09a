/*
 * Manages outbound orders. Each save writes the order header, one association row per spare part
 * and one pending inventory row per part, all in one transaction. insert and update run the same
 * per-part loop. That loop reads the spare's price from the ledger. It takes the store from the
 * submitted association, or, for type 更换领用, from the matching row of the referenced application.
 * Pending rows point back to the order through foreignId, and update and deleteById use that link
 * to clear them. Reads go to custom mapper queries or to a lookup by comma-separated ledger ids.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.spare.manage.domain.DlpApplyAssociation;
import com.dorretia.sdhxgk.spare.manage.domain.DlpInventoryWait;
import com.dorretia.sdhxgk.spare.manage.domain.DlpOutAssociation;
import com.dorretia.sdhxgk.spare.manage.domain.DlpOutManage;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareApply;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareInventoryDetail;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareLedger;
import com.dorretia.sdhxgk.spare.manage.excel.DlpOutManageExcel;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpApplyAssociationMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpInventoryWaitMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpOutAssociationMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpOutManageMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpSpareApplyMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpOutManageService;
import com.dorretia.sdhxgk.spare.manage.ledger.mapper.DlpSpareInventoryDetailMapper;
import com.dorretia.sdhxgk.spare.manage.ledger.mapper.DlpSpareLedgerMapper;
import com.dorretia.sdhxgk.spare.manage.utils.CodeUtil;

import java.math.BigDecimal;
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

@Service("dlpOutManageService")
public class DlpOutManageServiceImpl extends ServiceImpl<DlpOutManageMapper, DlpOutManage> implements DlpOutManageService {
    /**
     * The write methods below use several of these mappers together, within the one transaction
     * each method opens.
     */
    @Autowired
    private DlpOutManageMapper dlpOutManageMapper;
    @Autowired
    private DlpOutAssociationMapper dlpOutAssociationMapper;
    @Autowired
    private DlpInventoryWaitMapper dlpInventoryWaitMapper;
    @Autowired
    private DlpSpareLedgerMapper dlpSpareLedgerMapper;
    @Autowired
    private DlpSpareApplyMapper dlpSpareApplyMapper;
    @Autowired
    private DlpApplyAssociationMapper dlpApplyAssociationMapper;
    @Autowired
    private DlpSpareInventoryDetailMapper dlpSpareInventoryDetailMapper;

    /**
     * Filtering is defined by the mapper's queryList statement; this method only passes the probe
     * object through.
     */
    @Override
    public List<DlpOutManage> queryList(DlpOutManage dlpOutManage) {
        return dlpOutManageMapper.queryList(dlpOutManage);
    }

    /**
     * Splits with String.split, so "a,b," gives [a, b] and spaces are kept, as "a, b" gives "a"
     * and " b". Returns every inventory detail whose spareLedgerId is in that list. A null
     * argument throws before any query runs.
     */
    @Override
    public List<DlpSpareInventoryDetail> querySpareDetail(String spareIds) {
        List<String> ids = Arrays.stream(spareIds.split(",")).collect(Collectors.toList());
        LambdaQueryWrapper<DlpSpareInventoryDetail> wrapper = Wrappers.lambdaQuery(DlpSpareInventoryDetail.class);
        wrapper.in(DlpSpareInventoryDetail::getSpareLedgerId, ids);

        List<DlpSpareInventoryDetail> details = dlpSpareInventoryDetailMapper.selectList(wrapper);

        return details;
    }

    /**
     * Returns a map with three keys: outStoreInfo from the header query, outDetailInfo from the
     * detail list, and operationInfo, which is always present and always null.
     */
    @Override
    public Map<String, Object> queryInfo(String outId) {
        Map<String, Object> result = new HashMap<>();
        // Only the id is set on the probe object handed to the header query.
        DlpOutManage dlpOutManage = new DlpOutManage();
        dlpOutManage.setId(outId);
        //查询出出库单的基本信息
        Map<String, Object> outStoreInfo = dlpOutManageMapper.queryInfo(dlpOutManage);
        Object o = outStoreInfo.get(null);
        result.put("outStoreInfo", o);
        //查询出库单的业务信息
        List<Map<String, Object>> outDetailDtos = dlpOutManageMapper.queryDetailList(outId);
        result.put("outDetailInfo", outDetailDtos);

        //出入库操作信息待确认
        result.put("operationInfo", null);

        return result;

    }

    /**
     * Rows for spreadsheet export, shaped entirely by the mapper's queryExcelList statement.
     */
    @Override
    public List<DlpOutManageExcel> queryExcelList(DlpOutManage dlpOutManage) {

        return dlpOutManageMapper.queryExcelList(dlpOutManage);
    }

    /**
     * Rolls back on any RuntimeException, so a failed lookup inside the loop also undoes the
     * header insert; checked exceptions would not trigger a rollback.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String insert(DlpOutManage dlpOutManage) {
        //生成单据编号
        String maxCode = dlpOutManageMapper.selectMaxCode();
        // The order number is built by CodeUtil from the request's prefix and the highest existing
        // code read just above.
        String outNumber = CodeUtil.createUniqueCode(dlpOutManage.getPrefix(), maxCode);
        //设置单据信息
        SysUser sysUser = AuthUtil.currentUser();
        // The creator is the current user's nickname and the department is that user's admin org,
        // so AuthUtil.currentUser() must return a user or this line throws.
        dlpOutManage.setOddNumber(outNumber).setCreateUser(sysUser.getNickName())
                .setCreateTime(new Date()).setMaindeparment(sysUser.getAdminOrg());
        dlpOutManageMapper.insert(dlpOutManage);
        // MyBatis-Plus writes the generated key back into the entity on insert, so the id can only
        // be read after the insert. It becomes outId on each association and foreignId on each
        // pending row.
        String outId = dlpOutManage.getId();
        //获取出库的关联备件信息
        List<DlpOutAssociation> associations = dlpOutManage.getAssociations();
        //获取出库单类型
        String type = dlpOutManage.getType();
        // The constant comes first in equals, so a null type falls to the else branch.
        if ("更换领用".equals(type)) {
            //如果是更换领用需要从申请信息中查询备件仓库信息
            String applyNumber = dlpOutManage.getApplyNumber();
            LambdaQueryWrapper<DlpSpareApply> applyWrapper = new LambdaQueryWrapper<>();
            applyWrapper.eq(DlpSpareApply::getUseNumber, applyNumber);
            // selectOne throws if several applications share this number. If none match,
            // spareApply is null and getId throws, which rolls back the header insert.
            DlpSpareApply spareApply = dlpSpareApplyMapper.selectOne(applyWrapper);
            String applyId = spareApply.getId();

            // With a null or empty list, only the header row is stored.
            if (associations != null && !associations.isEmpty()) {
                List<DlpInventoryWait> inventoryWaits = new ArrayList<>();
                for (DlpOutAssociation association : associations) {
                    //构造查询备件仓库参数
                    String spareId = association.getForeignId();
                    LambdaQueryWrapper<DlpApplyAssociation> applyAssoWrapper = new LambdaQueryWrapper<>();
                    // Finds the application's association row for this spare by application id and
                    // spare id. Its store code and name are used in place of any store the
                    // submitted association carries.
                    applyAssoWrapper.eq(DlpApplyAssociation::getSpareApplyId, applyId).eq(DlpApplyAssociation::getForeignId, spareId);
                    //查询对应的申请关联信息
                    DlpApplyAssociation applyAssociation = dlpApplyAssociationMapper.selectOne(applyAssoWrapper);
                    //查询该备件的价格信息
                    LambdaQueryWrapper<DlpSpareLedger> spareWrapper = new LambdaQueryWrapper<>();
                    spareWrapper.eq(DlpSpareLedger::getId, association.getForeignId());
                    DlpSpareLedger spareLedger = dlpSpareLedgerMapper.selectOne(spareWrapper);
                    // The price is copied from the ledger at save time, so the pending row keeps
                    // this value even if the ledger price later changes.
                    BigDecimal sparePrice = spareLedger.getSparePrice();
                    //设置出库关联信息
                    association.setOutId(outId).setType("1");
                    //设置待出入库信息
                    DlpInventoryWait inventoryWait = new DlpInventoryWait();
                    // For example, an association with foreignId S1 and outNum 3 becomes a pending
                    // row for ledger S1 with quantity 3, the ledger price, approval status 0,
                    // operation type 2 and foreignId set to this order's id.
                    inventoryWait.setSpareLedgerId(association.getForeignId())
                            .setStoreCode(applyAssociation.getStoreCode())
                            .setStoreName(applyAssociation.getStoreName())
                            .setOperationNum(association.getOutNum())
                            .setSparePrice(sparePrice)
                            .setApprovalStatus("0") //待确认
                            .setOperationType("2") //出库
                            .setForeignId(dlpOutManage.getId());
                    inventoryWaits.add(inventoryWait);
                }
                //保存出库关联信息
                dlpOutAssociationMapper.insertBatch(associations);
                //保存待出入库信息
                dlpInventoryWaitMapper.insertBatch(inventoryWaits);
            }


        } else {

            // Other types take the store code and name straight from each submitted association,
            // with no application lookup.
            if (associations != null && !associations.isEmpty()) {
                List<DlpInventoryWait> inventoryWaits = new ArrayList<>();
                for (DlpOutAssociation association : associations) {
                    //查询该备件的价格信息
                    LambdaQueryWrapper<DlpSpareLedger> spareWrapper = new LambdaQueryWrapper<>();
                    spareWrapper.eq(DlpSpareLedger::getId, association.getForeignId());
                    DlpSpareLedger spareLedger = dlpSpareLedgerMapper.selectOne(spareWrapper);
                    BigDecimal sparePrice = spareLedger.getSparePrice();
                    //设置关联信息
                    association.setOutId(outId).setType("1");
                    //设置待出入库信息
                    DlpInventoryWait inventoryWait = new DlpInventoryWait();
                    inventoryWait.setSpareLedgerId(association.getForeignId())
                            .setStoreCode(association.getStoreCode())
                            .setStoreName(association.getStoreName())
                            .setOperationNum(association.getOutNum())
                            .setSparePrice(sparePrice)
                            .setApprovalStatus("0") //待确认
                            .setOperationType("2") //出库
                            .setForeignId(dlpOutManage.getId());

                    inventoryWaits.add(inventoryWait);

                }
                //保存出库关联信息
                dlpOutAssociationMapper.insertBatch(associations);
                //保存待出入库信息
                dlpInventoryWaitMapper.insertBatch(inventoryWaits);
            }

        }


        // Returns the generated id of the new order.
        return outId;
    }


    /**
     * Replaces rather than merges. After updating the header, it deletes every association and
     * pending row for this order id, then rebuilds both from the submitted list with the same
     * logic as insert. A null or empty list leaves the order with none. The delete must run before
     * the batch inserts, or the new rows would be removed too.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String update(DlpOutManage dlpOutManage) {
        dlpOutManage.setUpdateTime(new Date()).setUpdateUser(AuthUtil.currentUser().getNickName());
        dlpOutManageMapper.updateById(dlpOutManage);
        String outId = dlpOutManage.getId();

        //删除当前出库项下的关联信息和操作信息
        deleteAssociationAndInventoryWait(dlpOutManage);

        //获取出库的关联备件信息
        List<DlpOutAssociation> associations = dlpOutManage.getAssociations();

        //获取出库单类型
        String type = dlpOutManage.getType();

        if ("更换领用".equals(type)) {
            //如果是更换领用需要从申请信息中查询备件仓库信息
            String applyNumber = dlpOutManage.getApplyNumber();
            LambdaQueryWrapper<DlpSpareApply> applyWrapper = new LambdaQueryWrapper<>();
            applyWrapper.eq(DlpSpareApply::getUseNumber, applyNumber);
            DlpSpareApply spareApply = dlpSpareApplyMapper.selectOne(applyWrapper);
            // Same lookup as in insert. A missing application throws here after the old rows were
            // deleted, and the transaction rolls all of it back.
            String applyId = spareApply.getId();

            if (associations != null && !associations.isEmpty()) {
                List<DlpInventoryWait> inventoryWaits = new ArrayList<>();
                for (DlpOutAssociation association : associations) {
                    //构造查询备件仓库参数
                    String spareId = association.getForeignId();
                    LambdaQueryWrapper<DlpApplyAssociation> applyAssoWrapper = new LambdaQueryWrapper<>();
                    applyAssoWrapper.eq(DlpApplyAssociation::getSpareApplyId, applyId).eq(DlpApplyAssociation::getForeignId, spareId);
                    //查询对应的申请关联信息
                    DlpApplyAssociation applyAssociation = dlpApplyAssociationMapper.selectOne(applyAssoWrapper);
                    //查询该备件的价格信息
                    LambdaQueryWrapper<DlpSpareLedger> spareWrapper = new LambdaQueryWrapper<>();
                    spareWrapper.eq(DlpSpareLedger::getId, association.getForeignId());
                    DlpSpareLedger spareLedger = dlpSpareLedgerMapper.selectOne(spareWrapper);
                    BigDecimal sparePrice = spareLedger.getSparePrice();
                    //设置出库关联信息
                    association.setOutId(outId).setType("1");
                    //设置待出入库信息
                    DlpInventoryWait inventoryWait = new DlpInventoryWait();
                    inventoryWait.setSpareLedgerId(association.getForeignId())
                            .setStoreCode(applyAssociation.getStoreCode())
                            .setStoreName(applyAssociation.getStoreName())
                            .setOperationNum(association.getOutNum())
                            .setSparePrice(sparePrice)
                            .setApprovalStatus("0") //待确认
                            .setOperationType("2") //出库
                            .setForeignId(dlpOutManage.getId());

                    inventoryWaits.add(inventoryWait);
                }
                //保存出库关联信息
                dlpOutAssociationMapper.insertBatch(associations);
                //保存待出入库信息
                dlpInventoryWaitMapper.insertBatch(inventoryWaits);
            }


        } else {

            if (associations != null && !associations.isEmpty()) {
                List<DlpInventoryWait> inventoryWaits = new ArrayList<>();
                for (DlpOutAssociation association : associations) {
                    //查询该备件的价格信息
                    LambdaQueryWrapper<DlpSpareLedger> spareWrapper = new LambdaQueryWrapper<>();
                    spareWrapper.eq(DlpSpareLedger::getId, association.getForeignId());
                    DlpSpareLedger spareLedger = dlpSpareLedgerMapper.selectOne(spareWrapper);
                    BigDecimal sparePrice = spareLedger.getSparePrice();
                    //设置关联信息
                    association.setOutId(outId).setType("1");
                    //设置待出入库信息
                    DlpInventoryWait inventoryWait = new DlpInventoryWait();
                    inventoryWait.setSpareLedgerId(association.getForeignId())
                            .setStoreCode(association.getStoreCode())
                            .setStoreName(association.getStoreName())
                            .setOperationNum(association.getOutNum())
                            .setSparePrice(sparePrice)
                            .setApprovalStatus("0") //待确认
                            .setOperationType("2") //出库
                            .setForeignId(dlpOutManage.getId());
                    inventoryWaits.add(inventoryWait);

                }
                //保存出库关联信息
                dlpOutAssociationMapper.insertBatch(associations);
                //保存待出入库信息
                dlpInventoryWaitMapper.insertBatch(inventoryWaits);
            }

        }


        // Returns a fixed success message rather than the id.
        return "修改出库信息成功!";
    }

    /**
     * Clears rows for the single order id: association rows through the mapper's batch delete, and
     * pending rows whose foreignId equals the id, which is the link insert and update set.
     */
    private void deleteAssociationAndInventoryWait(DlpOutManage dlpOutManage) {
        //删除当前修改项对应的出库关联信息
        dlpOutAssociationMapper.deleteBatchByOutIds(Arrays.asList(dlpOutManage.getId()));
        //删除当前修改项对应的待出入库信息
        LambdaUpdateWrapper<DlpInventoryWait> updateWrapper = new LambdaUpdateWrapper<>();
        // Only the where condition of this wrapper is used by the delete.
        updateWrapper.eq(DlpInventoryWait::getForeignId, dlpOutManage.getId());
        dlpInventoryWaitMapper.delete(updateWrapper);
    }

    /**
     * Accepts comma-separated ids such as "a,b" and deletes children before headers: associations
     * first, then pending rows whose foreignId is in the list, then the orders themselves. Returns
     * true when at least one header row was removed, so "a,b" with only a present still returns
     * true.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public boolean deleteById(String id) {
        String[] split = id.split(",");
        List<String> deleteList = Arrays.asList(split);
        //删除出库关联中间项
        dlpOutAssociationMapper.deleteBatchByOutIds(deleteList);
        //删除待出入库项
        LambdaUpdateWrapper<DlpInventoryWait> updateWrapper = new LambdaUpdateWrapper<>();
        updateWrapper.in(DlpInventoryWait::getForeignId, deleteList);
        dlpInventoryWaitMapper.delete(updateWrapper);
        return dlpOutManageMapper.deleteBatchIds(deleteList) > 0;
    }
    
}
