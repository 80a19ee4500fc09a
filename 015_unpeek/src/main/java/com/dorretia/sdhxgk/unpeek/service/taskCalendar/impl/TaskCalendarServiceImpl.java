/*
 * Builds the month view and today's list for the task calendar. getInfo widens the request to the
 * whole month of its time, has the mapper load the tasks in that window, and passes them to
 * filterData, which returns one ordered entry per day. getNow runs the same query over today,
 * taken from the system clock. Both methods write the window bounds into the passed request object
 * before querying.
 */
package com.dorretia.sdhxgk.unpeek.service.taskCalendar.impl;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.dorretia.sdhxgk.unpeek.domain.DlpPlanCalendar;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskCalendar.TaskCalendarDto;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskProMainMapper;
import com.dorretia.sdhxgk.unpeek.service.taskCalendar.TaskCalendarService;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaskCalendarServiceImpl implements TaskCalendarService {

    @Autowired
    DlpTaskProMainMapper dlpTaskProMainMapper;

    @Override
    public Map<String, List<TaskCalendarDto>> getInfo(DlpPlanCalendar dlpPlanCalendar) {
        // The incoming time only picks the month; any day in that month gives the same window.
        Date starterTime = dlpPlanCalendar.getTime();
        DateTime dateTime = DateUtil.beginOfMonth(starterTime);
        DateTime endTime = DateUtil.endOfMonth(starterTime);
        dlpPlanCalendar.setStarterTime(dateTime);
        dlpPlanCalendar.setEndTime(endTime);
        List<TaskCalendarDto> list = dlpTaskProMainMapper.getTaskCalenda(dlpPlanCalendar);
        Map<String, List<TaskCalendarDto>> stringListMap = filterData(list, starterTime);
        return stringListMap;
    }

    @Override
    public List<TaskCalendarDto> getNow(DlpPlanCalendar dlpPlanCalendar) {
        Date date = new Date();
        DateTime dateTime = DateUtil.beginOfDay(date);
        dlpPlanCalendar.setStarterTime(dateTime);
        DateTime endTime = DateUtil.endOfDay(date);
        dlpPlanCalendar.setEndTime(endTime);
        List<TaskCalendarDto> taskCalenda = dlpTaskProMainMapper.getTaskCalenda(dlpPlanCalendar);
        return taskCalenda;
    }

    /**
     * Returns a LinkedHashMap keyed "MM-dd" for every day of the month, in calendar order. Days
     * without tasks map to null, not to an empty list, and groups whose time scope matches no day
     * string are dropped.
     */
    public Map<String, List<TaskCalendarDto>> filterData(List<TaskCalendarDto> list, Date starterTime) {
        Map<String, List<TaskCalendarDto>> hashMap = new HashMap<>();
        // Null rows and rows without a time scope are filtered out, since groupingBy rejects null
        // keys.
        hashMap = list.stream().filter(k -> k != null && k.getTimeScope() != null).
                collect(Collectors.groupingBy(TaskCalendarDto::getTimeScope));
        DateTime dateTime = DateUtil.beginOfMonth(starterTime);
        DateTime endTime = DateUtil.endOfMonth(starterTime);
        LinkedHashMap<String, List<TaskCalendarDto>> end = new LinkedHashMap<>();
        // The loop stops at midnight of the next month's first day. dateTime starts at midnight
        // and steps whole days, so it lands on that point exactly; a 30-day month gives 30 keys.
        while (!DateUtil.beginOfDay(DateUtil.offsetDay(endTime, 1)).equals(dateTime)) {
            String format = DateUtil.format(dateTime, "MM-dd");
            end.put(format, null);
            dateTime = DateUtil.offsetDay(dateTime, 1);
        }
        Set<String> endKeys = end.keySet();
        Set<String> hashMapKeys = hashMap.keySet();
        for (String key : endKeys) {
            if (hashMapKeys.contains(key)) {
                end.put(key, hashMap.get(key));
            }
        }
        return end;
    }
}
