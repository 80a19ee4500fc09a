/*
 * getInfo sets the DlpPlanCalendar's start and end to the first and last instant of the month
 * containing its time, and runs getTaskCalenda with those bounds. filterData then turns the rows
 * into one "MM-dd" entry per day of that month, in calendar order. getNow does the same query for
 * the current day by the system clock and returns the rows ungrouped. Both methods overwrite the
 * caller's start and end times before querying.
 */
package com.dorretia.sdhxgk.unpeeks.service.taskCalendar.impl;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.dorretia.sdhxgk.unpeeks.domain.DlpPlanCalendar;
import com.dorretia.sdhxgk.unpeeks.domain.dto.taskCalendar.TaskCalendarDto;
import com.dorretia.sdhxgk.unpeeks.mapper.DlpTaskProMainMapper;
import com.dorretia.sdhxgk.unpeeks.service.taskCalendar.TaskCalendarService;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 */
@Service
public class TaskCalendarServiceImpl implements TaskCalendarService {

    @Autowired
    DlpTaskProMainMapper dlpTaskProMainMapper;

    /**
     * 根据月查询日历任务
     */
    @Override
    public Map<String, List<TaskCalendarDto>> getInfo(DlpPlanCalendar dlpPlanCalendar) {
        Date starterTime = dlpPlanCalendar.getTime();
        DateTime dateTime1 = DateUtil.beginOfMonth(starterTime);
        DateTime dateTime2 = DateUtil.endOfMonth(starterTime);
        // The mapper takes the whole DlpPlanCalendar, so the bounds must be written into it before
        // the query runs.
        dlpPlanCalendar.setStarterTime(dateTime1);
        dlpPlanCalendar.setEndTime(dateTime2);
        List<TaskCalendarDto> list = dlpTaskProMainMapper.getTaskCalenda(dlpPlanCalendar);
        // The original time is passed rather than the new bounds, because filterData works out the
        // month's range again from it.
        Map<String, List<TaskCalendarDto>> stringListMap = filterData(list, starterTime);
        return stringListMap;
    }

    @Override
    public List<TaskCalendarDto> getNow(DlpPlanCalendar dlpPlanCalendar) {
        Date date = new Date();
        DateTime dateTime1 = DateUtil.beginOfDay(date);
        dlpPlanCalendar.setStarterTime(dateTime1);
        DateTime dateTime2 = DateUtil.endOfDay(date);
        dlpPlanCalendar.setEndTime(dateTime2);
        List<TaskCalendarDto> taskCalenda = dlpTaskProMainMapper.getTaskCalenda(dlpPlanCalendar);
        return taskCalenda;
    }

    /**
     * 处理数据
     */
    public Map<String, List<TaskCalendarDto>> filterData(List<TaskCalendarDto> list, Date starterTime) {
        Map<String, List<TaskCalendarDto>> hashMap = new HashMap<>();
        hashMap = list
                .stream()
                .filter(k -> k != null && k.getTimeScope() != null)
                .collect(
                        Collectors.groupingBy(TaskCalendarDto::getTimeScope)
                );
        DateTime dateTime1 = DateUtil.beginOfMonth(starterTime);
        DateTime dateTime2 = DateUtil.endOfMonth(starterTime);
        LinkedHashMap<String, List<TaskCalendarDto>> end = new LinkedHashMap<>();
        // This loops until dateTime1 reaches the start of the day after the month's last instant,
        // so a 30-day month yields 30 keys, day 01 through day 30, in insertion order.
        while (!(DateUtil.beginOfDay(DateUtil.offsetDay(dateTime2, 1)).equals(dateTime1))) {
            String format = DateUtil.format(dateTime1, "MM-dd");
            // A null placeholder keeps days with no tasks in the result, so callers get every day
            // of the month.
            end.put(format, null);
            dateTime1 = DateUtil.offsetDay(dateTime1, 1);
        }
        Set<String> endKeys = end.keySet();
        Set<String> hashMapKeys = hashMap.keySet();
        // A group is copied only when its timeScope string equals a day key exactly, so groups in
        // any other format are left out of the result.
        for (String key : endKeys) {
            if (hashMapKeys.contains(key)) {
                end.put(key, hashMap.get(key));
            }
        }
        return end;
    }
}
