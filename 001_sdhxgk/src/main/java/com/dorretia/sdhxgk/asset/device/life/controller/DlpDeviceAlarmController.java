/*
 * Serves the alarm-diagnosis page under dlpDeviceAlarm: a device tree annotated with open-alarm
 * counts, a device-scoped grouped alarm list, alarm details, and duration and interval figures for
 * the last month. The tree comes from the JSON stored on the first device model with state 2.
 * DeviceTree flattens that tree, the counts are attached to the flat nodes, and DeviceTree
 * rebuilds the tree from HXGK. The list endpoint scopes by the same device-code collection as
 * DlpAlarmRecordsController. The two time endpoints compute counts and integer averages in memory
 * from lists the service returns.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateUtil;
import cn.hutool.json.JSONUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.pagehelper.PageHelper;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceModel;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmKpiRecords;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmRecords;
import com.dorretia.sdhxgk.asset.device.life.dto.BusDeviceDto;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceCopyService;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceModelService;
import com.dorretia.sdhxgk.asset.device.life.service.DlpAlarmRecordsService;
import com.dorretia.sdhxgk.asset.device.life.util.DeviceTree;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpAlarmRecordsVo;
import com.dorretia.sdhxgk.ds.base.RespObject;
import com.dorretia.sdhxgk.ds.utils.DataGrid;
import com.dorretia.sdhxgk.ds.utils.PageHelperUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("dlpDeviceAlarm")
@Api(tags = "设备异常诊断")
public class DlpDeviceAlarmController {

    @Resource
    private DlpAlarmRecordsService dlpAlarmRecordsService;

    @Resource
    private BusDeviceCopyService busDeviceCopyService;

    @Resource
    private BusDeviceModelService busDeviceModelService;

    @Resource
    private DeviceTree deviceTree;

    /**
     * 查询报警页面设备树
     *
     * @param model
     * @return
     */
    @PostMapping("/queryDeviceTree")
    @ApiOperation(value = "查询报警页面设备树")
    public RespObject queryDeviceTree(@RequestBody BusDeviceModel model) {
        // Forces the state filter to 2 whatever the request sent; only the first matching model's
        // tree is used.
        model.setState(2);
        List<BusDeviceModel> deviceModelTree = busDeviceModelService.queryAll(model);
        if (CollectionUtil.isNotEmpty(deviceModelTree)) {
            BusDeviceModel busDeviceModel = deviceModelTree.get(0);
            String tree = busDeviceModel.getTree();
            // The tree is stored as a JSON array string and is parsed here into DTO nodes.
            List<BusDeviceDto> busDeviceDtos = JSONUtil.toList(JSONUtil.parseArray(tree), BusDeviceDto.class);

            List<BusDeviceDto> disassembleDevice = new ArrayList<>();
            // The flat list filled here is what receives the alarm counts and is later rebuilt
            // into the returned tree.
            deviceTree.recursionDisassembleDevice(busDeviceDtos, disassembleDevice); //拆解设备树中的模型组
            LambdaQueryWrapper<DlpAlarmRecords> wrapperQuery = Wrappers.lambdaQuery();
            // Only alarms with no end time are counted, that is, the ones still open.
            wrapperQuery.isNull(DlpAlarmRecords::getEndTime);
            List<DlpAlarmRecords> endTimeIsNullAlarmRecords = dlpAlarmRecordsService.queryAlarmEndTimeIsNull(wrapperQuery);

            // One map holds workshop, section and device counts together, so each open alarm adds
            // one at three levels; for example, open alarms on devices D1 and D2 in section S1 of
            // workshop W1 give W1=2, S1=2, D1=1, D2=1.
            Map<String, Integer> numbers = new HashMap<>();
            endTimeIsNullAlarmRecords.forEach(records -> {
                numbers.put(records.getWorkshopCode(), numbers.getOrDefault(records.getWorkshopCode(), 0) + 1);
                numbers.put(records.getSectionCode(), numbers.getOrDefault(records.getSectionCode(), 0) + 1);
                numbers.put(records.getDeviceCode(), numbers.getOrDefault(records.getDeviceCode(), 0) + 1);
            });
            disassembleDevice.forEach(deviceTreeNode->{
                Integer num = numbers.get(deviceTreeNode.getId());
                // A node whose id has no open alarm gets null rather than 0.
                deviceTreeNode.setAlarmNums(num);
            });

            // Rebuilds the hierarchy from the annotated flat nodes, starting at the root code
            // HXGK.
            List<BusDeviceDto> resultTree = deviceTree.recursionBuildDeviceTree(disassembleDevice, "HXGK");
            return RespObject.of(resultTree);
        }
        // When no model has state 2, the endpoint returns an empty list.
        return RespObject.of(new ArrayList<>());
    }

    /**
     * 递归分页查询报警列表
     * @param dlpAlarmRecordsVo
     * @return
     */
    @PostMapping("/queryAlarmList")
    @ApiOperation(value = "递归分页查询报警列表")
    public DataGrid<DlpAlarmRecords> queryAlarmRecords(@RequestBody DlpAlarmRecordsVo dlpAlarmRecordsVo) {
        DataGrid<DlpAlarmRecords> res = new DataGrid<>();
        DlpAlarmRecords dlpAlarmRecords = new DlpAlarmRecords();
        BeanUtil.copyProperties(dlpAlarmRecordsVo, dlpAlarmRecords);
        // Scoping works as in DlpAlarmRecordsController: HXGK applies no device filter, and any
        // other code is widened to the codes DeviceTree collects; the query here is
        // queryAlarmListGroup.
        dlpAlarmRecords.setDeviceCode(null);
        if("HXGK".equals(dlpAlarmRecordsVo.getDeviceCode())){
            PageHelper.startPage(dlpAlarmRecordsVo.getPage(), dlpAlarmRecordsVo.getRows());
            res = PageHelperUtil.getDataGrid(dlpAlarmRecordsService.queryAlarmListGroup(dlpAlarmRecords));
        }else{
            BusDeviceCopy model = new BusDeviceCopy();
            List<BusDeviceCopy> busDeviceCopies = busDeviceCopyService.queryAll(model);
            if(CollectionUtil.isNotEmpty(busDeviceCopies)){
                String deviceCode = dlpAlarmRecordsVo.getDeviceCode();
                List<String> deviceCodes = new ArrayList<>();
                // DeviceTree fills deviceCodes from the full device list, and the requested code
                // is then appended so it is always part of the filter.
                deviceTree.getDeviceCodeRec(deviceCode,busDeviceCopies,deviceCodes);
                deviceCodes.add(deviceCode);
                dlpAlarmRecords.setDeviceCodes(deviceCodes);
                // startPage comes after the device lookup so the paging applies to
                // queryAlarmListGroup alone.
                PageHelper.startPage(dlpAlarmRecordsVo.getPage(), dlpAlarmRecordsVo.getRows());
                res = PageHelperUtil.getDataGrid(dlpAlarmRecordsService.queryAlarmListGroup(dlpAlarmRecords));
            }
        }
        return res;
    }

    @PostMapping("/queryAlarmDetail")
    @ApiOperation(value = "分页查询报警详情")
    public DataGrid<DlpAlarmKpiRecords> queryAlarmDetail(@RequestBody DlpAlarmRecordsVo dlpAlarmRecordsVo){
        DlpAlarmRecords dlpAlarmRecords = new DlpAlarmRecords();
        BeanUtil.copyProperties(dlpAlarmRecordsVo, dlpAlarmRecords);
        // Copies the VO onto an entity filter and wraps the service's list in a grid whose rows
        // are DlpAlarmKpiRecords.
        return PageHelperUtil.getDataGrid(dlpAlarmRecordsService.queryAlarmRecordsList(dlpAlarmRecords));
    }

    @PostMapping("/queryContinueTime")
    @ApiOperation(value = "查询持续时间")
    public RespObject queryContinueTime(@RequestBody DlpAlarmRecordsVo dlpAlarmRecordsVo) {
        Map<String, Object> res = new HashMap<>();
        DlpAlarmRecords dlpAlarmRecord = new DlpAlarmRecords();
        BeanUtil.copyProperties(dlpAlarmRecordsVo, dlpAlarmRecord);
        Date endTime = new Date();
        // The window runs from one month before now up to now, replacing any start or end time the
        // request carried.
        Date startTime = DateUtil.offset(endTime, DateField.MONTH, -1);
        dlpAlarmRecord.setStartTime(startTime);
        dlpAlarmRecord.setEndTime(endTime);
        List<Long> timeList = dlpAlarmRecordsService.queryAlarmList(dlpAlarmRecord);
        // Sums the returned durations; for example, [120, 60, 30] gives a total of 210, times 3
        // and avgTime 70 by integer division.
        Long totalTime = timeList.stream().mapToLong(Long::longValue).sum();
        int times = timeList != null ? timeList.size() : 0;
        res.put("timeList", timeList);
        res.put("times", times);
        // An empty list gives times 0 and avgTime 0 instead of a division by zero.
        res.put("avgTime", times <= 0 ? 0 : totalTime / times);

        return RespObject.of(res);
    }

    @PostMapping("/queryIntervalTime")
    @ApiOperation(value = "查询间隔时间")
    public RespObject queryIntervalTime(@RequestBody DlpAlarmRecordsVo dlpAlarmRecordsVo) {
        Map<String, Object> res = new HashMap<>();
        DlpAlarmRecords dlpAlarmRecord = new DlpAlarmRecords();
        BeanUtil.copyProperties(dlpAlarmRecordsVo, dlpAlarmRecord);
        Date endTime = new Date();
        Date startTime = DateUtil.offset(endTime, DateField.MONTH, -1);
        dlpAlarmRecord.setStartTime(startTime);
        dlpAlarmRecord.setEndTime(endTime);

        // Start times that fall inside the one-month window.
        List<Long> timeList = dlpAlarmRecordsService.queryStartTimeList(dlpAlarmRecord);
        // The extra lookup below runs with the end time cleared but the start time and other
        // filter fields still set.
        dlpAlarmRecord.setEndTime(null);
        // The extra start time, if any, is added to the list before sorting, so it takes part in
        // the interval calculation.
        Long one = dlpAlarmRecordsService.queryStartTimeOne(dlpAlarmRecord);
        if (one != null) {
            timeList.add(one);
        }
        // Sorted ascending so each difference below is non-negative.
        List<Long> collect = timeList.stream().sorted(Long::compareTo).collect(Collectors.toList());
        // intervals between consecutive start times
        List<Long> timeResList = new ArrayList<>();
        // Each pair of neighbours yields one interval, so n start times give n-1 intervals; for
        // example, [100, 160, 400] gives [60, 240].
        for (int i = 0; i < collect.size(); i++) {
            if ((i + 1) < collect.size()) {
                timeResList.add(collect.get(i + 1) - collect.get(i));
            }
        }
        // When the extra lookup returns nothing or 0, a leading 0 interval is inserted; continuing
        // the example, [0, 60, 240] gives a total of 300 and avgTime 100.
        if (one == null || one == 0) {
            timeResList.add(0, 0L);
        }
        Long totalTime = timeResList.stream().mapToLong(Long::longValue).sum();
        int times = timeResList != null ? timeResList.size() : 0;
        res.put("timeList", timeResList);
        // Integer average over the interval count; a single start time with no extra value gives
        // [0] and avgTime 0.
        res.put("avgTime", times <= 0 ? 0 : totalTime / times);
        return RespObject.of(res);
    }

}
