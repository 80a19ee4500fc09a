/*
 * Serves device-status endpoints that combine configured KPI rows, real-time tag readings, and
 * alarm, task-ticket and maintenance-order records into values for display. Endpoints that use
 * tags load KPI definitions through the KPI service, fetch each definition's latest reading from
 * the real-time client by its code, and join the two by tag name. Endpoints that report durations
 * add up intervals from alarm, ticket or order records, treating a missing end time as still open,
 * and turn the sums into days, milliseconds or percentages. Most endpoints catch any exception,
 * log it, and return whatever default or partial result was built so far.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateTime;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.dorretia.hbase.service.core.DataWrapper;
import com.dorretia.hbase.service.core.TEventData;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmRecords;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiDevi;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiOpti;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainOrder;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpTaskTickets;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpMainOrderMapper;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpTaskTicketMapper;
import com.dorretia.sdhxgk.asset.device.life.service.BusKpiOptiService;
import com.dorretia.sdhxgk.asset.device.life.service.DlpAlarmRecordsService;
import com.dorretia.sdhxgk.data.query.domain.TagValue;
import com.dorretia.sdhxgk.data.query.service.RealTimeService;
import com.dorretia.sdhxgk.ds.base.RespObject;
import com.dorretia.sdhxgk.rtd.RtdClient;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "状态监测-设备运行状态")
@RestController
@RequestMapping("/busKpiRun")
public class BusKpiRunController {

    private static final Logger log = LoggerFactory.getLogger(BusKpiRunController.class);

    @Resource
    private BusKpiOptiService busKpiOptiService;

    @Resource
    private RtdClient rtdClient;

    @Resource
    DlpAlarmRecordsService dlpAlarmRecordsService;

    @Resource
    private RealTimeService realTimeService;

    @Resource
    private DlpTaskTicketMapper dlpTaskTicketMapper;

    @Resource
    private DlpMainOrderMapper dlpMainOrderMapper;

    @PostMapping("/queryRunKpi")
    @ApiOperation("查询运行状态指标")
    public RespObject queryRunKpi(@RequestBody DlpBusKpiOpti dlpBusKpiOpti) {
        // Returns the matching KPI definitions as stored, without any real-time values attached.
        List<DlpBusKpiOpti> result = busKpiOptiService.queryAll(dlpBusKpiOpti);
        return RespObject.of(result);
    }

    @PostMapping("/queryDeviceImportKpi")
    @ApiOperation("查询运行状态指标实时数据")
    public RespObject queryDeviceInfoBySelection(@RequestBody DlpBusKpiOpti dlpBusKpiOpti) {
        // Filled inside the try, so an exception part-way returns the rows already joined rather
        // than an error.
        List<DlpBusKpiOpti> ret = new ArrayList<>();
        try {
            List<DlpBusKpiOpti> result = busKpiOptiService.queryAll(dlpBusKpiOpti);
            // Keyed by KPI code, which is also the tag name sent to the real-time client; when two
            // rows share a code the map keeps only the later one.
            Map<String, DlpBusKpiOpti> map = new HashMap<>();
            List<String> tagNames = new ArrayList<>();
            result.forEach(obj -> {
                tagNames.add(obj.getCode());
                map.put(obj.getCode(), obj);
            });
            List<DataWrapper> dataWrappers = rtdClient.readCurrentValues(tagNames);
            // Output order follows the wrappers returned by the real-time client, not the order of
            // the KPI query.
            dataWrappers.forEach(obj -> {
                String tagName = obj.getTagName();
                DlpBusKpiOpti dlpBusKpiOptiRet = map.get(tagName);
                List<TEventData> dataList = obj.getDataList();
                if (CollectionUtil.isNotEmpty(dataList)) {
                    // Only the first event of a wrapper is used: its value becomes the current
                    // value and its timestamp the collect time.
                    TEventData tEventData = dataList.get(0);
                    double val = tEventData.getValue();
                    long timestamp = tEventData.getTimestamp();
                    dlpBusKpiOptiRet.setCollectTime(new Date(timestamp));
                    dlpBusKpiOptiRet.setVal(val + "");
                } else {
                    // A tag with no events still appears in the output, with an empty value and
                    // its collect time left as loaded.
                    dlpBusKpiOptiRet.setVal("");
                }
                ret.add(dlpBusKpiOptiRet);
            });
        } catch (Exception e) {
            log.error("occur exception:" + e.getMessage());
            e.printStackTrace();
        }
        return RespObject.of(ret);
    }

    @PostMapping("/queryHealthScore")
    @ApiOperation("查询健康分数")
    public RespObject queryHealthScore(@RequestBody DlpBusKpiDevi dlpBusKpiDevis) {
        // The score starts at 100, and each current alarm subtracts by level name: 3 for first
        // level, 2 for second, 1 for third, and nothing for any other name. Two first-level alarms
        // and one third-level alarm give 100 - 6 - 1 = 93. If the alarm lookup throws, 100 is
        // returned.
        int total = 100;
        try {
            DlpAlarmRecords queryDeviceInAlarm = new DlpAlarmRecords();
            queryDeviceInAlarm.setDeviceCode(dlpBusKpiDevis.getDeviceCode());
            List<DlpAlarmRecords> dlpAlarmRecords = dlpAlarmRecordsService.queryDeviceInAlarm(queryDeviceInAlarm);
            if (CollectionUtil.isNotEmpty(dlpAlarmRecords)) {
                for (DlpAlarmRecords obj : dlpAlarmRecords) {
                    String issueLeveName = obj.getIssueLeveName();
                    if ("一等级".equals(issueLeveName)) {
                        total -= 3;
                    }
                    if ("二等级".equals(issueLeveName)) {
                        total -= 2;
                    }
                    if ("三等级".equals(issueLeveName)) {
                        total -= 1;
                    }
                }
            }
        } catch (Exception e) {
            log.error("occur exception:" + e.getMessage());
            e.printStackTrace();
        }
        return RespObject.of(total);
    }

    @PostMapping("/queryRunTime")
    @ApiOperation("查询运行时长")
    public RespObject queryRunTime(@RequestBody DlpBusKpiDevi dlpBusKpiDevis) {
        // The result is whole days since creation, minus the time spent in alarm; alarms without
        // an end time count up to now. A device created 10 days ago with 2.5 days of alarms gives
        // 7.5, which integer division truncates to 7.
        long total = 0;
        Date createTime = dlpBusKpiDevis.getCreateTime();
        long beginTime = createTime.getTime();
        long currentTimeMillis = System.currentTimeMillis();
        long timeInterval = 0L;
        try {
            DlpAlarmRecords queryDeviceInAlarm = new DlpAlarmRecords();
            queryDeviceInAlarm.setDeviceCode(dlpBusKpiDevis.getDeviceCode());
            // The record id is placed on the query object alongside the device code, so both
            // narrow the alarm lookup.
            queryDeviceInAlarm.setId(dlpBusKpiDevis.getId());
            List<DlpAlarmRecords> dlpAlarmRecords = dlpAlarmRecordsService.queryDeviceInAlarm(queryDeviceInAlarm);
            if (CollectionUtil.isNotEmpty(dlpAlarmRecords)) {
                for (DlpAlarmRecords obj : dlpAlarmRecords) {
                    Date endTime = obj.getEndTime();
                    long l = 0;
                    if (endTime != null) {
                        l = endTime.getTime() - obj.getStartTime().getTime();
                    } else {
                        l = currentTimeMillis - obj.getStartTime().getTime();
                    }
                    timeInterval += l;
                }
            }
            total = (currentTimeMillis - beginTime - timeInterval) / 1000 / 60 / 60 / 24;
        } catch (Exception e) {
            log.error("occur exception:" + e.getMessage());
            e.printStackTrace();
        }
        return RespObject.of(total);
    }

    @PostMapping("/queryDevRunTime")
    @ApiOperation("查询设备运行时长")
    public RespObject queryDevRunTime(@RequestBody JSONObject jsonObject) {
        long total = 0;
        try {
            String indexCode = String.valueOf(jsonObject.get("indexCode"));
            // The cast means runValue must arrive as a JSON string; a JSON number fails the cast,
            // and the catch below makes the endpoint return 0.
            Double runValue = Double.valueOf((String) jsonObject.get("runValue"));
            String startTime = String.valueOf(jsonObject.get("startTime"));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(startTime);
            List<TagValue> tagValue = realTimeService.getTagValue(date, DateTime.now(), 60000, indexCode);
            // An empty sample list returns an error naming the tag, so callers can tell a wrong
            // tag from zero run time.
            if (tagValue == null || tagValue.isEmpty()){
                return RespObject.toError(false,"当前测点: "+indexCode+"没有实时数据, 请确认测点是否正确!");
            }
            // Each sample above runValue adds its distance from the previous sample. With samples at
            // 0, 60000 and 120000 ms all above the threshold, the total is 120000. The result is in
            // milliseconds.
            long timestamp = tagValue.get(0).getTimestamp();
            long runTime = 0;
            for (TagValue value : tagValue) {
                Double nowValue = Double.valueOf(String.valueOf(value.getValue()));
                if (nowValue > runValue) {
                    long l = value.getTimestamp() - timestamp;
                    runTime += l;
                }
                // The previous timestamp advances on every sample, so an interval counts only when
                // the sample that ends it is above the threshold. The first sample always adds 0.
                timestamp = value.getTimestamp();
            }
            // The result is in milliseconds, the same unit as the interval sums that
            // queryDevIssueRate adds to deviceRunTime.
            total = runTime;
        } catch (Exception e) {
            log.error("occur exception:" + e.getMessage());
            e.printStackTrace();
        }
        return RespObject.of(total);
    }

    @PostMapping("/queryIssueRate")
    @ApiOperation("查询故障率")
    public RespObject queryIssueRate(@RequestBody DlpBusKpiDevi dlpBusKpiDevis) {
        // The rate is closed-alarm time divided by (window end - creation time), kept to 4
        // decimals with rounding mode 4 (half-up), then multiplied by 100 to give a percentage.
        // One day of closed alarms over a 40-day window gives 0.0250, returned as 2.5000.
        BigDecimal total = new BigDecimal(0);
        Date createTime = dlpBusKpiDevis.getCreateTime();
        long beginTime = createTime.getTime();
        long currentTimeMillis = System.currentTimeMillis();
        long timeInterval = 0L;
        try {
            DlpAlarmRecords queryDeviceInAlarm = new DlpAlarmRecords();
            queryDeviceInAlarm.setDeviceCode(dlpBusKpiDevis.getDeviceCode());
            queryDeviceInAlarm.setId(dlpBusKpiDevis.getId());
            List<DlpAlarmRecords> dlpAlarmRecords = dlpAlarmRecordsService.queryDeviceInAlarm(queryDeviceInAlarm);
            if (CollectionUtil.isNotEmpty(dlpAlarmRecords)) {
                for (DlpAlarmRecords obj : dlpAlarmRecords) {
                    Date endTime = obj.getEndTime();
                    if (endTime != null) {
                        Date startTime = obj.getStartTime();
                        long l = endTime.getTime() - startTime.getTime();
                        timeInterval += l;
                    } else {
                        // An open alarm adds no time but moves the window end back to its own
                        // start time; with several open alarms, the last one iterated sets the
                        // end.
                        currentTimeMillis = obj.getStartTime().getTime();
                    }
                }
            }
            // A zero-length window throws ArithmeticException, which the catch absorbs, so 0 is
            // returned.
            total = new BigDecimal(timeInterval).divide(new BigDecimal((currentTimeMillis - beginTime)), 4, 4);
        } catch (Exception e) {
            log.error("occur exception:" + e.getMessage());
            e.printStackTrace();
        }
        return RespObject.of(total.multiply(new BigDecimal(100)));
    }

    @PostMapping("/queryDevIssueRate")
    @ApiOperation("查询设备故障率")
    public RespObject queryDevIssueRate(@RequestBody JSONObject jsonObject) {
        BigDecimal total = new BigDecimal(0);
        String deviceCode = String.valueOf(jsonObject.get("deviceCode"));
        Long deviceRunTime = Long.valueOf(String.valueOf(jsonObject.get("deviceRunTime")));
        try {
            LambdaQueryWrapper<DlpTaskTickets> taskWrapper = Wrappers.lambdaQuery(DlpTaskTickets.class);
            taskWrapper.eq(DlpTaskTickets::getDeviceId, deviceCode);
            List<DlpTaskTickets> dlpTaskTickets = dlpTaskTicketMapper.selectList(taskWrapper);
            // Downtime in milliseconds, summed from task tickets matched by device id and
            // maintenance orders matched by device code, both compared against the same deviceCode
            // value.
            long issueTime = 0;
            if (dlpTaskTickets != null && !dlpTaskTickets.isEmpty()) {
                for (DlpTaskTickets ticket : dlpTaskTickets) {
                    Date startTime = ticket.getTaskStartTime();
                    Date endTime = ticket.getTaskEndTime();
                    long interval = 0;
                    // Entries without a start time are skipped; a missing end time counts the
                    // entry as running until now. Maintenance orders below follow the same rule.
                    if (startTime == null || BeanUtil.isEmpty(startTime)) {
                        continue;
                    }
                    if (endTime == null || BeanUtil.isEmpty(endTime)) {
                        interval = DateTime.now().getTime() - startTime.getTime();
                    } else {
                        interval = endTime.getTime() - startTime.getTime();
                    }
                    issueTime += interval;
                }
            }
            LambdaQueryWrapper<DlpMainOrder> orderWrapper = Wrappers.lambdaQuery(DlpMainOrder.class);
            orderWrapper.eq(DlpMainOrder::getDeviceCode, deviceCode);
            List<DlpMainOrder> dlpMainOrders = dlpMainOrderMapper.selectList(orderWrapper);
            if (dlpMainOrders != null && !dlpMainOrders.isEmpty()) {
                for (DlpMainOrder order : dlpMainOrders) {
                    Date startTime = order.getMainBeginTime();
                    Date endTime = order.getMainEndTime();
                    long interval = 0;
                    if (startTime == null || BeanUtil.isEmpty(startTime)) {
                        continue;
                    }
                    if (endTime == null || BeanUtil.isEmpty(endTime)) {
                        interval = DateTime.now().getTime() - startTime.getTime();
                    } else {
                        interval = endTime.getTime() - startTime.getTime();
                    }
                    issueTime += interval;
                }
            }
            // The rate is downtime / (run time + downtime), kept to 4 decimals half-up, then
            // multiplied by 100. A run time of 32,400,000 ms (9 h) with 3,600,000 ms (1 h) of
            // downtime gives 0.1000, returned as 10.0000. A non-positive denominator returns 0
            // without dividing.
            total = ((deviceRunTime + issueTime) <= 0) ? new BigDecimal(0) : new BigDecimal(issueTime).divide(new BigDecimal(deviceRunTime + issueTime), 4, 4);
        } catch (Exception e) {
            log.error("occur exception:" + e.getMessage());
            e.printStackTrace();
        }
        return RespObject.of(total.multiply(new BigDecimal(100)));
    }

    @PostMapping("/queryRunOptimize")
    @ApiOperation("查询运行优化推荐")
    public RespObject queryRunOptimize(@RequestBody DlpBusKpiOpti dlpBusKpiOpti) {
        Map<String, Object> ret = new HashMap<>();
        try {
            List<DlpBusKpiOpti> result = busKpiOptiService.queryAll(dlpBusKpiOpti);
            Map<String, DlpBusKpiOpti> map = new HashMap<>();
            List<String> tagNames = new ArrayList<>();
            result.forEach(obj -> {
                tagNames.add(obj.getCode());
                map.put(obj.getCode(), obj);
            });
            List<DataWrapper> dataWrappers = rtdClient.readCurrentValues(tagNames);
            // Every wrapper writes the same three keys, so the response holds only the name,
            // optiVal and reading of the last wrapper processed.
            dataWrappers.forEach(obj -> {
                String tagName = obj.getTagName();
                DlpBusKpiOpti dlpBusKpiOptiRet = map.get(tagName);
                ret.put("title", dlpBusKpiOptiRet.getName());
                ret.put("value", dlpBusKpiOptiRet.getOptiVal());
                List<TEventData> dataList = obj.getDataList();
                if (CollectionUtil.isNotEmpty(dataList)) {
                    TEventData tEventData = dataList.get(0);
                    double val = tEventData.getValue();
                    ret.put("currentValue", val + "");
                } else {
                    ret.put("currentValue", "");
                }
            });
        } catch (Exception e) {
            log.error("occur exception:" + e.getMessage());
            e.printStackTrace();
        }
        return RespObject.of(ret);
    }

    @GetMapping("/queryRunState")
    @ApiOperation("查询运行状态")
    public RespObject queryRunState(@RequestParam(name = "deviceCode") String deviceCode) {
        // Delegates entirely to the alarm service, which decides the device's run state.
        return RespObject.of(dlpAlarmRecordsService.queryRunState(deviceCode));
    }
}
