/*
 * Builds device KPI statistics for one device. queryYearEventType builds a five-entry summary by
 * running five separate mapper queries that share one start-of-year bound. queryYearNum fetches
 * rows from the last twelve months and passes them, with both ends of that window, to
 * DateUtils.getYearTime, whose list it returns unchanged. queryAll and deleteByIds delegate
 * straight to the mapper.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiDevi;
import com.dorretia.sdhxgk.asset.device.life.dto.TimeChainDto;
import com.dorretia.sdhxgk.asset.device.life.mapper.BusKpiDeviMapper;
import com.dorretia.sdhxgk.asset.device.life.service.BusKpiDeviService;
import com.dorretia.sdhxgk.asset.device.life.util.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 数据表 事件类型/次数/启停/按年统计服务实现类
 *
 */
@Service
public class BusKpiDeviServiceImpl extends ServiceImpl<BusKpiDeviMapper, DlpBusKpiDevi> implements BusKpiDeviService {
    private static final Logger log = LoggerFactory.getLogger(BusKpiDeviServiceImpl.class);

    @Resource
    BusKpiDeviMapper busKpiDeviMapper;

    @Override
    public List<DlpBusKpiDevi> queryAll(DlpBusKpiDevi dlpBusKpiDevi) {
        return busKpiDeviMapper.queryAll(dlpBusKpiDevi);
    }

    @Override
    public boolean deleteByIds(DlpBusKpiDevi dlpBusKpiDevi) {
        return busKpiDeviMapper.deleteByIds(dlpBusKpiDevi);
    }

    @Override
    public Map<String, String> queryYearEventType(String deviceCode) {
        // A new map is made on each call. Its keys are the five fixed Chinese labels below, and
        // each value is stored as the mapper returned it, so a null result stays null in the map.
        Map<String, String> hashMap = new HashMap<>();
        // 获取今年年初
        Date date = DateUtil.beginOfYear(new Date());
        //获取本年度设备保养
        String ticket = busKpiDeviMapper.queryYearEventTypeTicket(date, deviceCode);
        hashMap.put("设备保养", ticket);
        //获取本年度设备检修
        String tickets = busKpiDeviMapper.queryYearEventTypeTickets(date, deviceCode);
        hashMap.put("设备检修", tickets);
        //获取本年度设备报修
        String repair = busKpiDeviMapper.queryYearEventTypeRepair(date, deviceCode);
        hashMap.put("设备报修", repair);
        //获取本年度设备报警
        String warning = busKpiDeviMapper.queryYearEventTypeWarning(date, deviceCode);
        hashMap.put("设备报警", warning);
        //获取本年度设备启停
        String stop = busKpiDeviMapper.queryYearEventTypeStop(date, deviceCode);
        hashMap.put("设备启停", stop);
        return hashMap;
    }

    @Override
    public List<TimeChainDto> queryYearNum(String deviceCode) {
        //  获取去年的今天，就可以获取从最近算起12个月的数据
        Date date = DateUtil.offsetMonth(new Date(),-12);
        // The mapper receives only the lower bound; the upper end of the window is the current
        // time passed to getYearTime next. A call on the 15th of a month uses the 15th of that
        // month one year earlier.
        List<TimeChainDto> list =busKpiDeviMapper.queryYearNum(date,deviceCode);
        List<TimeChainDto> unit = DateUtils.getYearTime(new Date(),date,list);
        return unit;
    }
}
