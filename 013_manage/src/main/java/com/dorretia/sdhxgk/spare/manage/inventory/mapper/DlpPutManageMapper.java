/*
 * Mapper for put records, with the same query set as the out-record mapper: filtered, info, detail
 * and Excel queries, lookup by spare ids, delete by id and the highest odd_number. Unlike the
 * out-record mapper, its spare-id lookup returns rows as maps.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpPutManage;
import com.dorretia.sdhxgk.spare.manage.excel.DlpPutManageExcel;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 备件入库表Mapper接口
 */
@Mapper
public interface DlpPutManageMapper extends BaseMapper<DlpPutManage> {

    List<DlpPutManage> queryList(DlpPutManage filter);

    @MapKey("queryInfo")
    Map<String, Object> queryInfo(DlpPutManage filter);

    /**
     * Detail rows for the put record whose id is bound as id, with one column-keyed map per row.
     */
    @MapKey("queryDetailList")
    List<Map<String, Object>> queryDetailList(@Param("id") String id);

    /**
     * 根据备件id查询入库记录
     *
     * @param spareIds
     * @return
     */
    List<Map<String, Object>> queryListBySpareIds(@Param("spareIds") List<String> spareIds);

    List<DlpPutManageExcel> queryExcelList(DlpPutManage filter);

    /**
     * 删除入库记录
     *
     * @param id
     * @return 删除经数id
     */
    int deleteById(String id);

    /**
     * Yields null on an empty table; otherwise it yields the MAX of odd_number returned as a
     * String.
     */
    @Select("SELECT max(odd_number) from dlp_put_manage")
    String selectMaxCode();


}
