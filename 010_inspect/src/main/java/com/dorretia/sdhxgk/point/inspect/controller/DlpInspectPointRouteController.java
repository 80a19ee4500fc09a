/*
 * Serves the inspection and point-check route endpoints under /dlpInspectPointRoute. Each endpoint
 * passes its request body or id to DlpInspectPointRouteService and wraps the result in AjaxResult,
 * or in TableDataInfo for the paged list.
 */
package com.dorretia.sdhxgk.point.inspect.controller;

import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectPointRouteVo;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPointRouteService;
import com.dorretia.sdhxgk.power.annotation.Permission;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "巡检点检路线")
@RestController
@RequestMapping("/dlpInspectPointRoute")
public class DlpInspectPointRouteController extends BaseController {

    @Autowired
    private DlpInspectPointRouteService dlpInspectPointRouteService;

    @ApiOperation("分页查询巡点检路线")
    @PostMapping("/queryList")
    @Permission
    public TableDataInfo queryList(@RequestBody DlpInspectPointRouteVo dlpInspectPointRouteVo) {
        // PageHelper.startPage applies to the next MyBatis query on this thread, so it must stay
        // right before the service call. With pageNum 2 and pageSize 10, the query returns rows 11
        // to 20.
        PageHelper.startPage(dlpInspectPointRouteVo.getPageNum(), dlpInspectPointRouteVo.getPageSize());
        return getDataTable(dlpInspectPointRouteService.queryList(dlpInspectPointRouteVo));
    }

    @ApiOperation("查询巡点检路线详情")
    @GetMapping("/queryInfo")
    public AjaxResult queryInfo(@RequestParam(value = "id") String routeId) {
        return AjaxResult.success(dlpInspectPointRouteService.queryInfo(routeId));
    }

    @ApiOperation("巡点检路线新增")
    @PostMapping("/add")
    public AjaxResult add(@RequestBody DlpInspectPointRouteVo dlpInspectPointRouteVo) {
        return AjaxResult.success(dlpInspectPointRouteService.insert(dlpInspectPointRouteVo));
    }

    @ApiOperation("巡点检路线修改")
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody DlpInspectPointRouteVo dlpInspectPointRouteVo) {
        return AjaxResult.success(dlpInspectPointRouteService.update(dlpInspectPointRouteVo));
    }

    @ApiOperation("批量修改计划or任务状态")
    @PostMapping("/updateReviewStatus")
    public AjaxResult updateReviewStatus(@RequestBody Map<String, String> map) {
        return AjaxResult.success(dlpInspectPointRouteService.updateReviewStatus(map));
    }

    @ApiOperation("批量删除巡点检路线")
    @GetMapping("/deleteById")
    public AjaxResult deleteById(String ids) {
        return AjaxResult.success(dlpInspectPointRouteService.deleteById(ids));
    }
}
