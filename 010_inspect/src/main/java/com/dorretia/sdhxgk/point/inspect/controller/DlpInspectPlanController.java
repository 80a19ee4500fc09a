/*
 * Exposes the inspection-plan REST endpoints under /dlpInspectPlan; each one delegates to
 * DlpInspectPlanService and wraps the result in AjaxResult or a paged TableDataInfo. Scheduling is
 * split in two. addJob asks the service for a valid plan and a Runnable, then registers it with
 * DynamicScheduledTaskRegistrar under the plan id. removeTask cancels by id through the same
 * registrar. The export endpoint streams the service's Excel rows straight into the servlet
 * response.
 */
package com.dorretia.sdhxgk.point.inspect.controller;

import com.alibaba.excel.EasyExcel;
import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.mmbdf.service.commons.utils.StringUtil;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlan;
import com.dorretia.sdhxgk.point.inspect.domain.excel.DlpInspectPlanExcel;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectPlanVo;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPlanService;
import com.dorretia.sdhxgk.point.inspect.utils.DynamicScheduledTaskRegistrar;
import com.dorretia.sdhxgk.point.inspect.utils.TeamRemoteCallConfig;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "巡检计划")
@RestController
@RequestMapping("/dlpInspectPlan")
public class DlpInspectPlanController extends BaseController {
    @Autowired
    private DlpInspectPlanService dlpInspectPlanService;

    @Autowired
    private DynamicScheduledTaskRegistrar taskRegistrar; // 定时任务注册器

    @Autowired
    private TeamRemoteCallConfig teamRemoteCallConfig;

    /**
     * No PageHelper.startPage call precedes this query, unlike the route and device lists, so the
     * table holds whatever the service returns.
     */
    @ApiOperation("分页查询巡检计划")
    @PostMapping("/queryList")
    public TableDataInfo queryList(@RequestBody DlpInspectPlanVo dlpInspectPlanVo) {
        return getDataTable(dlpInspectPlanService.queryList(dlpInspectPlanVo));
    }

    @ApiOperation("查询巡检计划详情")
    @GetMapping("/queryInfo")
    public AjaxResult queryInfo(@RequestParam(value = "planId") String planId) {
        return AjaxResult.success(dlpInspectPlanService.queryInfo(planId));
    }

    @ApiOperation("查询巡检计划人员")
    @GetMapping("/queryPerson")
    public AjaxResult queryPerson(@RequestParam(value = "planId") String planId) {
        return AjaxResult.success(dlpInspectPlanService.queryPerson(planId));
    }

    @ApiOperation("新增巡检计划")
    @PostMapping("/add")
    public AjaxResult add(@RequestBody DlpInspectPlanVo dlpInspectPlanVo) {
        return AjaxResult.success("新增成功!", dlpInspectPlanService.insert(dlpInspectPlanVo));
    }

    @ApiOperation("修改巡检计划")
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody DlpInspectPlanVo dlpInspectPlanVo) {
        return AjaxResult.success(dlpInspectPlanService.update(dlpInspectPlanVo));
    }

    @ApiOperation("批量启用禁用巡检计划")
    @PostMapping("/enableBatch")
    public AjaxResult enableBatch(@RequestBody List<DlpInspectPlan> list) {
        return AjaxResult.success(dlpInspectPlanService.enableBatch(list));
    }

    @ApiOperation("修改计划状态、任务状态以及路线状态(支持批量)")
    @PostMapping("/updateReviewStatus")
    public AjaxResult updateReviewStatus(@RequestBody Map<String, String> map) {
        return AjaxResult.success(dlpInspectPlanService.updateReviewStatus(map));
    }

    /**
     * Checks run in order: a null plan from verifyAndGetCron stops before the cron is read, and an
     * empty cron stops before any job is built or registered. The registrar rejects a second job
     * for the same planId, so calling this twice for one plan gives the "already exists" error.
     */
    @ApiOperation("添加定时生成巡检任务")
    @GetMapping("/addJob")
    public AjaxResult addJob(@RequestParam String planId) {
        // 验证 任务和计划是否存在,若存在 则返回对应的计划
        final DlpInspectPlan inspectPlan = dlpInspectPlanService.verifyAndGetCron(planId);
        if (inspectPlan == null) {
            return AjaxResult.error("任务已结束或当前计划不存在,请重新设置!");
        }
        // 验证是否配置cron表达式
        String cron = inspectPlan.getCron();
        if (StringUtil.isEmpty(cron)) {
            return AjaxResult.error("未配置cron表达式,请重新配置!");
        }
        Runnable job = dlpInspectPlanService.job(inspectPlan);
        if (!taskRegistrar.addCronTask(planId, cron, job)) return AjaxResult.error("当前计划的定时任务已存在!");
        return AjaxResult.success("添加定时生成巡检任务成功!");
    }

    /**
     * Jobs are registered under the plan id in addJob, so the value passed here must be that plan
     * id. The registrar's outcome is not checked, so success is returned whatever removeCronTask
     * did.
     */
    @ApiOperation("根据taskId删除定时任务")
    @GetMapping("/removeTask")
    public AjaxResult removeTask(@RequestParam String taskId) {
        taskRegistrar.removeCronTask(taskId);
        return AjaxResult.success();
    }

    /**
     * Runs TeamRemoteCallConfig.setData on demand and reports success without looking at its
     * outcome.
     */
    @ApiOperation("手动设置当前上班班组人员到redis")
    @GetMapping("/setPeoplesToRedis")
    public AjaxResult setPeoplesToRedis() {
        teamRemoteCallConfig.setData();
        return AjaxResult.success();
    }

    @ApiOperation("根据id删除巡检计划")
    @GetMapping("/deleteById")
    public AjaxResult deleteById(String ids) {
        return AjaxResult.success(dlpInspectPlanService.deleteById(ids));
    }

    @ApiOperation("导出巡检计划列表")
    @PostMapping("/export")
    public void exports(@RequestBody DlpInspectPlanVo dlpInspectPlanVo, HttpServletResponse response) {
        // copyProperties copies only properties with matching names and compatible types from the
        // Vo, so fields the entity lacks are dropped before the Excel query.
        DlpInspectPlan dlpInspectPlan = new DlpInspectPlan();
        BeanUtils.copyProperties(dlpInspectPlanVo, dlpInspectPlan);
        List<DlpInspectPlanExcel> list = dlpInspectPlanService.queryExcelList(dlpInspectPlan);
        // 添加序号列
        for(int i =0 ;i<list.size(); i++){
            list.get(i).setSerialNumber(i+1);
        }
        //设置导出表格的文件名
        String fileName = "巡检计划列表";
        //设置导出表格的sheet名称
        String sheetName = fileName;
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            // URLEncoder turns spaces into '+', which the filename* form would not read as a
            // space, so they are rewritten as %20; for example, "a b" becomes "a%20b".
            fileName = URLEncoder.encode(fileName, "UTF-8").replaceAll("\\+", "%20");
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
            // The stream belongs to the servlet response, so EasyExcel is told not to close it.
            EasyExcel.write(response.getOutputStream(), DlpInspectPlanExcel.class)
                    .autoCloseStream(Boolean.FALSE).sheet(sheetName).doWrite(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
