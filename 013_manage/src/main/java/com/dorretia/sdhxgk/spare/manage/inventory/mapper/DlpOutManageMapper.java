/*
 * Mapper for out records. Its filtered list, info and Excel queries share one filter type, and it
 * also offers detail rows for one record, lookup by spare ids, delete by id and the current
 * highest odd_number.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpOutManage;
import com.dorretia.sdhxgk.spare.manage.excel.DlpOutManageExcel;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface DlpOutManageMapper extends BaseMapper<DlpOutManage> {

    List<DlpOutManage> queryList(DlpOutManage filter);

    @MapKey("queryInfo")
    Map<String, Object>  queryInfo(DlpOutManage filter);

    /**
     * Each returned map is one detail row keyed by column name, for the record bound as id.
     */
    @MapKey("queryDetailList")
    List<Map<String, Object>> queryDetailList(@Param("id") String id);

    List<DlpOutManageExcel> queryExcelList(DlpOutManage filter);

    /**
     * 根据备件id查询出库记录
     *
     * @param spareIds
     * @return
     */
    List<DlpOutManage> queryListBySpareIds(@Param("spareIds") List<String> spareIds);
    /**
     * 删除出库记录
     *
     * @param id
     * @return 删除经数id
     */
    int deleteById(String id);

    /**
     * Returns the largest odd_number as text, or null when the table has no rows, since MAX over
     * an empty set yields NULL.
     */
    @Select("SELECT max(odd_number) from dlp_out_manage")
     String selectMaxCode();
}
