/*
 * Mapper for DlpFileAndStausCenter whose custom queries return DlpFileAdd rows by file id and
 * delete by an orders string.
 */
package com.dorretia.sdhxgk.data.newly.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAndStausCenter;

import java.util.List;

/**
 * (DlpFileAndStausCenter)表数据库访问层
 *
 */
public interface DlpFileAndStausCenterMapper extends BaseMapper<DlpFileAndStausCenter> {

    List<DlpFileAdd> getfile(String fileId);

    /**
     * If the statement is a delete, the int is the number of rows removed.
     */
    int deleteByOrders(String orders);

}
