/*
 * Contract for DlpInspectPlan that covers listing, detail, person and Excel queries, create and
 * update, batch enabling, review status changes, scheduling support and deletion. Plans are listed
 * through a DlpInspectPlanVo, while the Excel query takes the entity itself.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlan;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanPerson;
import com.dorretia.sdhxgk.point.inspect.domain.excel.DlpInspectPlanExcel;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectPlanVo;

import java.util.List;
import java.util.Map;

/**
 * (DlpInspectPlan)表服务接口
 *
 */
public interface DlpInspectPlanService extends IService<DlpInspectPlan> {
    List<DlpInspectPlan> queryList(DlpInspectPlanVo dlpInspectPlan);

    Map<String, Object> queryInfo(String id);

    List<DlpInspectPlanPerson> queryPerson(String planId);

    List<DlpInspectPlanExcel> queryExcelList(DlpInspectPlan dlpInspectPlan);

    String insert(DlpInspectPlanVo dlpInspectPlanVo);

    String update(DlpInspectPlanVo dlpInspectPlanVo);

    String enableBatch(List<DlpInspectPlan> dlpInspectPlan);

    String updateReviewStatus(Map<String, String> map);

    /**
     * Returns a Runnable, so the plan's work is only built here and runs when the caller invokes
     * it.
     */
    Runnable job(DlpInspectPlan dlpInspectPlan);

    DlpInspectPlan verifyAndGetCron(String id);

    boolean deleteById(String id);
}
