/*
 * Serves the route-device endpoints under /dlpTaskRouteDevice, forwarding each entity or set of
 * ids to DlpInspectPointTaskRouteDeviceService and wrapping the result. Add and edit attach a
 * fixed success message.
 */
package com.dorretia.sdhxgk.point.inspect.controller;

import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointTaskRouteDevice;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPointTaskRouteDeviceService;
import com.github.pagehelper.PageHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Like the route list, this list starts paging just before the query.
 */
@Api(tags = "巡检路线设备")
@RestController
@RequestMapping("/dlpTaskRouteDevice")
public class DlpInspectPointTaskRouteDeviceController extends BaseController {

    @Autowired
    private DlpInspectPointTaskRouteDeviceService dlpInspectPointTaskRouteDeviceService;

    @ApiOperation("分页查询巡检路线设备")
    @PostMapping("/queryList")
    public TableDataInfo queryList(@RequestBody DlpInspectPointTaskRouteDevice dlpInspectPointTaskRouteDevice) {
        // Page number and size come from the same entity that is then passed on as the query
        // filter.
        PageHelper.startPage(dlpInspectPointTaskRouteDevice.getPageNum(), dlpInspectPointTaskRouteDevice.getPageSize());
        return getDataTable(dlpInspectPointTaskRouteDeviceService.queryList(dlpInspectPointTaskRouteDevice));
    }


    @ApiOperation("新增巡检路线设备")
    @PostMapping("/add")
    public AjaxResult add(@RequestBody DlpInspectPointTaskRouteDevice dlpInspectPointTaskRouteDevice) {
        // The message is fixed, so the data part carries whatever insert returned.
        return AjaxResult.success("新增成功!", dlpInspectPointTaskRouteDeviceService.insert(dlpInspectPointTaskRouteDevice));
    }

    @ApiOperation("修改巡检路线设备")
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody DlpInspectPointTaskRouteDevice dlpInspectPointTaskRouteDevice) {
        return AjaxResult.success("修改成功!", dlpInspectPointTaskRouteDeviceService.update(dlpInspectPointTaskRouteDevice));
    }

    @ApiOperation("批量删除巡检路线设备")
    @GetMapping("/deleteByMoreId")
    public AjaxResult deleteById(String id, String taskId, String routeId) {
        return AjaxResult.success(dlpInspectPointTaskRouteDeviceService.deleteByMoreId(id, taskId, routeId));
    }
}
