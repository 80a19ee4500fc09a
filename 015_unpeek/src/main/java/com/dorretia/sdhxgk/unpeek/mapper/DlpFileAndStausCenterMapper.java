/*
 * Mapper declared over DlpFileAndStausCenter whose custom statements return DlpFileAdd rows for a
 * parent id string and delete by a task order string.
 */
package com.dorretia.sdhxgk.unpeek.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpFileAndStausCenter;

import java.util.List;

public interface DlpFileAndStausCenterMapper extends BaseMapper<DlpFileAndStausCenter> {

    List<DlpFileAdd> getfile(String parentId);

    Integer delByOrders(String taskOrder);
}
