/*
 * Read-only REST endpoints under alarmStatistics that report alarm data. They return factory alarm
 * counts, per-level device-type counts reshaped into fixed-order lists, a paged alarm list with
 * device type and duration added, and the factories under one parent. Factory counts go through
 * DlpAlarmRecordsService. The other alarm reads call DlpAlarmRecordsMapper directly, and device
 * records come from BusDeviceCopyMapper.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmRecords;
import com.dorretia.sdhxgk.asset.device.life.dto.WarningCountType;
import com.dorretia.sdhxgk.asset.device.life.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpAlarmRecordsMapper;
import com.dorretia.sdhxgk.asset.device.life.service.DlpAlarmRecordsService;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpAlarmRecordsVo;
import com.dorretia.sdhxgk.ds.base.RespObject;
import com.dorretia.sdhxgk.ds.utils.DataGrid;
import com.dorretia.sdhxgk.ds.utils.PageHelperUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 预警统计
 */
@Api(tags = "报警统计")
@RestController
@RequestMapping("alarmStatistics")
public class AlarmStatisticsController {
    @Autowired
    DlpAlarmRecordsService dlpAlarmRecordsService;

    @Autowired
    DlpAlarmRecordsMapper dlpAlarmRecordsMapper;

    @Autowired
    BusDeviceCopyMapper busDeviceCopyMapper;

    /**
     * Rows from getWarn that lack this key are dropped before the response.
     */
    private static final String KEY_NAME = "name";


    /**
     * 获取预警信息统计
     * 获取报警信息统计
     *
     */
    @ApiOperation(value = "获取工厂报警统计")
    @PostMapping(value = "getFactoryWarn", name = "获取工厂报警统计,直接拿取")
    public RespObject getFactoryWaring(@RequestBody DlpAlarmRecordsVo dlpAlarmRecordsVo) {
        List<Map> list = dlpAlarmRecordsService.getWarn(dlpAlarmRecordsVo);
        // containsKey tests only whether the key is present, so a row whose name value is null
        // still passes.
        List<Map> collect = list.stream().filter(k -> k.containsKey(KEY_NAME)).collect(Collectors.toList());
        return RespObject.of(collect);
    }

    /**
     * 获取设备分类报警
     * 获取报警信息统计
     *
     */
    @ApiOperation(value = "获取设备分类报警")
    @PostMapping(value = "getFactoryWaringDevice", name = "获取设备分类报警")
    public RespObject getFactoryWaringDevice(@RequestBody DlpAlarmRecordsVo dlpAlarmRecordsVo) {
        // Each row carries an issue level name, a device type and its count as a string.
        List<WarningCountType> list = dlpAlarmRecordsMapper.getWarnDeviceType(dlpAlarmRecordsVo);
        // The fill loop and the list building both iterate this one set, so every level's list
        // puts its counts in the same shared order.
        String[] strings = new String[]{"A","B","C"};
        HashSet<String> allType = CollUtil.newHashSet(strings);
        // 分组
        Map<String, LinkedHashMap<String, String>> collect = list.stream()
                .collect(Collectors.groupingBy(
                        WarningCountType::getIssueLeveName
                        , Collectors.toMap(WarningCountType::getDeviceType
                                , WarningCountType::getNUMS, (ex, value) -> ex, LinkedHashMap::new)));
        // 查看值是否为空，空的填充0
        collect.forEach((k, v) -> {
            // Grouping gives one map per level, from device type to count. If a type repeats
            // within a level, the merge keeps the first count. Any type from the set with no
            // entry, or a null one, is given "0".
            for (String type : allType) {
                if (v.get(type) == null) {
                    v.put(type, "0");
                }
            }
        });
        // Each level becomes a list of counts in set order. For example, level L1 with rows A=5
        // and C=2 is filled to B=0 and ends as [5, 0, 2]. Types outside A, B and C drop out at
        // this step.
        Map<String, List<String>> collect1 = collect.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, v ->
            allType.stream().map(v.getValue()::get).collect(Collectors.toList())
        ));
        return RespObject.of(collect1);
    }

    @ApiOperation(value = "报警详情")
    @PostMapping(value = "info", name = "报警详情信息")
    public DataGrid getDeviceName(@RequestBody DlpAlarmRecordsVo dlpAlarmRecordsVo) {
        // PageHelper pages the next query only, so startPage must stay directly before selectInfo.
        // The per-row selectById calls that follow are not paged.
        PageHelper.startPage(dlpAlarmRecordsVo.getPage(), dlpAlarmRecordsVo.getRows());
        List<DlpAlarmRecords> dlpAlarmRecords = dlpAlarmRecordsMapper.selectInfo(dlpAlarmRecordsVo);
        dlpAlarmRecords.forEach(k -> {
            // One lookup per row; a missing device makes busDeviceCopy null and leaves the type
            // null.
            BusDeviceCopy busDeviceCopy = busDeviceCopyMapper.selectById(k.getDeviceCode());
            if (busDeviceCopy != null && ObjectUtil.isNotEmpty(busDeviceCopy.getDeviceType())) {
                k.setDeviceType(busDeviceCopy.getDeviceType());
            } else {
                k.setDeviceType(null);
            }
            k.setDeviceType(busDeviceCopy == null ? null : busDeviceCopy.getDeviceType());
            Date startTime = k.getStartTime();
            // An alarm with no end time is measured up to now. DateUtil.between gives the absolute
            // gap in whole minutes, so 10:00 to 11:30 gives 90.
            if (k.getEndTime() == null) {
                k.setTime(DateUtil.between(startTime, new Date(), DateUnit.MINUTE));
            } else {
                k.setTime(DateUtil.between(startTime, k.getEndTime(), DateUnit.MINUTE));
            }
        });
        // The page list from selectInfo is changed in place, so its paging data still holds when
        // it is turned into a DataGrid.
        return PageHelperUtil.getDataGrid(dlpAlarmRecords);
    }

    /**
     * 获取工厂报警统计详情
     */
    @ApiOperation(value = "获取工厂报警统计详情")
    @PostMapping(value = "getFactoryInfo", name = "获取工厂报警统计详情")
    public RespObject getFactoryInfo(@RequestBody DlpAlarmRecordsVo dlpAlarmRecordsVo) {
        List<Map> list = dlpAlarmRecordsMapper.getFactory(dlpAlarmRecordsVo);
        return RespObject.of(list);
    }

    /**
     * 获取工厂详情
     *
     */
    @ApiOperation(value = "获取工厂详情")
    @PostMapping(value = "getFactory", name = "获取工厂详情")
    public AjaxResult getFactory() {
        LambdaQueryWrapper<BusDeviceCopy> wrapper = new LambdaQueryWrapper<>();
        // Returns only the label and id of device records whose parentId is "HXGK", each row as a
        // map.
        wrapper.eq(BusDeviceCopy::getParentId, "HXGK")
                .select(BusDeviceCopy::getLabel, BusDeviceCopy::getId);
        List<Map<String, Object>> deviceName = busDeviceCopyMapper.selectMaps(wrapper);
        return AjaxResult.success(deviceName);
    }
}
