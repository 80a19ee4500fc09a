package com.dorretia.sdhxgk.spare.manage.buy.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpBuyAssociation;
import com.dorretia.sdhxgk.spare.manage.domain.DlpBuyLedger;
import com.dorretia.sdhxgk.spare.manage.excel.DlpBuyLedgerExcel;

import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.RequestParam;

/**
 * Service for purchase ledgers, keeping the ledger, its linked spare parts and its attached files
 * in step.
 */
public interface DlpBuyLedgerService extends IService<DlpBuyLedger> {
    /**
     * 采购台账列表展示
     *
     * @param dlpBuyLedger 采购台账实体类
     */
    List<DlpBuyLedger> queryList(DlpBuyLedger dlpBuyLedger);

    /**
     * 采购台账详情
     *
     * @param buyId 采购台账id
     */
    Map<String, Object> queryInfo(String buyId);

    /**
     * 根据采购编号查询采购关联的备件信息(含剩余数量)
     *
     * @param buyNumber 采购编号
     */
    List<DlpBuyAssociation> queryRemainNum(@RequestParam("buyNumber") String buyNumber);

    /**
     * 采购台账导出数据列表
     *
     * @param dlpBuyLedger 采购台账实体类
     */
    List<DlpBuyLedgerExcel> queryExcelList(DlpBuyLedger dlpBuyLedger);

    /**
     * 采购台账新增
     *
     * @param dlpBuyLedger 采购台账实体类
     */
    String insert(DlpBuyLedger dlpBuyLedger);

    /**
     * 采购台账修改
     *
     * @param dlpBuyLedger 采购台账实体类
     */
    String update(DlpBuyLedger dlpBuyLedger);

    /**
     * 采购台账删除
     *
     * @param id 采购台账id
     */
    boolean deleteById(String id);
}
