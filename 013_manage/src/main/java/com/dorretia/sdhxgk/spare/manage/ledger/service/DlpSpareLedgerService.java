/*
 * Service contract for the spare ledger. IService brings generic CRUD, and the added methods cover
 * filtered lists, put-in queries, JSON detail views, store and review-status changes, Excel import
 * and export, org links, deletes and code lookup.
 */
package com.dorretia.sdhxgk.spare.manage.ledger.service;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareLedger;
import com.dorretia.sdhxgk.spare.manage.domain.vo.DeviceAssoSpareVo;
import com.dorretia.sdhxgk.spare.manage.excel.DlpSpareLedgerExcel;
import com.dorretia.sdhxgk.spare.manage.excel.DlpSpareLedgerImportExcel;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 备件台账 服务类
 * </p>
 *
 */
public interface DlpSpareLedgerService extends IService<DlpSpareLedger> {

    List<DlpSpareLedger> queryList(DlpSpareLedger dlpSpareLedger);

    /**
     * Its filters match those of the mapper's put-list queries, which take isPut, name and code
     * together with a buyIds or applyIds string.
     */
    List<Map<String, Object>> queryPutList(String buyIds, String applyIds, String isPut, String name, String code, String type);

    JSONObject queryInfo(String id);
    JSONObject getSpareStoreInfo(String id);
    String updateStore(String id);
    String updateReviewStatus(String id, String reviewStatus, String reviewOpinion);

    List<DlpSpareLedgerExcel> queryExcelList(DlpSpareLedger dlpSpareLedger);
    String insert(DlpSpareLedger dlpSpareLedger);
    boolean update(DlpSpareLedger dlpSpareLedger);
    boolean editOrgIdById(DeviceAssoSpareVo vo);
    boolean deleteOrgIdById(DeviceAssoSpareVo vo);
    void importExcel(List<DlpSpareLedgerExcel> dlpSpareLedgers);
    void importExcels(List<DlpSpareLedgerImportExcel> dlpSpareLedgers);
    boolean deleteById(String ids);
    boolean deleteBusinessById(String ids, String needReview);
    String getMaxCode();

}
