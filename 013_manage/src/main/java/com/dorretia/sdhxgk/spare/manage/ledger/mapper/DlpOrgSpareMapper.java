/*
 * MyBatis mapper for org–spare association rows, adding one XML-defined batch delete to
 * BaseMapper's generic CRUD.
 */
package com.dorretia.sdhxgk.spare.manage.ledger.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpOrgSpare;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 备件关联信息表 Mapper 接口
 * </p>
 *
 *
 */
@Mapper
public interface DlpOrgSpareMapper extends BaseMapper<DlpOrgSpare> {

    /**
     * The XML sees the list as ids.
     */
    void deleteBatchByLedgerIds(@Param("ids") List<String> ids);
}
