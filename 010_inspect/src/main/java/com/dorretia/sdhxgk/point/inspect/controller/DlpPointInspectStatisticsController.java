/*
 * Serves the inspection statistics endpoints under /dlpPointInspectStatistics. Both methods take
 * their filter in a ParamsVo body and return what DlpInspectTaskService computes, wrapped in
 * AjaxResult.
 */
package com.dorretia.sdhxgk.point.inspect.controller;

import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.point.inspect.domain.vo.ParamsVo;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 巡点检统计 前端控制器
 * </p>
 */
@Api(tags = "巡点检统计")
@RestController
@RequestMapping("/dlpPointInspectStatistics")
public class DlpPointInspectStatisticsController extends BaseController {

    @Autowired
    private DlpInspectTaskService dlpInspectTaskService;


    /**
     * 巡检数量统计
     *
     * @param paramsVo
     * @return
     */
    @ApiOperation(value = "巡检数量统计")
    @PostMapping(value = "/inspectStatistics")
    public AjaxResult inspectStatistics(@RequestBody ParamsVo paramsVo) {
        // The service result is returned as is; the controller adds no computation.
        return AjaxResult.success(dlpInspectTaskService.inspectStatistics(paramsVo));
    }

    /**
     * 各类设备巡检统计
     *
     * @param paramsVo
     * @return
     */
    @ApiOperation(value = "各类设备巡检统计")
    @PostMapping(value = "deviceInspectStatistics", name = "各类设备巡检统计")
    public AjaxResult deviceInspectStatistics(@RequestBody ParamsVo paramsVo) {
        // Results come back as a map of named values and are passed through unchanged.
        Map<String, Object> res = dlpInspectTaskService.deviceInspectStatistics(paramsVo);
        return AjaxResult.success(res);
    }


}
