/*
 * Exposes the inspection-task endpoints under /dlpInspectTask. Almost all of them hand their
 * arguments to DlpInspectTaskService and wrap its result in TableDataInfo or AjaxResult. Only
 * export and updateTaskTime do work here. Export forces the current user's login number and
 * inspectPoint "0" onto the filter, numbers the rows and streams them as an .xlsx. updateTaskTime
 * copies the request view object into a DlpInspectTask entity and updates it by id.
 */
package com.dorretia.sdhxgk.point.inspect.controller;

import com.alibaba.excel.EasyExcel;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTask;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskProject;
import com.dorretia.sdhxgk.point.inspect.domain.excel.DlpInspectTaskExcel;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectTaskVo;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 巡检任务 前端控制器
 * </p>
 */
@Api(tags = "巡检任务")
@RestController
@RequestMapping("/dlpInspectTask")
public class DlpInspectTaskController extends BaseController {

    @Autowired
    private DlpInspectTaskService dlpInspectTaskService;


    /**
     * 分页查询巡检任务
     *
     * @param dlpInspectTaskVo
     * @return
     */
    @ApiOperation("分页查询巡检任务")
    @PostMapping("/queryList")
    public TableDataInfo queryList(@RequestBody DlpInspectTaskVo dlpInspectTaskVo) {
        // Unlike the project list, this method starts no page itself; the view object goes to the
        // service as is.
        return getDataTable(dlpInspectTaskService.queryList(dlpInspectTaskVo));
    }

    /**
     * 通过设备id查询任务信息
     *
     * @param deviceId
     * @return
     */
    @ApiOperation("通过设备id查询任务信息")
    @GetMapping("/queryTasksByDeviceId")
    public TableDataInfo queryTasksByDeviceId(@RequestParam(value = "orgId") String deviceId,
                                              @RequestParam(value = "inspectPoint") String inspectPoint,
                                              @RequestParam(value = "reviewStatus") String reviewStatus,
                                              @RequestParam(value = "pageSize", defaultValue = "10") Integer pageSize,
                                              @RequestParam(value = "pageNum", defaultValue = "1") Integer pageNum) {
        // The request parameter orgId is bound to deviceId; pageSize and pageNum default to 10 and
        // 1 and are passed to the service rather than applied here.
        return getDataTable(dlpInspectTaskService.queryTasksByDeviceId(deviceId, inspectPoint, reviewStatus, pageSize, pageNum));
    }



    /**
     * 根据taskId查询详情
     *
     * @param taskId
     * @return
     */
    @ApiOperation("根据taskId查询详情")
    @GetMapping("/queryInfo")
    public AjaxResult queryInfo(@RequestParam(value = "taskId") String taskId) {
        return AjaxResult.success(dlpInspectTaskService.queryInfo(taskId));
    }

    /**
     * 根据taskId查询巡检轨迹
     *
     * @param taskId
     * @return
     */
    @ApiOperation("根据taskId查询巡检轨迹")
    @GetMapping("/queryTrackByTaskId")
    public AjaxResult queryTrackByTaskId(@RequestParam(value = "taskId") String taskId) {
        return AjaxResult.success(dlpInspectTaskService.queryTrackByTaskId(taskId));
    }

    /**
     * 执行任务
     *
     * @param dlpInspectTaskVo
     * @return
     */
    @ApiOperation("执行任务")
    @PostMapping("/execute")
    public AjaxResult execute(@RequestBody DlpInspectTaskVo dlpInspectTaskVo) {
        return AjaxResult.success("执行任务成功!", dlpInspectTaskService.execute(dlpInspectTaskVo));
    }

    /**
     * 巡检项目单独保存
     *
     * @param projects
     * @return
     */
    @ApiOperation("巡检项目单独保存")
    @PostMapping("/saveProject")
    public AjaxResult saveProject( @RequestBody List<DlpInspectTaskProject> projects) {
        return AjaxResult.success("巡检任务保存成功!", dlpInspectTaskService.saveProject(projects));
    }

    /**
     * 导出巡检计划列表
     *
     * @param dlpInspectTaskVo
     * @param response
     */
    @ApiOperation("导出巡检计划列表")
    @PostMapping("/export")
    public void exports(@RequestBody DlpInspectTaskVo dlpInspectTaskVo, HttpServletResponse response) {
        SysUser sysUser = AuthUtil.currentUser();
        // Overwrites any userId and inspectPoint sent by the client, so the export always uses the
        // logged-in user's login number and inspectPoint "0".
        dlpInspectTaskVo.setUserId(sysUser.getLoginno());
        dlpInspectTaskVo.setInspectPoint("0");

        List<DlpInspectTaskExcel> list = dlpInspectTaskService.queryExcelList(dlpInspectTaskVo);

        for (int i=0; i<list.size(); i++){
            // Adds 1-based serial numbers in the order the service returned the rows.
            list.get(i).setSerialNumber(i+1);
        }

        String fileName = "巡检任务列表";
        String sheetName = fileName;
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            // URLEncoder turns spaces into "+", which is not read as a space in filename*=, so
            // they are replaced with %20.
            fileName = URLEncoder.encode(fileName, "UTF-8").replaceAll("\\+", "%20");
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");

            // autoCloseStream(FALSE) leaves the servlet output stream open for the container to
            // close; the column headers come from DlpInspectTaskExcel.
            EasyExcel.write(response.getOutputStream(), DlpInspectTaskExcel.class)
                    .autoCloseStream(Boolean.FALSE).sheet(sheetName).doWrite(list);
        } catch (Exception e) {
            // Errors are only printed, and the method still returns normally to the framework.
            e.printStackTrace();
        }
    }

    /**
     * 修改巡检任务信息
     *
     * @param dlpInspectTaskVo
     * @return
     */
    @ApiOperation("修改巡检任务信息")
    @PostMapping("/updateTask" )
    public AjaxResult updateTask(@RequestBody DlpInspectTaskVo dlpInspectTaskVo) {
        return AjaxResult.success(dlpInspectTaskService.updateTask(dlpInspectTaskVo));
    }

    /**
     * 修改巡检任务信息
     *
     * @param dlpInspectTaskVo
     * @return
     */
    @ApiOperation("修改巡检任务信息")
    @PostMapping("/updateTaskTime" )
    public AjaxResult updateTaskTime(@RequestBody DlpInspectTaskVo dlpInspectTaskVo) {
        DlpInspectTask  dlpInspectTask = new DlpInspectTask();
        // Copies the matching properties of the view object into a new entity, which updateById
        // then applies to the row with that entity's id.
        BeanUtils.copyProperties(dlpInspectTaskVo,dlpInspectTask);
        return AjaxResult.success(dlpInspectTaskService.updateById(dlpInspectTask));
    }

    /**
     * 批量删除巡检任务
     *
     * @param ids
     * @return
     */
    @ApiOperation("批量删除巡检任务")
    @GetMapping("/deleteById")
    public AjaxResult deleteById(String ids) {
        // The ids string is handed to the service exactly as received.
        return AjaxResult.success(dlpInspectTaskService.deleteById(ids));
    }
}
