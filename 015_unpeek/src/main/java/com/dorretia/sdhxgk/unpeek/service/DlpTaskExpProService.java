/*
 * Service contract for DlpTaskExpPro. It reads one record as an InfoDto, creates and updates from
 * a SaveDto, deletes and changes status by Long ids, and lists ListAllDto rows by page.
 */
package com.dorretia.sdhxgk.unpeek.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpPro;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.InfoDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.ListAllDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.SaveDto;

import java.util.List;

public interface DlpTaskExpProService extends IService<DlpTaskExpPro> {

    InfoDto queryById(Integer id);

    Integer insert(SaveDto saveDto);

    Integer update(SaveDto saveDto);

    Integer deleteByIds(List<Long> ids);

    /**
     * The status string is applied to every id in the list in one call, and the Integer returned
     * reports the outcome.
     */
    Integer starterTask(List<Long> ids, String status);

    List<ListAllDto> queryAll(DlpTaskExpPro dlpTaskExpPro, int pageNum, int pageSize);
}
