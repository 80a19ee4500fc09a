/*
 * Manages the spare-parts ledger: it lists spares for an org id and all of its descendants in the
 * device tree, builds detail views, and creates, edits, imports and deletes ledger rows along with
 * their file, device and org links. Stock changes happen in two steps. First, updateReviewStatus
 * writes a review status onto a business document and onto every pending inventory-wait row of
 * that document. Then updateStore applies the wait rows whose status is "11", adjusting the
 * per-store detail row, the purchase remaining count for purchase put-ins, and the ledger totals,
 * before it deletes those wait rows. Paged queries rely on PageHelper's thread-bound page, so each
 * startPage call must come directly before the mapper query it is meant to page.
 */
package com.dorretia.sdhxgk.spare.manage.ledger.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.mmbdf.framework.cores.utils.StringUtils;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.spare.manage.buy.mapper.DlpBuyAssociationMapper;
import com.dorretia.sdhxgk.spare.manage.buy.mapper.DlpBuyLedgerMapper;
import com.dorretia.sdhxgk.spare.manage.buy.service.DlpBuyLedgerService;
import com.dorretia.sdhxgk.spare.manage.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.spare.manage.domain.DlpApplyAssociation;
import com.dorretia.sdhxgk.spare.manage.domain.DlpBuyAssociation;
import com.dorretia.sdhxgk.spare.manage.domain.DlpBuyLedger;
import com.dorretia.sdhxgk.spare.manage.domain.DlpFileAdd;
import com.dorretia.sdhxgk.spare.manage.domain.DlpInventoryWait;
import com.dorretia.sdhxgk.spare.manage.domain.DlpOrgSpare;
import com.dorretia.sdhxgk.spare.manage.domain.DlpOutManage;
import com.dorretia.sdhxgk.spare.manage.domain.DlpPutAssociation;
import com.dorretia.sdhxgk.spare.manage.domain.DlpPutManage;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareApply;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareDeviceAsso;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareFileAsso;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareInventoryDetail;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareLedger;
import com.dorretia.sdhxgk.spare.manage.domain.vo.DeviceAssoSpareVo;
import com.dorretia.sdhxgk.spare.manage.excel.DlpSpareLedgerExcel;
import com.dorretia.sdhxgk.spare.manage.excel.DlpSpareLedgerImportExcel;
import com.dorretia.sdhxgk.spare.manage.exception.InventoryException;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpApplyAssociationMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpInventoryWaitMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpOutManageMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpPutAssociationMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpPutManageMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpSpareApplyMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpOutManageService;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpPutManageService;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpSpareApplyService;
import com.dorretia.sdhxgk.spare.manage.ledger.mapper.DlpOrgSpareMapper;
import com.dorretia.sdhxgk.spare.manage.ledger.mapper.DlpSpareDeviceAssoMapper;
import com.dorretia.sdhxgk.spare.manage.ledger.mapper.DlpSpareFileAssoMapper;
import com.dorretia.sdhxgk.spare.manage.ledger.mapper.DlpSpareInventoryDetailMapper;
import com.dorretia.sdhxgk.spare.manage.ledger.mapper.DlpSpareLedgerMapper;
import com.dorretia.sdhxgk.spare.manage.ledger.service.DlpSpareDeviceAssoService;
import com.dorretia.sdhxgk.spare.manage.ledger.service.DlpSpareFileAssoService;
import com.dorretia.sdhxgk.spare.manage.ledger.service.DlpSpareLedgerService;
import com.dorretia.sdhxgk.spare.manage.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.spare.manage.mapper.DlpFileAddMapper;
import com.dorretia.sdhxgk.spare.manage.utils.CodeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description 备件台账服务实现类
 */
@Service("dlpSpareLedgerService")
public class DlpSpareLedgerServiceImpl extends ServiceImpl<DlpSpareLedgerMapper, DlpSpareLedger> implements DlpSpareLedgerService {

    /**
     * Ledger rows; this mapper also supplies the custom list, export, pending-put and max-code
     * queries used throughout the class.
     */
    @Autowired
    private DlpSpareLedgerMapper dlpSpareLedgerMapper;

    @Autowired
    private DlpFileAddMapper dlpFileAddMapper;

    @Autowired
    private DlpOrgSpareMapper dlpOrgSpareMapper;

    /**
     * Source of the device tree; its rows are loaded whole and walked in memory by
     * getDeviceCodeRec to find every descendant of an org id.
     */
    @Resource
    private BusDeviceCopyMapper busDeviceCopyMapper;
    /**
     * Pending stock changes: updateReviewStatus stamps their approval status, and updateStore
     * consumes and then deletes them.
     */
    @Autowired
    private DlpInventoryWaitMapper dlpInventoryWaitMapper;

    /**
     * Per-store stock rows, keyed by spare id and store code; updateStore adds to or subtracts
     * from their quantity.
     */
    @Autowired
    private DlpSpareInventoryDetailMapper dlpSpareInventoryDetailMapper;

    @Autowired
    private DlpPutManageMapper dlpPutManageMapper;

    @Autowired
    private DlpOutManageMapper dlpOutManageMapper;

    @Autowired
    private DlpSpareDeviceAssoService dlpSpareDeviceAssoService;

    @Autowired
    private DlpSpareDeviceAssoMapper dlpSpareDeviceAssoMapper;
    @Autowired
    private DlpSpareApplyMapper dlpSpareApplyMapper;

    @Autowired
    private DlpBuyLedgerMapper dlpBuyLedgerMapper;

    @Autowired
    private DlpSpareFileAssoService dlpSpareFileAssoService;

    @Autowired
    private DlpSpareFileAssoMapper dlpSpareFileAssoMapper;

    /**
     * Purchase lines per spare, whose remaining count buyAndPutStore lowers on each purchase
     * put-in.
     */
    @Autowired
    private DlpBuyAssociationMapper dlpBuyAssociationMapper;

    @Autowired
    private DlpPutManageService dlpPutManageService;

    @Autowired
    private DlpOutManageService dlpOutManageService;

    @Autowired
    private DlpSpareApplyService dlpSpareApplyService;

    @Autowired
    private DlpBuyLedgerService dlpBuyLedgerService;

    @Autowired
    private DlpApplyAssociationMapper dlpApplyAssociationMapper;

    /**
     * Put-in lines per spare and put document; they give the store code and name used when a new
     * stock detail row is created.
     */
    @Autowired
    private DlpPutAssociationMapper dlpPutAssociationMapper;

