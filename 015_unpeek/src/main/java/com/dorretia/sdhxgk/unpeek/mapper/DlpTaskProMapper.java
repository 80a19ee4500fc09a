/*
 * Mapper for DlpTaskPro, annotated with @Mapper so MyBatis scanning registers it. Beyond CRUD it
 * lists DlpTaskListDto rows, changes status or deletes by id lists, and returns TaskOnCronDto rows
 * through two separate queries.
 */
package com.dorretia.sdhxgk.unpeek.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskPro;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskInfo.DlpTaskListDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.timeTask.TaskOnCronDto;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @Entity com.dorretia.sdhxgk.unpeek.domain.DlpTaskPro
*/
@Mapper
public interface DlpTaskProMapper extends BaseMapper<DlpTaskPro> {

    List<DlpTaskListDto> queryAll(DlpTaskPro dlpTaskPro);

    /**
     * Both arguments are unannotated, so the SQL refers to them as param1 for the id list and
     * param2 for the status.
     */
    Integer changeStaus(List<Integer> ids, String status);

    Integer delBatch(List<Integer> ids);

    List<TaskOnCronDto> getALlRun();

    List<TaskOnCronDto> getAllNotRun();

    String getBigOrders();

    Integer getId(String taskOrder);
}
