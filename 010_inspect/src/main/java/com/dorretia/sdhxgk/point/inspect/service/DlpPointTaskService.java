/*
 * A second contract over DlpInspectTask that matches DlpInspectTaskService's list, Excel, detail,
 * track, execute, update and delete methods, but lacks the device lookup, project saving and
 * statistics methods. Both extend IService on the same entity, so both reach the same table
 * operations.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTask;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskPersonArea;
import com.dorretia.sdhxgk.point.inspect.domain.excel.DlpInspectTaskExcel;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectTaskVo;

import java.util.List;
import java.util.Map;

public interface DlpPointTaskService extends IService<DlpInspectTask> {
    List<DlpInspectTask> queryList(DlpInspectTaskVo dlpInspectTaskVo);

    List<DlpInspectTaskExcel> queryExcelList(DlpInspectTaskVo dlpInspectTaskVo);

    Map<String, Object> queryInfo(String id);

    List<DlpInspectTaskPersonArea> queryTrackByTaskId(String taskId);

    String execute(DlpInspectTaskVo dlpInspectTaskVo);

    String updateTask(DlpInspectTaskVo dlpInspectTaskVo);

    boolean deleteById(String id);
}
