/*
 * Contract for DlpInspectTask that covers listing, device-based paged lookup, Excel export, detail
 * and track queries, execution, project saving, updating, deletion and statistics. Most queries
 * take a DlpInspectTaskVo, while both statistics methods take a ParamsVo.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTask;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskPersonArea;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskProject;
import com.dorretia.sdhxgk.point.inspect.domain.excel.DlpInspectTaskExcel;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectTaskVo;
import com.dorretia.sdhxgk.point.inspect.domain.vo.ParamsVo;

import java.util.List;
import java.util.Map;

public interface DlpInspectTaskService extends IService<DlpInspectTask> {
    List<DlpInspectTask> queryList(DlpInspectTaskVo dlpInspectTaskVo);

    /**
     * Month, year and paging values arrive as separate arguments; pageNum and pageSize are boxed
     * Integers and so can be null.
     */
    List<DlpInspectTask> queryTasksByDeviceId(String deviceId, String month, String year, Integer pageNum, Integer pageSize);

    List<DlpInspectTaskExcel> queryExcelList(DlpInspectTaskVo dlpInspectTaskVo);

    Map<String, Object> queryInfo(String id);

    List<DlpInspectTaskPersonArea> queryTrackByTaskId(String taskId);

    String execute(DlpInspectTaskVo dlpInspectTaskVo);

    /**
     * Takes a whole list of projects but returns a single DlpInspectTaskProject.
     */
    DlpInspectTaskProject saveProject(List<DlpInspectTaskProject> projectList);

    String updateTask(DlpInspectTaskVo dlpInspectTaskVo);

    boolean deleteById(String id);

    Map<String, Object> deviceInspectStatistics(ParamsVo paramsVo);

    List<Map<String, Object>> inspectStatistics(ParamsVo paramsVo);
}
