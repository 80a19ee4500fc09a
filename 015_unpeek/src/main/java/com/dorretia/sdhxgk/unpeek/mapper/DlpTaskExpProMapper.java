/*
 * Mapper for DlpTaskExpPro whose list query takes the entity as criteria and returns ListAllDto
 * rows, plus status update and delete over Long ids and a single-String query.
 */
package com.dorretia.sdhxgk.unpeek.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpPro;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.ListAllDto;

import java.util.List;

/**
* @Entity com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpPro
*/
public interface DlpTaskExpProMapper extends BaseMapper<DlpTaskExpPro> {

    List<ListAllDto> queryAll(DlpTaskExpPro dlpTaskExpPro);

    /**
     * With two unannotated parameters, the SQL can always reach them as param1 (the ids) and
     * param2 (the status).
     */
    Integer updateByIds(List<Long> ids, String status);

    Integer dels(List<Long> ids);

    String geBigtOrder();


}
