/*
 * Read-only calendar endpoints under "taskCalendar". Both take a DlpPlanCalendar built from
 * request parameters, carry the Permission annotation, and return what TaskCalendarService
 * produces, wrapped in AjaxResult.
 */
package com.dorretia.sdhxgk.unpeek.controller;

import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.power.annotation.Permission;
import com.dorretia.sdhxgk.unpeek.domain.DlpPlanCalendar;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskCalendar.TaskCalendarDto;
import com.dorretia.sdhxgk.unpeek.service.taskCalendar.TaskCalendarService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("taskCalendar")
public class TaskCalendarController {
    @Autowired
    TaskCalendarService service;

    @GetMapping(value = "day", name = "获取日期的粗略信息")
    @Permission
    public AjaxResult getDay(DlpPlanCalendar dlpPlanCalendar) {
        // The service groups its results by a string key, and the map is returned as-is, so the
        // JSON object's keys are those keys.
        Map<String, List<TaskCalendarDto>> taskCalendarDtos = service.getInfo(dlpPlanCalendar);
        return AjaxResult.success(taskCalendarDtos);
    }

    @GetMapping("now")
    @Permission
    public AjaxResult getNow(DlpPlanCalendar dlpPlanCalendar) {
        // Unlike day, this returns a flat list, with no grouping.
        List<TaskCalendarDto> list = service.getNow(dlpPlanCalendar);
        return AjaxResult.success(list);
    }

}
