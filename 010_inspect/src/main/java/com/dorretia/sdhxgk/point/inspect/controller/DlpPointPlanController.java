/*
 * REST endpoints under /dlpPointPlan for inspection plans: each call hands its body or parameter
 * to DlpPointPlanService and wraps the result in AjaxResult or a TableDataInfo. Scheduling is the
 * one flow that uses two collaborators. The service checks the plan and builds a Runnable, then
 * DynamicScheduledTaskRegistrar registers that Runnable under the plan id with the plan's cron
 * expression. The export endpoint streams an .xlsx built by EasyExcel straight into the servlet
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
import com.dorretia.sdhxgk.point.inspect.service.DlpPointPlanService;
import com.dorretia.sdhxgk.point.inspect.utils.DynamicScheduledTaskRegistrar;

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
 * 点检计划
 */
@Api(tags = "点检计划")
@RestController
@RequestMapping("/dlpPointPlan")
public class DlpPointPlanController extends BaseController {

    @Autowired
    private DlpPointPlanService dlpPointPlanService;
    /**
     * Registry of scheduled tasks; addJob is the only endpoint here that writes to it.
     */
    @Autowired
    private DynamicScheduledTaskRegistrar taskRegistrar;

    @ApiOperation("分页查询点检计划")
    @PostMapping("/queryList")
    public TableDataInfo queryList(@RequestBody DlpInspectPlanVo dlpInspectPlanVo) {
        // No PageHelper.startPage call precedes this query in this method; getDataTable only wraps
        // the returned list.
        return getDataTable(dlpPointPlanService.queryList(dlpInspectPlanVo));
    }

    @ApiOperation("根据计划id查询详情")
    @GetMapping("/queryInfo")
    public AjaxResult queryInfo(@RequestParam("planId") String planId) {
        return AjaxResult.success(dlpPointPlanService.queryInfo(planId));
    }

    @ApiOperation("新增点检计划")
    @PostMapping("/add")
    public AjaxResult add(@RequestBody DlpInspectPlanVo dlpInspectPlanVo) {
        return AjaxResult.success("新增成功!",dlpPointPlanService.insert(dlpInspectPlanVo));
    }

    @ApiOperation("修改点检计划信息")
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody DlpInspectPlanVo dlpInspectPlanVo) {
        return AjaxResult.success(dlpPointPlanService.update(dlpInspectPlanVo));
    }

    @ApiOperation("批量启用禁用")
    @PostMapping("/enableBatch")
    public AjaxResult enableBatch(@RequestBody List<DlpInspectPlan> list) {
        return AjaxResult.success(dlpPointPlanService.enableBatch(list));
    }


    @ApiOperation("添加点检计划定时任务")
    @GetMapping("/addJob")
    public AjaxResult addJob(@RequestParam String planId) {
        // The checks run in order: plan present, cron non-empty, then registration; each error
        // return stops before anything is scheduled.
        DlpInspectPlan inspectPlan = dlpPointPlanService.verifyAndGetCron(planId);
        if (inspectPlan == null) return AjaxResult.error("任务已结束或当前计划不存在,请重新设置!");
        String cron = inspectPlan.getCron();
        if (StringUtil.isEmpty(cron)) return AjaxResult.error("未配置cron表达式,请重新配置!");
        // The job is built only after both checks pass.
        Runnable job = dlpPointPlanService.job(inspectPlan);
        // The plan id is the task key, so a second call for the same plan is refused.
        if (!taskRegistrar.addCronTask(planId, cron, job)) return AjaxResult.error("当前计划的定时任务已存在!");
        return AjaxResult.success("添加点检计划定时任务");
    }

    @ApiOperation("批量删除点检计划")
    @GetMapping("/deleteById")
    public AjaxResult deleteById(String ids) {
        return AjaxResult.success(dlpPointPlanService.deleteById(ids));
    }

    @ApiOperation("导出点检计划列表")
    @PostMapping("/export")
    public void exports(@RequestBody DlpInspectPlanVo dlpInspectPlanVo, HttpServletResponse response) {
        // The filter fields are copied by matching property names into a plain plan entity, which
        // is the type queryExcelList takes.
        DlpInspectPlan dlpInspectPlan = new DlpInspectPlan();
        BeanUtils.copyProperties(dlpInspectPlanVo, dlpInspectPlan);
        List<DlpInspectPlanExcel> list = dlpPointPlanService.queryExcelList(dlpInspectPlan);
        // Serial numbers are 1-based in query order; three rows get 1, 2, 3.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSerialNumber(i + 1);
        }
        String fileName = "点检计划列表";
        String sheetName = fileName;

        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            // URLEncoder turns spaces into '+', which is replaced by %20 so the percent-encoded
            // name in filename* decodes back to spaces.
            fileName = URLEncoder.encode(fileName, "UTF-8").replaceAll("\\+", "%20");
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
            // autoCloseStream(FALSE) leaves the servlet output stream open for the container to
            // close after doWrite finishes the sheet.
            EasyExcel.write(response.getOutputStream(), DlpInspectPlanExcel.class)
                    .autoCloseStream(Boolean.FALSE).sheet(sheetName).doWrite(list);
        } catch (Exception e) {
            // Errors are only printed and not rethrown, so the method still returns normally.
            e.printStackTrace();
        }
    }


}