    /**
     * @Description 分页查询备件列表
     * @Param dlpSpareLedger
     * @Return java.util.List<com.dorretia.sdhxgk.spare.manage.domain.DlpSpareLedger>
     */
    @Override
    public List<DlpSpareLedger> queryList(DlpSpareLedger dlpSpareLedger) {
        // Stays empty when a non-"HXGK" org is given but the device list is empty, so no query
        // runs and no page is started.
        List<DlpSpareLedger> result = new ArrayList<>();
        String orgId = dlpSpareLedger.getOrgId();
        // Only a non-empty org id other than "HXGK" narrows the list by the device tree; null,
        // empty or "HXGK" take the else branch, which passes the filter object on unchanged.
        if (!"HXGK".equals(orgId) && orgId != null && !orgId.isEmpty()) {//非HXGK机构
            //通过设备表递归查出该设备下的所有子节点，再查询这些节点下的备件
            BusDeviceCopy model = new BusDeviceCopy();
            List<BusDeviceCopy> busDeviceCopies = busDeviceCopyMapper.queryAll(model);
            if (CollectionUtil.isNotEmpty(busDeviceCopies)) {
                List<String> orgIds = new ArrayList<>();
                // Collects descendants depth first. Example: with rows B (parent A), C (parent B)
                // and D (parent A) and orgId A, the list becomes [B, C, D], and the line below
                // appends A to give [B, C, D, A]. The search uses the untrimmed org id; only the
                // appended copy is trimmed.
                getDeviceCodeRec(orgId, busDeviceCopies, orgIds);
                orgIds.add(orgId.trim());
                dlpSpareLedger.setOrgIds(orgIds);
                // PageHelper pages only the next query on this thread, so startPage must stay
                // after the unpaged device lookup and directly before mapper.queryList.
                PageHelper.startPage(dlpSpareLedger.getPageNum(), dlpSpareLedger.getPageSize());
                result = dlpSpareLedgerMapper.queryList(dlpSpareLedger);
            }
        } else {
            PageHelper.startPage(dlpSpareLedger.getPageNum(), dlpSpareLedger.getPageSize());
            result = dlpSpareLedgerMapper.queryList(dlpSpareLedger);
        }
        return result;
    }

    /**
     * @Description 查询待入库的备件信息
     */
    @Override
    public List<Map<String, Object>> queryPutList(String applyIds, String buyIds, String buyNumbers, String useNumbers, String name, String code) {
        List<Map<String, Object>> results = null;
        // Any failure in the branches below, mapper errors included, is replaced by a
        // RuntimeException that carries only the fixed message, so callers cannot tell which step
        // failed.
        try {
            // The filters are tried in a fixed order (applyIds, buyIds, buyNumbers, useNumbers),
            // and only the first non-empty one is used; later ones are ignored even when set.
            if (applyIds != null && !applyIds.isEmpty()) {
                // "0" is passed as the put-status filter for apply lines, while the purchase
                // branches below pass the comma list "3,0".
                results = dlpSpareLedgerMapper.queryPutApplyList(applyIds, "0", name, code);
            } else if (buyIds != null && !buyIds.isEmpty()) {
                String isPut = "3,0";
                results = dlpSpareLedgerMapper.queryPutBuyList(buyIds, isPut, name, code);
            } else if (buyNumbers != null && !buyNumbers.isEmpty()) {
                // Splitting keeps spaces as given. Example: "B1, B2" yields "B1" and " B2", so the
                // second number is matched with its leading space.
                List<String> numbers = Arrays.stream(buyNumbers.split(",")).collect(Collectors.toList());
                QueryWrapper<DlpBuyLedger> query = Wrappers.query();
                query.select("id").in("buy_number", numbers);
                // A page started by the caller is parked and cleared so that the number lookup is
                // not paged, then restarted for the final list query. This needs a page to have
                // been started, because reading the number from a null page throws and ends in the
                // catch block.
                Page<Object> page = PageHelper.getLocalPage();
                PageHelper.clearPage();
                List<DlpBuyLedger> buyLedgers = dlpBuyLedgerMapper.selectList(query);
                PageHelper.startPage(page.getPageNum(), page.getPageSize());
                // The matched ledger ids are joined into one comma string, for example "7,9". No
                // matches give an empty string, which is still passed to queryPutBuyList.
                List<String> collect = buyLedgers.stream().map(DlpBuyLedger::getId).collect(Collectors.toList());
                String ids = String.join(",", collect);
                String isPut = "3,0";
                results = dlpSpareLedgerMapper.queryPutBuyList(ids, isPut, name, code);
            } else if (useNumbers != null && !useNumbers.isEmpty()) {
                LambdaQueryWrapper<DlpSpareApply> wrapper = Wrappers.lambdaQuery();
                // Use numbers are matched against DlpSpareApply, selecting only the id, in the
                // same way as the buy-number branch; the same park, clear and restart of the page
                // follows.
                wrapper.select(DlpSpareApply::getId).in(DlpSpareApply::getUseNumber, Arrays.asList(useNumbers.split(",")));
                Page<Object> page = PageHelper.getLocalPage();
                PageHelper.clearPage();
                List<DlpSpareApply> spareApplies = dlpSpareApplyMapper.selectList(wrapper);
                PageHelper.startPage(page.getPageNum(), page.getPageSize());
                List<String> collect = spareApplies.stream().map(DlpSpareApply::getId).collect(Collectors.toList());
                String ids = String.join(",", collect);
                // Apply ids found by use number take the same mapper path as the applyIds branch,
                // with the same "0" status.
                results = dlpSpareLedgerMapper.queryPutApplyList(ids, "0", name, code);
            } else {
                // With no id or number filter, queryAllSpareNeedToPutList is used, narrowed only
                // by name and code.
                results = dlpSpareLedgerMapper.queryAllSpareNeedToPutList(name, code);
            }
            return results;
        } catch (Exception e) {
            throw new RuntimeException("不存在订单信息!");
        }
    }

