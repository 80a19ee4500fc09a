/*
 * Exposes endpoints to batch save or update run-state point settings, page through them and delete
 * one. The paged query copies the VO onto a DlpKpiRunState example. It calls PageHelper.startPage
 * directly before queryAll, so paging applies to that query only.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.bean.BeanUtil;

import com.github.pagehelper.PageHelper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiState;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpKpiRunState;
import com.dorretia.sdhxgk.asset.device.life.service.DlpKpiRunStateService;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpKpiRunStateVo;
import com.dorretia.sdhxgk.ds.base.RespObject;
import com.dorretia.sdhxgk.ds.utils.DataGrid;
import com.dorretia.sdhxgk.ds.utils.PageHelperUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 故障状态测点设置
 */
@Api(tags = "参数配置-设备运行状态")
@RestController
@RequestMapping("/kpiRunState")
public class DlpKpiRunStateController {

    private static final Logger log = LoggerFactory.getLogger(DlpKpiRunStateController.class);

    @Resource
    private DlpKpiRunStateService dlpKpiRunStateService;

    @PostMapping("/saveOrUpdate")
    @ApiOperation("新增或更新参数配置")
    public RespObject saveOrUpdate(@RequestBody List<DlpKpiRunState> dlpKpiRunStates){
        // The whole list goes to one batch call, and its result is returned as is.
        return RespObject.of(dlpKpiRunStateService.saveOrUpdateBatch(dlpKpiRunStates));
    }

    @PostMapping("/query")
    @ApiOperation("分页查询参数配置指标")
    public DataGrid<DlpBusKpiState> queryKpi(@RequestBody DlpKpiRunStateVo runStateVo) {
        // startPage must directly precede the query it pages.
        PageHelper.startPage(runStateVo.getPage(), runStateVo.getRows());
        DlpKpiRunState dlpKpiRunState = new DlpKpiRunState();
        // VO properties with matching names become the filter fields of the example.
        BeanUtil.copyProperties(runStateVo, dlpKpiRunState);
        return PageHelperUtil.getDataGrid(dlpKpiRunStateService.queryAll(dlpKpiRunState));
    }

    @PostMapping("/deleteById")
    @ApiOperation("删除测点")
    public RespObject<Boolean> deleteById(@RequestBody DlpKpiRunState dlpKpiRunState) {
        // The posted entity is passed whole to removeById.
        return RespObject.of(dlpKpiRunStateService.removeById(dlpKpiRunState));
    }
}
