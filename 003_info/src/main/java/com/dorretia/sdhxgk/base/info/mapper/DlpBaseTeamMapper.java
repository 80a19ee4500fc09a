/*
 * MyBatis-Plus mapper for DlpBaseTeam rows, with a filtered list query and a lookup of the largest
 * code.
 */
package com.dorretia.sdhxgk.base.info.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseTeam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface DlpBaseTeamMapper extends BaseMapper<DlpBaseTeam> {


    List<DlpBaseTeam> queryList(DlpBaseTeam dlpBaseTeam);
    /**
     * SQL MAX yields null when the table is empty.
     */
    @Select("SELECT max(code) from dlp_base_team")
    String selectMaxCode();
}