    /**
     * @Description 查询备件详情信息
     * @Param spareId
     * @Return com.alibaba.fastjson.JSONObject
     */
    @Override
    public JSONObject queryInfo(String spareId) {
        // Builds one JSON object with eight keys, each filled by a separate query keyed on
        // spareId; replaceRecord is always null.
        JSONObject result = new JSONObject();
        //1.备件基本信息
        DlpSpareLedger ledger = new DlpSpareLedger();
        ledger.setId(spareId);
        List<DlpSpareLedger> dlpSpareLedgers = dlpSpareLedgerMapper.queryList(ledger);
        // The spare must be found: an empty result makes get(0) throw IndexOutOfBoundsException
        // before any other key is filled.
        DlpSpareLedger spareLedger = dlpSpareLedgers.get(0);
        result.put("spareInfo", spareLedger);
        //2.备件的库存信息
        LambdaQueryWrapper<DlpSpareInventoryDetail> storeWrapper = new LambdaQueryWrapper<>();
        storeWrapper.eq(DlpSpareInventoryDetail::getSpareLedgerId, spareId);
        List<DlpSpareInventoryDetail> inventoryDetails = dlpSpareInventoryDetailMapper.selectList(storeWrapper);
        result.put("storeInfo", inventoryDetails);
        //3.出库记录信息
        List<DlpOutManage> dlpOutManages = dlpOutManageMapper.queryListBySpareIds(Arrays.asList(spareId));
        result.put("outStoreInfo", dlpOutManages);
        //4.入库记录信息
        List<Map<String, Object>> dlpPutManages = dlpPutManageMapper.queryListBySpareIds(Arrays.asList(spareId));
        result.put("putStoreInfo", dlpPutManages);
        //5.设备信息
        LambdaQueryWrapper<DlpSpareDeviceAsso> deviceWrapper = new LambdaQueryWrapper<>();
        deviceWrapper.eq(DlpSpareDeviceAsso::getSpareId, spareId);
        List<DlpSpareDeviceAsso> deviceAssoList = dlpSpareDeviceAssoMapper.selectList(deviceWrapper);
        result.put("deviceInfo", deviceAssoList);
        //6.替换信息
        result.put("replaceRecord", null);
        //7.图片信息
        LambdaQueryWrapper<DlpSpareFileAsso> pictureWrapper = new LambdaQueryWrapper<>();
        // Attachments are split by file type: "0" rows go to pictureInfo and "1" rows go to
        // fileInfo. Rows with any other type appear in neither list.
        pictureWrapper.eq(DlpSpareFileAsso::getSpareLedgerId, spareId).eq(DlpSpareFileAsso::getFileType, "0");
        List<DlpSpareFileAsso> pictureInfo = dlpSpareFileAssoMapper.selectList(pictureWrapper);
        result.put("pictureInfo", pictureInfo);
        //8.文件信息
        LambdaQueryWrapper<DlpSpareFileAsso> fileWrapper = new LambdaQueryWrapper<>();
        fileWrapper.eq(DlpSpareFileAsso::getSpareLedgerId, spareId).eq(DlpSpareFileAsso::getFileType, "1");
        List<DlpSpareFileAsso> fileInfo = dlpSpareFileAssoMapper.selectList(fileWrapper);
        result.put("fileInfo", fileInfo);
        return result;
    }

    /**
     * @Description 查询备件库存信息
     * @Param spareId
     * @Return com.alibaba.fastjson.JSONObject
     */
    @Override
    public JSONObject getSpareStoreInfo(String spareId) {
        // Returns only the storeInfo part of queryInfo, meaning the per-store detail rows for the
        // spare, with an empty list when there are none.
        JSONObject result = new JSONObject();
        LambdaQueryWrapper<DlpSpareInventoryDetail> storeWrapper = new LambdaQueryWrapper<>();
        storeWrapper.eq(DlpSpareInventoryDetail::getSpareLedgerId, spareId);
        List<DlpSpareInventoryDetail> inventoryDetails = dlpSpareInventoryDetailMapper.selectList(storeWrapper);
        result.put("storeInfo", inventoryDetails);
        return result;
    }

    /**
     * @Description 更新库存信息
     * @Param foreignId
     * @Return java.lang.String
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String updateStore(String foreignId) {

        //1.判断当前备件库存是否符合条件
        LambdaQueryWrapper<DlpInventoryWait> queryWrapper = new LambdaQueryWrapper<>();
        // Only wait rows of this document whose approval status is "11" are applied.
        // updateReviewStatus in this class is what writes a status onto all wait rows of a
        // document.
        queryWrapper.eq(DlpInventoryWait::getForeignId, foreignId).eq(DlpInventoryWait::getApprovalStatus, "11");
        List<DlpInventoryWait> inventoryWaits = dlpInventoryWaitMapper.selectList(queryWrapper);
        if (inventoryWaits == null || inventoryWaits.isEmpty()) {
            // Thrown inside the transaction, so nothing is changed when the document has no
            // eligible row.
            throw new InventoryException("当前备件不存在待插入库存信息!");
        } else {
            //批量删除的id
            List<Long> deleteInventoryWaitList = new ArrayList<>();
            // Each row's id is queued for deletion, but deletion happens only after the loop. A
            // throw on any row therefore rolls back every earlier stock change and keeps all the
            // wait rows.
            for (DlpInventoryWait inventoryWait : inventoryWaits) {
                deleteInventoryWaitList.add(inventoryWait.getId());
                String operationType = inventoryWait.getOperationType();
                // The store detail is looked up by spare id and the wait row's store code before
                // branching; it is null when the spare has no stock row for that store yet.
                DlpSpareInventoryDetail inventoryDetail = getInventoryDetail(inventoryWait);
                // A null operation type makes this String switch throw NullPointerException. Types
                // other than "1" and "2" change no stock, but their rows are still queued and
                // deleted.
                switch (operationType) {
                    //入库
                    case "1":
                        //区分采购和领用换回,物料调入
                        LambdaQueryWrapper<DlpPutManage> putWrapper = new LambdaQueryWrapper<>();
                        // For put-in rows, the wait row's foreign id is the put document id, the
                        // same value as the method argument.
                        putWrapper.eq(DlpPutManage::getId, inventoryWait.getForeignId());
                        DlpPutManage dlpPutManage = dlpPutManageMapper.selectOne(putWrapper);
                        String type = dlpPutManage.getType();
                        // Put-ins of the return-after-use and material transfer-in types take the
                        // association path. Every other type, including null, is handled as a
                        // purchase.
                        if ("领用换回".equals(type) || "物料调入".equals(type)) {
                            //按入库关联表更新库存信息
                            String spareId = inventoryWait.getSpareLedgerId();
                            LambdaQueryWrapper<DlpPutAssociation> putAssociationWrapper = new LambdaQueryWrapper<>();
                            // The put association for this spare and put document supplies the
                            // store code and name if a new stock row has to be created.
                            putAssociationWrapper.eq(DlpPutAssociation::getForeignId, spareId).eq(DlpPutAssociation::getPutId, foreignId);
                            DlpPutAssociation putAssociation = dlpPutAssociationMapper.selectOne(putAssociationWrapper);
                            applyInsertOrUpdateStoreInfo(putAssociation, inventoryWait, inventoryDetail);
                        } else {
                            //更新采购库存信息
                            //1.获取购买台账关联表信息
                            //2.更新关联表
                            DlpBuyAssociation buyAssoInfo = getBuyAssoInfo(dlpPutManage, inventoryWait);
                            buyAndPutStore(inventoryWait, buyAssoInfo);
                            buyInsertOrUpdateStoreInfo(dlpPutManage, inventoryWait, inventoryDetail);
                        }
                        //更新台账库存信息表和总库存
                        updateLedgerInventory(inventoryWait);
                        break;
                    //出库
                    case "2":
                        //更新库存信息
                        updateStoreInfo(inventoryWait, inventoryDetail);
                        //更新台账库存信息表和总库存
                        updateLedgerInventory(inventoryWait);
                        break;
                }
            }
            //只有出入库操作成功才删库存表
            if (deleteInventoryWaitList == null || deleteInventoryWaitList.isEmpty()) {
                return "库存修改成功!";
            }
            // Removes exactly the wait rows read above, so a second call for the same document
            // finds none and throws.
            dlpInventoryWaitMapper.deleteBatchIds(deleteInventoryWaitList);
            return "库存修改成功!";
        }
    }

    /**
     * @Description 查询采购台账关联表信息
     * @Param dlpPutManage
     * @Param inventoryWait
     * @Return com.dorretia.sdhxgk.spare.manage.domain.DlpBuyAssociation
     */
    private DlpBuyAssociation getBuyAssoInfo(DlpPutManage dlpPutManage, DlpInventoryWait inventoryWait) {
        // The put document's buy number is the key to the purchase ledger. No match leaves
        // buyLedger null so getId throws, and more than one match makes selectOne fail.
        String buyNumber = dlpPutManage.getBuyNumber();//采购/领用换回/物资调入单号
        LambdaQueryWrapper<DlpBuyLedger> buyLedgerWrapper = new LambdaQueryWrapper<>();
        buyLedgerWrapper.eq(DlpBuyLedger::getBuyNumber, buyNumber);
        DlpBuyLedger buyLedger = dlpBuyLedgerMapper.selectOne(buyLedgerWrapper);
        String buyLedgerId = buyLedger.getId();

        String spareId = inventoryWait.getSpareLedgerId();//备件id
        //查询采购台账关联表
        LambdaQueryWrapper<DlpBuyAssociation> buyWrapper = new LambdaQueryWrapper<>();
        // Returns this spare's line in that purchase ledger, or null when the spare is not on the
        // purchase, in which case buyAndPutStore throws NullPointerException.
        buyWrapper.eq(DlpBuyAssociation::getForeignId, spareId).eq(DlpBuyAssociation::getBuyLedgerId, buyLedgerId);
        return dlpBuyAssociationMapper.selectOne(buyWrapper);
    }

