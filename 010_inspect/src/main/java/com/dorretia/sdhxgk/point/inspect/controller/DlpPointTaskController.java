/*
 * REST endpoints under /dlpPointTask for inspection tasks; every call passes its input to
 * DlpPointTaskService and wraps the result. Export is the one method that adds logic of its own.
 * It sets the current user's login number and an inspection-point value of "1" before querying,
 * numbers the rows and streams them as an .xlsx through EasyExcel.
 */
package com.dorretia.sdhxgk.point.inspect.controller;

import com.alibaba.excel.EasyExcel;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.point.inspect.domain.excel.DlpInspectTaskExcel;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectTaskVo;
import com.dorretia.sdhxgk.point.inspect.service.DlpPointTaskService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 点检任务
 */
@Api(tags = "点检任务")
@RestController
@RequestMapping("/dlpPointTask")
public class DlpPointTaskController extends BaseController {

    @Autowired
    private DlpPointTaskService dlpPointTaskService;


    @ApiOperation("分页查询点检任务")
    @PostMapping("/queryList")
    public TableDataInfo queryList(@RequestBody DlpInspectTaskVo dlpInspectTaskVo) {
        // No PageHelper call precedes this query in this method.
        return getDataTable(dlpPointTaskService.queryList(dlpInspectTaskVo));
    }

    @ApiOperation("根据taskId查询详情")
    @GetMapping("/queryInfo")
    public AjaxResult queryInfo(@RequestParam("taskId") String taskId) {
        return AjaxResult.success(dlpPointTaskService.queryInfo(taskId));
    }

    @ApiOperation("执行任务")
    @PostMapping("/execute")
    public AjaxResult execute(@RequestBody DlpInspectTaskVo dlpInspectTaskVo) {
        // The service result is returned as data alongside the fixed success message.
        return AjaxResult.success("执行任务成功!", dlpPointTaskService.execute(dlpInspectTaskVo));
    }

    @ApiOperation("导出点检任务列表")
    @PostMapping("/export")
    public void exports(@RequestBody DlpInspectTaskVo dlpInspectTaskVo, HttpServletResponse response) {
        SysUser sysUser = AuthUtil.currentUser();
        // These two fields are set on the server, overwriting whatever the request body held for
        // them.
        dlpInspectTaskVo.setUserId(sysUser.getLoginno());
        dlpInspectTaskVo.setInspectPoint("1");
        List<DlpInspectTaskExcel> list = dlpPointTaskService.queryExcelList(dlpInspectTaskVo);
        // Serial numbers follow query order, starting at 1.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSerialNumber(i + 1);
        }
        String fileName = "点检任务列表";
        String sheetName = fileName;

        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            // URLEncoder turns spaces into '+'; replacing them with %20 keeps them as spaces when
            // filename* is decoded.
            fileName = URLEncoder.encode(fileName, "UTF-8").replaceAll("\\+", "%20");
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
            // autoCloseStream(FALSE) leaves the servlet stream open for the container to close.
            EasyExcel.write(response.getOutputStream(), DlpInspectTaskExcel.class)
                    .autoCloseStream(Boolean.FALSE).sheet(sheetName).doWrite(list);
        } catch (Exception e) {
            // Failures are only printed and not rethrown.
            e.printStackTrace();
        }
    }

    @ApiOperation("调整任务")
    @PostMapping("/updateTask")
    public AjaxResult updateTask(@RequestBody DlpInspectTaskVo dlpInspectTaskVo) {
        return AjaxResult.success(dlpPointTaskService.updateTask(dlpInspectTaskVo));
    }

    @ApiOperation("批量删除点检任务")
    @GetMapping("/deleteById")
    public AjaxResult deleteById(String ids) {
        // The ids string is passed on unparsed; how it is split into ids is up to the service.
        return AjaxResult.success(dlpPointTaskService.deleteById(ids));
    }

}
