/*
 * Declares the task calendar lookups, each taking a DlpPlanCalendar filter: one returns task lists
 * keyed by string, the other a single list.
 */
package com.dorretia.sdhxgk.unpeeks.service.taskCalendar;

import com.dorretia.sdhxgk.unpeeks.domain.DlpPlanCalendar;
import com.dorretia.sdhxgk.unpeeks.domain.dto.taskCalendar.TaskCalendarDto;

import java.util.List;
import java.util.Map;

/**
 * 属于我的任务日历
 */
public interface TaskCalendarService {

    Map<String, List<TaskCalendarDto>> getInfo(DlpPlanCalendar dlpPlanCalendar);

    List<TaskCalendarDto> getNow(DlpPlanCalendar dlpPlanCalendar);

}