    /**
     * @Description 入库时更新采购关联表的剩余量
     * @Param inventoryWait
     * @Param buyAssociation
     * @Return void
     */
    private void buyAndPutStore(DlpInventoryWait inventoryWait, DlpBuyAssociation buyAssociation) {
        Long remainNum = buyAssociation.getRemainNum();
        Long operationNum = inventoryWait.getOperationNum();
        // Worked example: remaining 10 and put-in 4 give 6 with isPut "0"; putting in 10 gives 0
        // with isPut "1"; putting in 12 gives -2 and throws, leaving the line unchanged.
        long diff = (remainNum - operationNum);
        if (diff > 0) {
            buyAssociation.setRemainNum(diff).setIsPut("0");
        } else if (diff == 0) {
            buyAssociation.setRemainNum(0L).setIsPut("1");
        } else {
            throw new InventoryException("当前备件剩余: " + remainNum + "件, 无法入库" + operationNum + "件");
        }
        // Only reached when the put-in fits, so the stored remaining count is never written below
        // zero here.
        dlpBuyAssociationMapper.updateById(buyAssociation);
    }

    /**
     * @Description 领用回库变化
     * @Param dlpPutManage
     * @Param inventoryWait
     * @Return com.dorretia.sdhxgk.spare.manage.domain.DlpApplyAssociation
     */
    private DlpApplyAssociation applyAndPutStoreAndReturnApplyAsso(DlpPutManage dlpPutManage, DlpInventoryWait inventoryWait) {
        // Finds the use application whose use number equals the put document's buy number, marks
        // this spare's line on it with isPut "1", and returns that line. A missing application or
        // line ends in NullPointerException.
        String buyNumber = dlpPutManage.getBuyNumber();//领用or物资 单号
        LambdaQueryWrapper<DlpSpareApply> applyWrapper = new LambdaQueryWrapper<>();
        applyWrapper.eq(DlpSpareApply::getUseNumber, buyNumber);
        DlpSpareApply apply = dlpSpareApplyMapper.selectOne(applyWrapper);
        String applyId = apply.getId();

        String spareId = inventoryWait.getSpareLedgerId();//备件id
        //更新申请关联表的入库状态
        LambdaQueryWrapper<DlpApplyAssociation> applyAssoWrapper = new LambdaQueryWrapper<>();
        applyAssoWrapper.eq(DlpApplyAssociation::getForeignId, spareId).eq(DlpApplyAssociation::getSpareApplyId, applyId);
        DlpApplyAssociation dlpApplyAssociation = dlpApplyAssociationMapper.selectOne(applyAssoWrapper);
        dlpApplyAssociation.setIsPut("1");
        dlpApplyAssociationMapper.updateById(dlpApplyAssociation);
        return dlpApplyAssociation;
    }

