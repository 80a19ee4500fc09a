/*
 * Exposes task handover operations over HTTP under /dlpTaskHandover. Each handler passes its input
 * straight to DlpTaskHandoverService and wraps what the service returns. The list endpoint returns
 * the table wrapper built by BaseController's getDataTable, and every other endpoint returns
 * AjaxResult.success around the service result. Add and edit first copy the request VO onto a new
 * DlpTaskHandover entity, so only properties that both types share reach the service.
 */
package com.dorretia.sdhxgk.point.inspect.controller;

import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.sdhxgk.point.inspect.domain.DlpTaskHandover;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpTaskHandoverVo;
import com.dorretia.sdhxgk.point.inspect.service.DlpTaskHandoverService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "任务交接")
@RestController
@RequestMapping("/dlpTaskHandover")
public class DlpTaskHandoverController extends BaseController {
    /**
     * Field-injected service that every handler in this class delegates to.
     */
    @Autowired
    private DlpTaskHandoverService dlpTaskHandoverService;

    @ApiOperation("分页查询交接列表")
    @PostMapping("/queryList")
    public TableDataInfo queryList(@RequestBody DlpTaskHandoverVo dlpTaskHandoverVo) {
        return getDataTable(this.dlpTaskHandoverService.queryList(dlpTaskHandoverVo));
    }

    @ApiOperation("查询交接详情")
    @GetMapping("/queryInfo")
    public AjaxResult queryInfo(@RequestParam String id){
        return AjaxResult.success(this.dlpTaskHandoverService.queryInfo(id));
    }

    @ApiOperation("新增交接信息")
    @PostMapping("/add")
    public AjaxResult add(@RequestBody DlpTaskHandoverVo dlpTaskHandoverVo){
        DlpTaskHandover dlpTaskHandover = new DlpTaskHandover();
        // Copies properties matched by name and assignable type from the VO; VO-only properties
        // are dropped and entity-only ones stay null.
        BeanUtils.copyProperties(dlpTaskHandoverVo,dlpTaskHandover);
        return AjaxResult.success("新增成功!",dlpTaskHandoverService.insert(dlpTaskHandover));
    }

    @ApiOperation("修改交接信息")
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody DlpTaskHandoverVo dlpTaskHandoverVo){
        DlpTaskHandover dlpTaskHandover = new DlpTaskHandover();
        // Same copy as in add; properties left null on the VO are copied as null, so the entity
        // given to update carries those nulls as well.
        BeanUtils.copyProperties(dlpTaskHandoverVo,dlpTaskHandover);
        return AjaxResult.success("修改成功!",dlpTaskHandoverService.update(dlpTaskHandover));
    }

    @ApiOperation("交接任务")
    @GetMapping("/handoverTask")
    public AjaxResult handoverTask(@RequestParam("id")String id){
        return AjaxResult.success(dlpTaskHandoverService.handoverTask(id));
    }

    @ApiOperation("根据id删除交接信息")
    @GetMapping("/deleteById")
    public AjaxResult deleteById(String ids){
        return AjaxResult.success(dlpTaskHandoverService.deleteById(ids));
    }
}
