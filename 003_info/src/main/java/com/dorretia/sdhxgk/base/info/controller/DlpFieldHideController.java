/*
 * Lets clients read, add and update per-page field visibility settings. Each endpoint passes the
 * request body, as a DlpFieldHide, to the matching DlpFieldHideService method and wraps the result
 * in a success response.
 */
package com.dorretia.sdhxgk.base.info.controller;

import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.base.info.domain.DlpFieldHide;
import com.dorretia.sdhxgk.base.info.service.DlpFieldHideService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "字段显隐")
@RestController
@RequestMapping("/fieldHide")
public class DlpFieldHideController extends BaseController {
    @Autowired
    private DlpFieldHideService fieldHideService;

    @ApiOperation("查询页面字段")
    @PostMapping("/queryInfo")
    public AjaxResult queryInfo(@RequestBody DlpFieldHide fieldHide) {
        // The body serves as the query input; which fields it must carry is decided by the
        // service.
        return AjaxResult.success(fieldHideService.queryInfo(fieldHide));
    }

    @ApiOperation("添加页面字段")
    @PostMapping("/addInfo")
    public AjaxResult addInfo(@RequestBody DlpFieldHide fieldHide) {
        // Whatever addInfo returns is sent back as data; no error result is built here, so
        // failures show only as exceptions.
        return AjaxResult.success(fieldHideService.addInfo(fieldHide));
    }

    @ApiOperation("修改页面字段")
    @PostMapping("/updateInfo")
    public AjaxResult updateInfo(@RequestBody DlpFieldHide fieldHide) {
        // As with add, the service's return value is wrapped unchanged in a success response.
        return AjaxResult.success(fieldHideService.updateInfo(fieldHide));
    }
}
