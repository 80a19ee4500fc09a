package com.dorretia.sdhxgk.bpm.service;

import com.dorretia.sdhxgk.bpm.domain.DlpWorkflowInfo;

import java.util.List;
import java.util.Map;

/**
 * Per-user task queries and workload statistics for the worker centre.
 */
public interface WorkerCenterService {
    /**
     * 查询我的已办任务
     * @param userName
     * @return
     */
    Map<String, Object> getTaskAllRepairCheck(String userName);

    /**
     * 查询我的已处理任务
     * @param userName
     * @return
     */
    Map<String, Object> getTaskAllRepair(String userName);

    /**
     * 查询我的全部任务
     * @param loginName
     * @return
     */
    List<Map<String, Object>> getAllRepair(String loginName);

    /**
     * 查询实时任务
     * @param userName
     * @return
     */
    Map<String, Object> getNowRepair(String userName);

    /**
     * 查询某一时间段的工作量
     * @param type
     * @return
     */
    Map<String, Object> getMyWorkList(String type);

    /**
     * 根据条件查询记录
     * @param workflowInfo
     * @return
     */
    List<DlpWorkflowInfo> getInfoList(DlpWorkflowInfo workflowInfo);
}