    /**
     * @Description 更新采购入库的库存信息表
     * @Param dlpPutManage
     * @Param inventoryWait
     * @Param inventoryDetail
     * @Return void
     */
    private void buyInsertOrUpdateStoreInfo(DlpPutManage dlpPutManage, DlpInventoryWait inventoryWait, DlpSpareInventoryDetail inventoryDetail) {

        // Unlike the apply path, where the caller passes the association in, this method fetches
        // the put association itself from the put id and spare id.
        String putId = dlpPutManage.getId();
        String spareId = inventoryWait.getSpareLedgerId();//备件id
        LambdaQueryWrapper<DlpPutAssociation> putAssoWrapper = new LambdaQueryWrapper<>();
        putAssoWrapper.eq(DlpPutAssociation::getPutId, putId).eq(DlpPutAssociation::getForeignId, spareId);
        DlpPutAssociation putAssociation = dlpPutAssociationMapper.selectOne(putAssoWrapper);
        //更新库存信息
        if (inventoryDetail == null || inventoryDetail.getId() == null) {
            inventoryDetail = new DlpSpareInventoryDetail();
            inventoryDetail.setStoreCode(putAssociation.getStoreCode())
                    .setStoreName(putAssociation.getStoreName())
                    .setStoreNum(inventoryWait.getOperationNum())
                    .setSpareLedgerId(inventoryWait.getSpareLedgerId())
                    .setLocation(putAssociation.getStoreName());
            dlpSpareInventoryDetailMapper.insert(inventoryDetail);
        } else {
            // Example: a stored 8 plus a put-in of 5 becomes 13. The wait row's store code decided
            // which existing row receives the addition.
            inventoryDetail.setStoreNum(inventoryDetail.getStoreNum() + inventoryWait.getOperationNum());
            dlpSpareInventoryDetailMapper.updateById(inventoryDetail);
        }
    }

    /**
     * @Description 更新领用换回/物料调入的库存信息表
     * @Param putAssociation
     * @Param inventoryWait
     * @Param inventoryDetail
     * @Return void
     */
    private void applyInsertOrUpdateStoreInfo(DlpPutAssociation putAssociation, DlpInventoryWait inventoryWait, DlpSpareInventoryDetail inventoryDetail) {
        //更新库存信息
        if (inventoryDetail == null || inventoryDetail.getId() == null) {
            inventoryDetail = new DlpSpareInventoryDetail();
            inventoryDetail.setStoreCode(putAssociation.getStoreCode())
                    .setStoreName(putAssociation.getStoreName())
                    .setStoreNum(inventoryWait.getOperationNum())
                    .setSpareLedgerId(inventoryWait.getSpareLedgerId())
                    .setLocation(putAssociation.getStoreName());
            dlpSpareInventoryDetailMapper.insert(inventoryDetail);
        } else {
            inventoryDetail.setStoreNum(inventoryDetail.getStoreNum() + inventoryWait.getOperationNum());
            dlpSpareInventoryDetailMapper.updateById(inventoryDetail);
        }
    }

    /**
     * @Description 更新库存信息
     * @Param inventoryWait
     * @Param inventoryDetail
     * @Return void
     */
    public void updateStoreInfo(DlpInventoryWait inventoryWait, DlpSpareInventoryDetail inventoryDetail) {
        //更新库存信息
        if (inventoryDetail == null || inventoryDetail.getId() == null) {
            throw new InventoryException("未能查到库存信息!");
        } else {
            // Example: 5 in store minus 3 out leaves 2; minus 6 gives -1 and throws, so the
            // quantity is never written negative and the calling transaction rolls back.
            long newStoreNum = inventoryDetail.getStoreNum() - inventoryWait.getOperationNum();
            if (newStoreNum < 0) {
                throw new InventoryException("当前备件库存数量不足, 请重新提交出库申请!");
            }
            inventoryDetail.setStoreNum(newStoreNum);
            dlpSpareInventoryDetailMapper.updateById(inventoryDetail);
        }
    }

    /**
     * @Description 修改业务单据的审批状态
     * @Param foreignId
     * @Param type
     * @Param reviewStatus
     * @Return java.lang.String
     */
    @Override
    public String updateReviewStatus(String foreignId, String type, String reviewStatus) {
        //申请,出库,入库,采购单
        switch (type) {
            // Types "1" and "6" update a put document, "2" and "7" an out document, "3" a use
            // application, and "4" a purchase ledger. Any other type updates no document but still
            // reaches the wait-row update below.
            case "1":
            case "6":
                // A fresh entity that holds only the id and status is passed to updateById, so
                // only those values are set on the document.
                DlpPutManage dlpPutManage = new DlpPutManage();
                dlpPutManage.setId(foreignId).setReviewStatus(reviewStatus);
                dlpPutManageMapper.updateById(dlpPutManage);
                break;
            case "2":
            case "7":
                DlpOutManage dlpOutManage = new DlpOutManage();
                dlpOutManage.setId(foreignId).setReviewStatus(reviewStatus);
                dlpOutManageMapper.updateById(dlpOutManage);
                break;
            case "3":
                DlpSpareApply dlpSpareApply = new DlpSpareApply();
                dlpSpareApply.setId(foreignId).setReviewStatus(reviewStatus);
                dlpSpareApplyMapper.updateById(dlpSpareApply);
                break;
            case "4":
                DlpBuyLedger dlpBuyLedger = new DlpBuyLedger();
                dlpBuyLedger.setId(foreignId).setReviewStatus(reviewStatus);
                dlpBuyLedgerMapper.updateById(dlpBuyLedger);
                break;
        }
        //库存待插入表信息
        DlpInventoryWait inventoryWait = new DlpInventoryWait();
        // Every wait row of the document gets the same status regardless of its operation type;
        // updateStore later applies those whose status is "11".
        inventoryWait.setApprovalStatus(reviewStatus);
        LambdaUpdateWrapper<DlpInventoryWait> waitUpdateWrapper = new LambdaUpdateWrapper<>();
        waitUpdateWrapper.eq(DlpInventoryWait::getForeignId, foreignId);
        dlpInventoryWaitMapper.update(inventoryWait, waitUpdateWrapper);
        return "审批状态修改成功!";
    }

    /**
     * @Description 修改台账信息表和总库存
     * @Param inventoryWait
     * @Return void
     */
    public void updateLedgerInventory(DlpInventoryWait inventoryWait) {
        //备件台账表信息
        LambdaQueryWrapper<DlpSpareLedger> ledgerWrapper = new LambdaQueryWrapper<>();
        // The ledger row is selected by id. A missing ledger leaves spareLedger null and the
        // update below throws NullPointerException.
        ledgerWrapper.eq(DlpSpareLedger::getId, inventoryWait.getSpareLedgerId());
        DlpSpareLedger spareLedger = dlpSpareLedgerMapper.selectOne(ledgerWrapper);

        String operationType = inventoryWait.getOperationType();
        switch (operationType) {
            case "1": //入库
                // Example: total 20 and amount 2000, with a put-in of 5 at price 100, give total
                // 25 and amount 2500; an out of the same size gives 15 and 1500. The price comes
                // from the wait row, not from the ledger.
                spareLedger.setTotalInventory(spareLedger.getTotalInventory() + inventoryWait.getOperationNum())
                        .setInventoryAmount(spareLedger.getInventoryAmount().add(
                                BigDecimal.valueOf(inventoryWait.getOperationNum()).multiply(inventoryWait.getSparePrice())));
                break;
            case "2"://出库
                spareLedger.setTotalInventory(spareLedger.getTotalInventory() - inventoryWait.getOperationNum())
                        .setInventoryAmount(spareLedger.getInventoryAmount().subtract(
                                BigDecimal.valueOf(inventoryWait.getOperationNum()).multiply(inventoryWait.getSparePrice())));
                break;
        }
        // Other operation types fall through the switch and write the ledger back unchanged.
        dlpSpareLedgerMapper.updateById(spareLedger);
    }

