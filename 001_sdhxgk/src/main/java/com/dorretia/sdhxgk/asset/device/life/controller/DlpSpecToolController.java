/*
 * Serves HTTP POST endpoints for professional tool records. The paged listing copies the request
 * VO into a DlpSpecTool filter, pages the service query through PageHelper and returns a DataGrid.
 * The add, update and delete endpoints pass the body to DlpSpecToolService and wrap its result in
 * RespObject.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.IdUtil;

import com.github.pagehelper.PageHelper;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpSpecTool;
import com.dorretia.sdhxgk.asset.device.life.service.DlpSpecToolService;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpSpecToolVo;
import com.dorretia.sdhxgk.ds.base.RespObject;
import com.dorretia.sdhxgk.ds.utils.DataGrid;
import com.dorretia.sdhxgk.ds.utils.PageHelperUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("dlpSpecTool")
@Api(tags = "专业工器具")
public class DlpSpecToolController {

    @Resource
    private DlpSpecToolService dlpSpecToolService;

    @PostMapping("/querySpecTool")
    @ApiOperation(value = "分页专业工器具")
    public DataGrid<BusDeviceCopy> querySpecTool(@RequestBody DlpSpecToolVo dlpSpecToolVo) {
        // startPage must come right before the query it pages, because PageHelper applies the page
        // number and row count to the next query run on this thread.
        PageHelper.startPage(dlpSpecToolVo.getPage(), dlpSpecToolVo.getRows());
        DlpSpecTool dlpSpecTool = new DlpSpecTool();
        // Copies the VO's same-named properties onto the entity so it can serve as the filter for
        // queryAll.
        BeanUtil.copyProperties(dlpSpecToolVo, dlpSpecTool);
        return PageHelperUtil.getDataGrid(dlpSpecToolService.queryAll(dlpSpecTool));
    }

    @PostMapping("/updateSpecTool")
    @ApiOperation(value = "修改专业工器具")
    public RespObject updateSpecTool(@RequestBody DlpSpecTool dlpSpecTool) {
        return RespObject.of(dlpSpecToolService.updateById(dlpSpecTool));
    }

    @PostMapping("/addSpecTool")
    @ApiOperation(value="新增专业工器具")
    public RespObject addSpecTool(@RequestBody DlpSpecTool dlpSpecTool) {
        // A new snowflake id always replaces whatever id the client sent, so this endpoint only
        // creates rows.
        String snowflakeNextId = IdUtil.getSnowflakeNextIdStr();
        dlpSpecTool.setId(snowflakeNextId);
        boolean saveSuc = dlpSpecToolService.save(dlpSpecTool);
        return RespObject.of(saveSuc);
    }

    @PostMapping("/deleteById")
    @ApiOperation(value="删除专业工器具")
    public RespObject deleteById(@RequestBody DlpSpecTool dlpSpecTool) {
        return RespObject.of(dlpSpecToolService.deleteByIds(dlpSpecTool));
    }
}
