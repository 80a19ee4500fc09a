/*
 * REST controller under /deviceRunState that serves device running-overview data by delegating to
 * BusDeviceCopyService. queryDeviceNum turns a dateType keyword into a time window that ends now
 * and passes both bounds to the service as formatted strings. The trend and type-statistics
 * endpoints pass the request VO straight through.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.date.DateUtil;

import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceCopyService;
import com.dorretia.sdhxgk.asset.device.life.vo.DeviceRunStateVo;
import com.dorretia.sdhxgk.ds.base.RespObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 设备运行概况 前端控制器
 * </p>
 *
 */
@Api(tags = "设备运行概况")
@RestController
@RequestMapping("/deviceRunState")
public class DeviceRunStateController {

    private static final Logger log = LoggerFactory.getLogger(DeviceRunStateController.class);

    @Resource
    private BusDeviceCopyService busDeviceCopyService;

    /**
     * 查询设备运行概况
     */
    @PostMapping("/queryDeviceNum")
    @ApiOperation("查询设备运行概况")
    public RespObject queryDeviceNum(@RequestBody DeviceRunStateVo deviceRunStateVo) {
        // dateType must be "day", "week", "month" or "year". Any other value throws a
        // RuntimeException, and a null value makes the string switch throw a NullPointerException.
        String dateType = deviceRunStateVo.getDateType();

        Date now = DateUtil.date();
        // Despite its name, end holds the earlier bound of the window and becomes startTime, while
        // now becomes endTime.
        Date end;
        switch (dateType) {
            case "day":
                end = DateUtil.offsetHour(now, -24);
                break;
            case "week":
                end = DateUtil.offsetDay(now, -7);
                break;
            case "month":
                // "month" is a fixed 30 days back, whereas "year" goes back 12 calendar months and
                // "day" goes back 24 hours.
                end = DateUtil.offsetDay(now, -30);
                break;
            case "year":
                end = DateUtil.offsetMonth(now, -12);
                break;
            default:
                throw new RuntimeException("传参格式错误!");

        }

        // A new SimpleDateFormat is created on each call. The service therefore receives strings
        // in the form yyyy-MM-dd HH:mm:ss rather than Date objects.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String endTime = dateFormat.format(now);
        String startTime = dateFormat.format(end);
        // For "week", startTime is exactly seven days before endTime, with the same time of day.
        Map<String, Object> deviceCount = busDeviceCopyService.getDeviceCount(startTime, endTime);

        return RespObject.of(deviceCount);
    }


    /**
     * 查询完好率趋势
     */
    @PostMapping("/queryGoodRateTrend")
    @ApiOperation("查询完好率趋势")
    public RespObject queryGoodRateTrend(@RequestBody DeviceRunStateVo deviceRunStateVo) {
        List<Map<String, Object>> result = busDeviceCopyService.queryGoodRateTrend(deviceRunStateVo);
        return RespObject.of(result);
    }

    /**
     * 查询设备统计分类
     */
    @PostMapping("/deviceTypeStatistics")
    @ApiOperation("查询设备统计分类")
    public RespObject deviceTypeStatistics(@RequestBody DeviceRunStateVo deviceRunStateVo) {
        Map<String, Object> result = busDeviceCopyService.deviceTypeStatistics(deviceRunStateVo);
        return RespObject.of(result);
    }

}