    /**
     * @Description 获取备件库存详情
     * @Param inventoryWait
     * @Return com.dorretia.sdhxgk.spare.manage.domain.DlpSpareInventoryDetail
     */
    public DlpSpareInventoryDetail getInventoryDetail(DlpInventoryWait inventoryWait) {
        LambdaQueryWrapper<DlpSpareInventoryDetail> wrapper = new LambdaQueryWrapper<>();
        // Keyed by spare id and store code, so there is one stock row per spare and store; two
        // matching rows would make selectOne fail.
        wrapper.eq(DlpSpareInventoryDetail::getSpareLedgerId,
                inventoryWait.getSpareLedgerId()).eq(DlpSpareInventoryDetail::getStoreCode, inventoryWait.getStoreCode());
        DlpSpareInventoryDetail inventoryDetail = dlpSpareInventoryDetailMapper.selectOne(wrapper);
        return inventoryDetail;
    }

    /**
     * @Description 递归子节点
     * @Param parentId
     * @Param busDeviceCopies
     * @Param orgIds
     * @Return java.util.List<java.lang.String>
     */
    @SuppressWarnings("all")
    public List<String> getDeviceCodeRec(String parentId, List<BusDeviceCopy> busDeviceCopies, List<String> orgIds) {
        //stream.foreach只循环,不会修改数组
        busDeviceCopies.forEach(obj -> {
            // Each call scans the whole list for children of parentId, so the cost grows with the
            // list size for every descendant found. A parent cycle in the data would recurse until
            // the stack overflows.
            if (parentId.equals(obj.getParentId())) {
                // A child is added before its own descendants, which gives depth-first order. The
                // same orgIds list is shared by every level of the recursion and is the list
                // returned.
                orgIds.add(obj.getId());
                getDeviceCodeRec(obj.getId(), busDeviceCopies, orgIds);
            }
        });
        return orgIds;
    }

    /**
     * 列表实例查询
     *
     * @param dlpSpareLedger
     * @return
     */
    @Override
    public List<DlpSpareLedgerExcel> queryExcelList(DlpSpareLedger dlpSpareLedger) {
        // Returns an empty list when a specific org is requested and the device list is empty.
        List<DlpSpareLedgerExcel> result = new ArrayList<>();
        String orgId = dlpSpareLedger.getOrgId();
        BusDeviceCopy model = new BusDeviceCopy();
        // The device rows are loaded even for the "HXGK" branch, which does not use them.
        List<BusDeviceCopy> busDeviceCopies = busDeviceCopyMapper.queryAll(model);
        List<String> orgIds = new ArrayList<>();
        //如果当前机构为HXGK, 则查询所有
        if ("HXGK".equals(orgId) || StringUtils.isEmpty(orgId)) {
            // For "HXGK" or no org, only the id is copied into a new filter object, so every other
            // filter on the request is left out of this export.
            result = dlpSpareLedgerMapper.queryExcelList(new DlpSpareLedger().setId(dlpSpareLedger.getId()));
        } else if (CollectionUtil.isNotEmpty(busDeviceCopies)) {
            getDeviceCodeRec(orgId, busDeviceCopies, orgIds);
            // Unlike queryList, the org id is appended here without trimming.
            orgIds.add(orgId);
            dlpSpareLedger.setOrgIds(orgIds);
            result = dlpSpareLedgerMapper.queryExcelList(dlpSpareLedger);
        }
        return result;
    }

    /**
     * @Description 递归子节点
     * @Param parentId
     * @Param busDeviceCopies
     * @Param result
     * @Return java.lang.String
     */
    @SuppressWarnings("all")
    public String getDeviceCodeRecString(String parentId, List<BusDeviceCopy> busDeviceCopies, StringBuilder result) {
        //stream.foreach只循环,不会修改数组
        busDeviceCopies.forEach(obj -> {
            // Same depth-first walk as getDeviceCodeRec, but each id is appended with a trailing
            // comma. Example: children B and C of A yield "B,C,"; no children leave result as it
            // was passed in.
            if (parentId.equals(obj.getParentId())) {
                result.append(obj.getId()).append(",");
                getDeviceCodeRecString(obj.getId(), busDeviceCopies, result);
            }
        });
        return result.toString();
    }

    /**
     * @Description 备件台账新增
     * @Param dlpSpareLedger
     * @Return java.lang.String
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String insert(DlpSpareLedger dlpSpareLedger) {

        //1.增加备件
        //编码
        String code = dlpSpareLedger.getCode();
        // The current max code is read even when a code is supplied; it is only used to seed
        // CodeUtil when the request has no code.
        String maxCode = dlpSpareLedgerMapper.selectMaxCode();
        // A supplied code is kept as is; a null or empty one is generated from the request's
        // prefix and the max code.
        String spareCode = code == null || code.isEmpty() ? CodeUtil.createUniqueCode(dlpSpareLedger.getPrefix(), maxCode) : code;
        dlpSpareLedger.setCode(spareCode);
        dlpSpareLedger.setCreateTime(new Date())
                .setCreateTime(new Date())
                .setCreateUser(AuthUtil.currentUser().getNickName());
        // insert fills the generated id into dlpSpareLedger, and the link steps below read that
        // id, so the ledger row must be written first.
        dlpSpareLedgerMapper.insert(dlpSpareLedger);
        String spareLedgerId = dlpSpareLedger.getId();
        //2.保存关联设备
        insertOrgSpare(dlpSpareLedger);
        //3.保存文件信息
        List<DlpSpareFileAsso> files = dlpSpareLedger.getFiles();
        if (files != null && !files.isEmpty()) {
            //插入
            files.forEach(file -> file.setSpareLedgerId(spareLedgerId));
            dlpSpareFileAssoService.saveBatch(files);
        }
        //4.保存设备信息
        List<DlpSpareDeviceAsso> deviceInfo = dlpSpareLedger.getDeviceInfo();
        if (deviceInfo != null && !deviceInfo.isEmpty()) {
            deviceInfo.forEach(value -> value.setSpareId(spareLedgerId));
            dlpSpareDeviceAssoService.saveBatch(deviceInfo);
        }
        return spareLedgerId;
    }

    /**
     * @Description 保存关联设备信息
     * @Param dlpSpareLedger
     * @Return void
     */
    public void insertOrgSpare(DlpSpareLedger dlpSpareLedger) {
        String[] orgIds = dlpSpareLedger.getOrgIds().stream().toArray(String[]::new);
        // An empty list is refused, so each spare created through insert gets at least one org
        // row. One DlpOrgSpare row is written per entry in list order, so a repeated org id
        // produces repeated rows.
        if (orgIds == null || orgIds.length == 0) {
            throw new RuntimeException("关联设备不能为空!");
        } else {
            for (int i = 0; i < orgIds.length; i++) {
                DlpOrgSpare dlpOrgSpare = new DlpOrgSpare();
                dlpOrgSpare.setSpareLedgerId(dlpSpareLedger.getId());
                dlpOrgSpare.setOrgId(orgIds[i]);
                dlpOrgSpareMapper.insert(dlpOrgSpare);
            }
        }
    }

