/*
 * Adds single and batch inserts of DlpFileAdd rows to BaseMapper CRUD.
 */
package com.dorretia.sdhxgk.data.newly.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;

import java.util.List;

/**
 * (DlpFileAdd)表数据库访问层
 *
 */
public interface DlpFileAddMapper extends BaseMapper<DlpFileAdd> {

    int insOneTap(DlpFileAdd file);

    /**
     * With two unannotated parameters, MyBatis exposes them as param1 and param2.
     */
    Integer insertBactch(List<DlpFileAdd> files, String orders);
}
