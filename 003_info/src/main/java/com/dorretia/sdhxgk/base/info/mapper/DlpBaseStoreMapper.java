/*
 * MyBatis-Plus mapper for DlpBaseStore rows, with a filtered list query and a lookup of the
 * largest stored code.
 */
package com.dorretia.sdhxgk.base.info.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseStore;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface DlpBaseStoreMapper extends BaseMapper<DlpBaseStore> {

    List<DlpBaseStore> queryList(DlpBaseStore dlpBaseStore);
    /**
     * SQL MAX yields null when the table is empty.
     */
    @Select("SELECT max(code) from dlp_base_store")
    String selectMaxCode();
}
