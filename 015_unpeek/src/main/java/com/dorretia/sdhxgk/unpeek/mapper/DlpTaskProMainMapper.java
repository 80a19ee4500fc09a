/*
 * Mapper for DlpTaskProMain that lists ListAllDto rows filtered by the entity, updates from an
 * UpdateDto, deletes by Integer ids and changes one row's status. It also reads a DlpPlanCalendar
 * as criteria to return TaskCalendarDto rows and maps an order string to a Long id.
 */
package com.dorretia.sdhxgk.unpeek.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.unpeek.domain.DlpPlanCalendar;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProMain;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskCalendar.TaskCalendarDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.ListAllDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.UpdateDto;

import java.util.List;

/**
* @Entity com.dorretia.sdhxgk.unpeek.domain.DlpTaskProMain
*/
public interface DlpTaskProMainMapper extends BaseMapper<DlpTaskProMain> {

    List<ListAllDto> queryAll(DlpTaskProMain dlpTaskProMain);

    Integer upById(UpdateDto updateDto);

    Integer dels(List<Integer> ids);

    String getBigOrders();

    List<TaskCalendarDto> getTaskCalenda(DlpPlanCalendar dlpPlanCalendar);

    /**
     * Id and status are unannotated, so the statement sees them as param1 and param2.
     */
    Integer changeStatus(Long id, String status);

    Long getId(String order);
}