    /**
     * @Description 备件台账编辑
     * @Param dlpSpareLedger
     * @Return boolean
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public boolean update(DlpSpareLedger dlpSpareLedger) {

        //1.获取备件id
        String spareLedgerId = dlpSpareLedger.getId();
        // A missing id returns false before anything is deleted, so no links are removed for a
        // request without an id.
        if (StringUtils.isEmpty(spareLedgerId)) {
            return false;
        }
        //2.先取消文件,再重新插入
        deleteFileAndAssociation(spareLedgerId);
        //3.新增文件信息
        List<DlpSpareFileAsso> files = dlpSpareLedger.getFiles();
        if (files != null && !files.isEmpty()) {
            //插入
            files.forEach(file -> file.setSpareLedgerId(spareLedgerId));
            dlpSpareFileAssoService.saveBatch(files);
        }
        //4.新增设备信息
        List<DlpSpareDeviceAsso> deviceInfo = dlpSpareLedger.getDeviceInfo();
        if (deviceInfo != null && !deviceInfo.isEmpty()) {
            deviceInfo.forEach(value -> value.setSpareId(spareLedgerId));
            dlpSpareDeviceAssoService.saveBatch(deviceInfo);
        }
        //5.修改台账信息
        dlpSpareLedger.setUpdateTime(new Date()).setUpdateUser(AuthUtil.currentUser().getNickName());
        return updateById(dlpSpareLedger);
    }

    /**
     * @Description 为备件添加关联设备orgid
     * @Param deviceAssoSpareVo
     * @Return boolean
     */
    @Override
    public boolean editOrgIdById(DeviceAssoSpareVo deviceAssoSpareVo) {
        //1.查询备件ids
        List<String> spareIds = deviceAssoSpareVo.getIds();
        String orgId = deviceAssoSpareVo.getOrgId();
        LambdaQueryWrapper<DlpSpareLedger> queryWrapper = Wrappers.lambdaQuery(DlpSpareLedger.class);
        // Only id and orgId are selected, so the entities passed to updateBatchById carry no other
        // column values.
        queryWrapper.select(DlpSpareLedger::getId, DlpSpareLedger::getOrgId).in(DlpSpareLedger::getId, spareIds);
        List<DlpSpareLedger> spares = dlpSpareLedgerMapper.selectList(queryWrapper);
        //更新orgid
        spares = spares.stream().map(v -> {
            String orgIds = v.getOrgId();
            if (StringUtils.isEmpty(orgIds)) {
                // Examples with orgId "C": null or "" becomes "C", "A,B" becomes "A,B,C", and
                // "A,C" stays as it is.
                v.setOrgId(orgId);
            } else {
                // The check matches whole ids in the comma separated list, so an org id is appended
                // unless that exact id is already listed.
                boolean contains = Arrays.asList(orgIds.split(",")).contains(orgId);
                if (!contains) {
                    StringBuilder sb = new StringBuilder(orgIds);
                    sb.append(",").append(orgId);
                    v.setOrgId(sb.toString());
                }
            }
            return v;
        }).collect(Collectors.toList());
        // Ids that match no ledger row are simply absent from spares, so they are skipped without
        // error.
        return updateBatchById(spares);
    }

    /**
     * @Description 移除备件的关联设备orgid
     * @Param deviceAssoSpareVo
     * @Return boolean
     */
    @Override
    public boolean deleteOrgIdById(DeviceAssoSpareVo deviceAssoSpareVo) {
        //1.查询备件ids
        List<String> spareIds = deviceAssoSpareVo.getIds();
        String orgId = deviceAssoSpareVo.getOrgId();
        LambdaQueryWrapper<DlpSpareLedger> queryWrapper = Wrappers.lambdaQuery(DlpSpareLedger.class);
        // Full rows are loaded here, unlike editOrgIdById, and written back with only orgId
        // changed.
        queryWrapper.in(DlpSpareLedger::getId, spareIds);
        List<DlpSpareLedger> spares = dlpSpareLedgerMapper.selectList(queryWrapper);
        //更新orgid
        spares = spares.stream().map(v -> {
            String orgIds = v.getOrgId();
            // Example: removing "B" from "A,B,C" gives "A,C", and removing the only id leaves an
            // empty string. Null or empty values are written back unchanged.
            if (StringUtils.isNotEmpty(orgIds)) {
                // Removal matches whole ids in the comma separated list, so longer ids that contain
                // this one are kept.
                orgIds = Arrays.stream(orgIds.split(",")).filter(id -> !id.equals(orgId)).collect(Collectors.joining(","));
            }
            v.setOrgId(orgIds);
            return v;
        }).collect(Collectors.toList());
        return updateBatchById(spares);
    }


