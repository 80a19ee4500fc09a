/*
 * Exposes alarm-record endpoints under dlpAlarmRecords for paged listing, listing scoped to a
 * device and the codes DeviceTree collects for it, export, update and alarm statistics. Each query
 * endpoint copies the request VO onto a DlpAlarmRecords filter with BeanUtil. It then starts a
 * PageHelper page immediately before the one service query that must be paged, and wraps that
 * result with PageHelperUtil.getDataGrid. The statistics variant runs the same scoped query, then
 * calls staticAlarmVal for the descriptions on the returned page and copies the aggregates back
 * onto the matching rows.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.github.pagehelper.PageHelper;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmRecords;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceCopyService;
import com.dorretia.sdhxgk.asset.device.life.service.DlpAlarmRecordsService;
import com.dorretia.sdhxgk.asset.device.life.util.DeviceTree;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpAlarmRecordsVo;
import com.dorretia.sdhxgk.ds.base.RespObject;
import com.dorretia.sdhxgk.ds.utils.DataGrid;
import com.dorretia.sdhxgk.ds.utils.PageHelperUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Classname DlpAlarmRecordsController
 * @Description 报警记录
 */
@RestController
@RequestMapping("dlpAlarmRecords")
@Api(tags = "报警记录")
public class DlpAlarmRecordsController {

    /**
     * Runs the alarm queries, export, update and statistics for every endpoint here.
     */
    @Resource
    private DlpAlarmRecordsService dlpAlarmRecordsService;

    /**
     * Supplies the full device-copy list that the recursive queries use to work out their device
     * scope.
     */
    @Resource
    private BusDeviceCopyService busDeviceCopyService;

    /**
     * Collects the device codes that scope the recursive queries.
     */
    @Resource
    DeviceTree deviceTree;

    /**
     * 分页查询报警记录
     *
     * @param dlpAlarmRecordsVo 报警对象
     * @return
     */
    @PostMapping("/queryAlarmRecords")
    @ApiOperation(value = "分页查询报警记录")
    public DataGrid<DlpAlarmRecords> queryAlarmRecords(@RequestBody DlpAlarmRecordsVo dlpAlarmRecordsVo) {
        // PageHelper pages the next query run on this thread, so this call must stay right before
        // queryAll; page and rows come straight from the request.
        PageHelper.startPage(dlpAlarmRecordsVo.getPage(), dlpAlarmRecordsVo.getRows());
        DlpAlarmRecords dlpAlarmRecords = new DlpAlarmRecords();
        // Copies same-named properties from the VO onto a fresh entity, which then serves as the
        // query filter.
        BeanUtil.copyProperties(dlpAlarmRecordsVo, dlpAlarmRecords);
        return PageHelperUtil.getDataGrid(dlpAlarmRecordsService.queryAll(dlpAlarmRecords));
    }

    /**
     * 递归分页查询报警记录
     * @param dlpAlarmRecordsVo
     * @return
     */
    @PostMapping("/queryAlarmRecordsRec")
    @ApiOperation(value = "递归分页查询报警记录")
    public DataGrid<DlpAlarmRecords> queryAlarmRecordsRec(@RequestBody DlpAlarmRecordsVo dlpAlarmRecordsVo) {
        // Starts as an empty grid, which is what the caller gets when the device-copy lookup below
        // returns nothing.
        DataGrid<DlpAlarmRecords> res = new DataGrid<>();
        DlpAlarmRecords dlpAlarmRecords = new DlpAlarmRecords();
        BeanUtil.copyProperties(dlpAlarmRecordsVo, dlpAlarmRecords);
        // Clears the single code copied from the request; the device scope is carried by
        // deviceCodes in the else branch, and the HXGK path applies none.
        dlpAlarmRecords.setDeviceCode(null);
        // The constant-first equals also copes with a null device code, which falls to the else
        // branch.
        if("HXGK".equals(dlpAlarmRecordsVo.getDeviceCode())){
            PageHelper.startPage(dlpAlarmRecordsVo.getPage(), dlpAlarmRecordsVo.getRows());
            res = PageHelperUtil.getDataGrid(dlpAlarmRecordsService.queryAll(dlpAlarmRecords));
        }else{
            BusDeviceCopy model = new BusDeviceCopy();
            // Loads every device copy with an empty filter; this lookup runs before startPage so
            // the paging is not consumed by it.
            List<BusDeviceCopy> busDeviceCopies = busDeviceCopyService.queryAll(model);
            if(CollectionUtil.isNotEmpty(busDeviceCopies)){
                String deviceCode = dlpAlarmRecordsVo.getDeviceCode();
                List<String> deviceCodes = new ArrayList<>();
                // Hands the requested code, the full device list and the empty list to DeviceTree,
                // which fills deviceCodes; the requested code is appended afterwards, so it is in
                // the filter even when nothing else is collected.
                deviceTree.getDeviceCodeRec(deviceCode,busDeviceCopies,deviceCodes);
                deviceCodes.add(deviceCode);
                dlpAlarmRecords.setDeviceCodes(deviceCodes);
                PageHelper.startPage(dlpAlarmRecordsVo.getPage(), dlpAlarmRecordsVo.getRows());
                res = PageHelperUtil.getDataGrid(dlpAlarmRecordsService.queryAll(dlpAlarmRecords));
            }
        }
        return res;
    }

