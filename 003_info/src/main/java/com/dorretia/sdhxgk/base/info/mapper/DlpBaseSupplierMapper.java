/*
 * MyBatis-Plus mapper for DlpBaseSupplier rows, with a filtered list query and a lookup of the
 * largest stored code.
 */
package com.dorretia.sdhxgk.base.info.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseSupplier;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface DlpBaseSupplierMapper extends BaseMapper<DlpBaseSupplier> {

    List<DlpBaseSupplier> queryList(DlpBaseSupplier dlpBaseSupplier);
    /**
     * SQL MAX yields null when the table is empty.
     */
    @Select("SELECT max(code) from dlp_base_supplier")
    String selectMaxCode();
}
