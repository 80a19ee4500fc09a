/*
 * A second contract over the same DlpInspectPlan entity as DlpInspectPlanService. It declares the
 * same list, detail, Excel, insert, update, batch enable, job, cron and delete methods, but has no
 * person query and no review status update.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlan;
import com.dorretia.sdhxgk.point.inspect.domain.excel.DlpInspectPlanExcel;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectPlanVo;

import java.util.List;
import java.util.Map;

/**
 * (DlpInspectPlan)表服务接口
 *
 */
public interface DlpPointPlanService extends IService<DlpInspectPlan> {
    List<DlpInspectPlan> queryList(DlpInspectPlanVo dlpInspectPlan);

    Map<String, Object> queryInfo(String id);

    List<DlpInspectPlanExcel> queryExcelList(DlpInspectPlan dlpInspectPlan);

    String insert(DlpInspectPlanVo dlpInspectPlanVo);

    String update(DlpInspectPlanVo dlpInspectPlanVo);

    String enableBatch(List<DlpInspectPlan> dlpInspectPlan);

    /**
     * Builds a Runnable for the given plan; nothing runs until the caller invokes it.
     */
    Runnable job(DlpInspectPlan dlpInspectPlan);

    DlpInspectPlan verifyAndGetCron(String id);

    boolean deleteById(String id);
}
