/*
 * Service contract for DlpTaskProMain that exposes create, read, delete and several update paths,
 * each shaped by its own DTO. It also changes a single row's status, maps an order string to an
 * id, and copies a DlpTaskPro into this model under a task order. Results can be listed by page or
 * exported.
 */
package com.dorretia.sdhxgk.unpeek.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskPro;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProMain;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.InfoDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.ListAllDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.SaveDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.UpdateDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.UpdateOnInfoDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.UpdateTaskDto;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface DlpTaskProMainService extends IService<DlpTaskProMain> {

    Long getId(String order);

    InfoDto queryById(Long id);

    Integer insert(SaveDto saveDto);

    Integer deleteByIds(List<Integer> ids);

    Integer updateByIds(UpdateDto updateDto);

    Integer changeStatus(Long id, String status);

    Integer updateByIdOne(UpdateTaskDto dto);

    Integer updateByInfo(UpdateOnInfoDto updateOnInfoDto);

    /**
     * Takes a DlpTaskPro together with a task order string and returns nothing, so its effect
     * shows only in what it stores.
     */
    void transProJect(DlpTaskPro dlpTaskPro, String taskOrder);

    /**
     * Writes the export straight into the servlet response, using the entity as a filter, instead
     * of returning data.
     */
    void export(HttpServletResponse response, DlpTaskProMain dlpTaskProMain);

    /**
     * The filter entity comes first here, with the page number and page size after it.
     */
    List<ListAllDto> queryAll(DlpTaskProMain dlpTaskProMain, int pageNum, int pageSize);
}
