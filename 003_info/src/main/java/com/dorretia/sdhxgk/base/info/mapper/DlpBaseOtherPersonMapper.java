/*
 * MyBatis-Plus mapper for DlpBaseOtherPerson rows, adding a filtered list query, a query returning
 * rows as string maps, and a lookup of the largest code.
 */
package com.dorretia.sdhxgk.base.info.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseOtherPerson;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Select;

public interface DlpBaseOtherPersonMapper extends BaseMapper<DlpBaseOtherPerson> {
    List<DlpBaseOtherPerson> queryList(DlpBaseOtherPerson dlpBaseOtherPerson);
    /**
     * SQL MAX yields null when the table has no rows.
     */
    @Select("SELECT max(code) from dlp_base_other_person")
    String selectMaxCode();

    List<Map<String,String>> selectByType();
}
