/*
 * Exposes create, list, update and delete endpoints for repair handover records. For insert and
 * update, the properties of the incoming Vo are copied onto a DlpMainHandover entity. Listing
 * passes the Vo straight to the service and wraps the result through BaseController's
 * getDataTable. Delete takes ids as a plain request parameter instead of a JSON body.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainHandover;
import com.dorretia.sdhxgk.asset.device.life.service.DlpMainHandoverService;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpMainHandoverVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 维修交接
 */
@Api(tags = "维修交接")
@RestController
@RequestMapping("/dlpMainHandover")
public class DlpMainHandoverController extends BaseController {

    /**
     * Handles all persistence for the endpoints below.
     */
    @Autowired
    private DlpMainHandoverService dlpMainHandoverService;

    /**
     * 分页查询交接列表
     * @param dlpMainHandoverVo
     * @return
     */
    @ApiOperation("分页查询交接列表")
    @PostMapping("/queryList")
    public TableDataInfo queryList(@RequestBody DlpMainHandoverVo dlpMainHandoverVo){
        // getDataTable, inherited from BaseController, turns the service's list into the table
        // response.
        return getDataTable(dlpMainHandoverService.queryList(dlpMainHandoverVo));
    }

    /**
     * 新增交接信息
     * @param dlpMainHandoverVo
     * @return
     */
    @ApiOperation("新增交接信息")
    @PostMapping("/add")
    public AjaxResult add(@RequestBody DlpMainHandoverVo dlpMainHandoverVo){
        DlpMainHandover dlpMainHandover = new DlpMainHandover();
        // Copies the properties whose names match, and Vo-only fields are dropped.
        BeanUtils.copyProperties(dlpMainHandoverVo,dlpMainHandover);
        // The service's insert result is returned as data alongside the success message.
        return AjaxResult.success("新增成功!",dlpMainHandoverService.insert(dlpMainHandover));
    }

    /**
     * 修改交接信息
     * @param dlpMainHandoverVo
     * @return
     */
    @ApiOperation("修改交接信息")
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody DlpMainHandoverVo dlpMainHandoverVo){
        DlpMainHandover dlpMainHandover = new DlpMainHandover();
        BeanUtils.copyProperties(dlpMainHandoverVo,dlpMainHandover);
        // As with add, only the properties copied from the Vo reach the update.
        return AjaxResult.success("修改成功!",dlpMainHandoverService.update(dlpMainHandover));
    }

    /**
     * 根据id删除交接信息
     * @param ids
     * @return
     */
    @ApiOperation("根据id删除交接信息")
    @GetMapping("/deleteById")
    public AjaxResult deleteById(String ids){
        // The service's result is wrapped as a Boolean inside a success response.
        return AjaxResult.success(Boolean.valueOf(dlpMainHandoverService.deleteById(ids)));
    }

}