    /**
     * 报警记录批量导出
     */
    @ApiOperation(value = "报警记录批量导出")
    @PostMapping(value = "/exportListByQuery")
    public void exportListByQuery(HttpServletRequest request, HttpServletResponse response, @RequestBody DlpAlarmRecords dlpAlarmRecords) {
        // The service writes the export into the response itself, so the endpoint returns nothing.
        dlpAlarmRecordsService.exportAlarmRecords(request, response, dlpAlarmRecords);
    }

    /**
     * 更新告警(缺陷处理、误报、调整、挂起、确认)
     * @param dlpAlarmRecords
     * @return
     */
    @PostMapping("/updateAlarmRecord")
    @ApiOperation(value = "更新告警(缺陷处理、误报、调整、挂起、确认)")
    public RespObject updateAlarmRecord(@RequestBody DlpAlarmRecords dlpAlarmRecords){
        // Passes the whole request body to updateByPrimaryKey and wraps the returned result.
        return RespObject.of(dlpAlarmRecordsService.updateByPrimaryKey(dlpAlarmRecords));
    }

    /**
     * 统计报警次数、累计时长、最长报警、最大报警
     */
    @PostMapping("/staticAlarmVal")
    @ApiOperation(value = "统计报警次数、累计时长、最长报警、最大报警")
    public RespObject staticAlarmVal(@RequestBody DlpAlarmRecords dlpAlarmRecords){
        // Runs the statistics for the given filter without paging and wraps the list.
        return RespObject.of(dlpAlarmRecordsService.staticAlarmVal(dlpAlarmRecords));
    }

    /**
     * 递归分页查询报警记录(带统计)
     * @param dlpAlarmRecordsVo
     * @return
     */
    @PostMapping("/queryAlarmRecordsRecWithStat")
    @ApiOperation(value = "递归分页查询报警记录(带统计)")
    public DataGrid<DlpAlarmRecords> queryAlarmRecordsRecWithStat(@RequestBody DlpAlarmRecordsVo dlpAlarmRecordsVo) {
        // Up to the grid build this mirrors queryAlarmRecordsRec; the statistics step below only
        // touches rows on the returned page.
        DataGrid<DlpAlarmRecords> res = new DataGrid<>();
        DlpAlarmRecords dlpAlarmRecords = new DlpAlarmRecords();
        BeanUtil.copyProperties(dlpAlarmRecordsVo, dlpAlarmRecords);
        dlpAlarmRecords.setDeviceCode(null);
        if("HXGK".equals(dlpAlarmRecordsVo.getDeviceCode())){
            PageHelper.startPage(dlpAlarmRecordsVo.getPage(), dlpAlarmRecordsVo.getRows());
            res = PageHelperUtil.getDataGrid(dlpAlarmRecordsService.queryAll(dlpAlarmRecords));
        }else{
            BusDeviceCopy model = new BusDeviceCopy();
            List<BusDeviceCopy> busDeviceCopies = busDeviceCopyService.queryAll(model);
            if(CollectionUtil.isNotEmpty(busDeviceCopies)){
                String deviceCode = dlpAlarmRecordsVo.getDeviceCode();
                List<String> deviceCodes = new ArrayList<>();
                deviceTree.getDeviceCodeRec(deviceCode,busDeviceCopies,deviceCodes);
                deviceCodes.add(deviceCode);
                dlpAlarmRecords.setDeviceCodes(deviceCodes);
                PageHelper.startPage(dlpAlarmRecordsVo.getPage(), dlpAlarmRecordsVo.getRows());
                res = PageHelperUtil.getDataGrid(dlpAlarmRecordsService.queryAll(dlpAlarmRecords));
            }
        }
        List<DlpAlarmRecords> rows = res.getRows();
        if(CollectionUtil.isNotEmpty(rows)){
            DlpAlarmRecords param = new DlpAlarmRecords();
            // Descriptions are collected in page order, duplicates included, and become the filter
            // for staticAlarmVal, which runs unpaged because startPage was already consumed by
            // queryAll.
            List<String> descs = new ArrayList<>();
            rows.forEach(obj->{
                String alarmDesc = obj.getAlarmDesc();
                descs.add(alarmDesc);
            });
            param.setAlarmDescs(descs);
            List<DlpAlarmRecords> result = dlpAlarmRecordsService.staticAlarmVal(param);
            // Each aggregate row is matched to page rows by equal alarmDesc, and all four values
            // are copied onto every match; for example, two page rows both described the same way
            // receive identical maxVal, countVal, maxLen and continuVal. Page rows whose
            // description has no aggregate keep their existing values.
            result.forEach(out->{
                String alarmDesc = out.getAlarmDesc();
                for (DlpAlarmRecords inne : rows) {
                    String inneAlarmDesc = inne.getAlarmDesc();
                    if(inneAlarmDesc.equals(alarmDesc)){
                        inne.setMaxVal(out.getMaxVal());
                        inne.setCountVal(out.getCountVal());
                        inne.setMaxLen(out.getMaxLen());
                        inne.setContinuVal(out.getContinuVal());
                    }
                }
            });
        }
        // The grid keeps its paging totals; only the row objects were enriched in place.
        return res;
    }
}
