/*
 * Mapper for spare apply records. It offers filtered and Excel list queries, detail rows for one
 * apply id with a store code, delete by id, and the highest use_number.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareApply;
import com.dorretia.sdhxgk.spare.manage.excel.DlpSpareApplyExcel;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 备件领用单据Mapper接口
 */
@Mapper
public interface DlpSpareApplyMapper extends BaseMapper<DlpSpareApply> {

    List<DlpSpareApply> queryList(DlpSpareApply filter);

    /**
     * Both arguments are bound by name, so the statement reads them as applyId and storeCode.
     */
    @MapKey("key")
    List<Map<String, Object>> queryDetailList(@Param("applyId") String applyId ,@Param("storeCode")String storeCode);

    List<DlpSpareApplyExcel> queryExcelList(DlpSpareApply filter);

    /**
     * 删除领用单
     * @param id
     * @return 删除经数id
     */
    int deleteById(String id);

    /**
     * Returns null when dlp_spare_apply has no rows.
     */
    @Select("SELECT max(use_number) from dlp_spare_apply")
    String selectMaxCode();
}
