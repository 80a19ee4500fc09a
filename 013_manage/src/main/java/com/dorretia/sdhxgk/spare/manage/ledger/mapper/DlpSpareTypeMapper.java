/*
 * MyBatis mapper for spare types, whose list query and max-code lookup DlpSpareTypeServiceImpl
 * calls.
 */
package com.dorretia.sdhxgk.spare.manage.ledger.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareType;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface DlpSpareTypeMapper extends BaseMapper<DlpSpareType> {

    List<DlpSpareType> queryList(DlpSpareType dlpSpareType);

    int deleteById(String ids);

    /**
     * Returns null when dlp_spare_type has no rows, since MAX over no rows is NULL.
     */
    @Select("SELECT max(code) from dlp_spare_type")
    String selectMaxCode();
}