    /**
     * @Description 导入备件台账
     * @Param list
     * @Return void
     */
    @Override
    public void importExcel(List<DlpSpareLedgerExcel> list) {
        List<DlpSpareLedger> spareLedgers = new ArrayList<>();
        // The current user is read once, and its nick name is stamped on every imported row.
        SysUser sysUser = AuthUtil.currentUser();
        //如果备件编码是空,就自动生成,否则使用导入的编码
        String maxCode = dlpSpareLedgerMapper.selectMaxCode();
        for (DlpSpareLedgerExcel ledger : list) {
            String code = ledger.getCode();
            // The max code is read once before the loop and each generated code is carried to the
            // next row, so rows without codes in one import get distinct codes.
            String spareCode = code == null || code.isEmpty() ? CodeUtil.createUniqueCode(ledger.getPrefix(), maxCode) : code;
            // Example: rows X (no code), Y ("S9") and Z (no code) use the stored max for X, keep
            // it unchanged for Y, and generate Z's code from X's generated code.
            maxCode = code == null || code.isEmpty() ? spareCode : maxCode;
            ledger.setCode(spareCode);
            ledger.setCreateTime(new Date());
            ledger.setCreateUser(sysUser.getNickName());
            ledger.setUpdateTime(null);
            ledger.setUpdateUser(null);
            // The Excel row becomes a DlpSpareLedger through a fastjson round trip, which maps
            // fields by name; fields with no counterpart in DlpSpareLedger are dropped.
            DlpSpareLedger dlpSpareLedger = JSONObject.toJavaObject((JSON) JSON.toJSON(ledger), DlpSpareLedger.class);
            spareLedgers.add(dlpSpareLedger);
        }
        // All rows are written in one saveBatch call, after every code has been assigned.
        saveBatch(spareLedgers);
    }

    /**
     * @Description 导入备件
     * @Param list
     * @Return void
     */
    @Override
    public void importExcels(List<DlpSpareLedgerImportExcel> list) {
        List<DlpSpareLedger> spareLedgers = new ArrayList<>();
        SysUser sysUser = AuthUtil.currentUser();
        // Same code rule as importExcel: a null or empty code is generated from the row's prefix
        // and the carried max code, which then advances to the new code, while rows with their own
        // code leave it unchanged.
        String maxCode = dlpSpareLedgerMapper.selectMaxCode();
        for (DlpSpareLedgerImportExcel ledger : list) {
            String code = ledger.getCode();
            if (code != null && !code.isEmpty()) {
            }
            String spareCode = null != code && !code.isEmpty() ? code : CodeUtil.createUniqueCode(ledger.getPrefix(), maxCode);
            maxCode = null != code && !code.isEmpty() ? maxCode : spareCode;
            ledger.setCode(spareCode);
            DlpSpareLedger dlpSpareLedger = new DlpSpareLedger();
            // Spring BeanUtils copies properties with matching names and types. The audit fields
            // are set on the target afterwards, so they override anything the copy brought over.
            BeanUtils.copyProperties(ledger, dlpSpareLedger);
            dlpSpareLedger.setCreateTime(new Date());
            dlpSpareLedger.setCreateUser(sysUser.getNickName());
            dlpSpareLedger.setUpdateTime(null);
            dlpSpareLedger.setUpdateUser(null);
            spareLedgers.add(dlpSpareLedger);
        }
        //批量插入
        saveBatch(spareLedgers);
    }

    /**
     * @Description 删除备件的文件及设备关联信息
     * @Param spareLedgerId
     */
    public void deleteFileAndAssociation(String spareLedgerId) {
        //1.查出文件关联表中的文件id
        LambdaQueryWrapper<DlpSpareFileAsso> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DlpSpareFileAsso::getSpareLedgerId, spareLedgerId);
        // File links are read before they are deleted, because their ids are needed to find the
        // attachment rows.
        List<DlpSpareFileAsso> fileAssos = dlpSpareFileAssoMapper.selectList(wrapper);
        if (fileAssos != null && !fileAssos.isEmpty()) {
            List<String> ids = fileAssos.stream().map(DlpSpareFileAsso::getId).collect(Collectors.toList());
            //2.根据文件id删除附件文件表
            LambdaUpdateWrapper<DlpFileAdd> updateWrapper = new LambdaUpdateWrapper<>();
            // Attachment rows are matched on fileId against the link ids collected above.
            updateWrapper.in(DlpFileAdd::getFileId, ids);
            dlpFileAddMapper.delete(updateWrapper);
        }
        //3.根据台账id删除文件关联表
        LambdaUpdateWrapper<DlpSpareFileAsso> fileAssoWrapper = new LambdaUpdateWrapper<>();
        // Runs even when no links were found, in which case it deletes nothing.
        fileAssoWrapper.eq(DlpSpareFileAsso::getSpareLedgerId, spareLedgerId);
        dlpSpareFileAssoMapper.delete(fileAssoWrapper);
        //4.根据台账id删除设备关联表
        dlpSpareDeviceAssoMapper.deleteBatchBySpareIds(Arrays.asList(spareLedgerId));
    }

    /**
     * @Description 删除备件
     * @Param ids
     * @Return boolean
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public boolean deleteById(String ids) {
        String[] split = ids.split(",");
        // Example: "a,b" removes the file and device links of a and b and then the ledger rows,
        // all in one transaction. The ids are not trimmed, and the result is true when at least
        // one ledger row was deleted.
        List<String> deleteList = Arrays.asList(split);
        //1.删除文件关联表
        LambdaUpdateWrapper<DlpSpareFileAsso> updateWrapper = new LambdaUpdateWrapper<>();
        updateWrapper.in(DlpSpareFileAsso::getSpareLedgerId, deleteList);
        dlpSpareFileAssoMapper.delete(updateWrapper);
        //2.删除设备关联表
        dlpSpareDeviceAssoMapper.deleteBatchBySpareIds(deleteList);
        //3.删除台账备件表
        return dlpSpareLedgerMapper.deleteBatchIds(deleteList) > 0;
    }

    /**
     * @Description 删除业务
     * @Param ids
     * @Param type
     * @Return boolean
     */
    @Override
    public boolean deleteBusinessById(String ids, String type) {
        boolean result = false;
        switch (type) {
            // Delegates to the service that owns each document kind. Types other than "1" to "4",
            // including the "6" and "7" that updateReviewStatus accepts, return false without
            // deleting anything.
            case "1":
                result = dlpPutManageService.deleteById(ids);
                break;
            case "2":
                result = dlpOutManageService.deleteById(ids);
                break;
            case "3":
                result = dlpSpareApplyService.deleteById(ids);
                break;
            case "4":
                result = dlpBuyLedgerService.deleteById(ids);
                break;
        }
        return result;
    }

    /**
     * @Description 获取备件最大code
     * @Return java.lang.String
     */
    @Override
    public String getMaxCode() {
        // Returns the same max code that insert and both import methods read to seed CodeUtil.
        String fileName = dlpSpareLedgerMapper.selectMaxCode();
        return fileName;
    }
}
