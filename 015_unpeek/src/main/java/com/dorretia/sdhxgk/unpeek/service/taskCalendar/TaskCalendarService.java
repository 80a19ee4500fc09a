package com.dorretia.sdhxgk.unpeek.service.taskCalendar;

import com.dorretia.sdhxgk.unpeek.domain.DlpPlanCalendar;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskCalendar.TaskCalendarDto;

import java.util.List;
import java.util.Map;

/**
 * 日历界面
 */
public interface TaskCalendarService {

    /**
     * 获得相应的当月的日历数据
     * @param dlpPlanCalendar
     * @return  key：时间 value：相对应的返回值
     */
    Map<String, List<TaskCalendarDto>> getInfo(DlpPlanCalendar dlpPlanCalendar);

    /**
     * 获得当天的日历数据
     * @param dlpPlanCalendar
     * @return  当天的任务列表
     */
    List<TaskCalendarDto> getNow(DlpPlanCalendar dlpPlanCalendar);
}
