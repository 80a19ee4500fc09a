/*
 * MyBatis mapper for the spare ledger table. BaseMapper supplies generic CRUD, and the other
 * statements live in mapper XML except selectMaxCode, whose SQL is inline. The put-list queries
 * return untyped rows as maps keyed by column name or alias, and they share the isPut, name and
 * code filters alongside a buyIds or applyIds string.
 */
package com.dorretia.sdhxgk.spare.manage.ledger.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareLedger;
import com.dorretia.sdhxgk.spare.manage.excel.DlpSpareLedgerExcel;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * <p>
 * 备件台账 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface DlpSpareLedgerMapper extends BaseMapper<DlpSpareLedger> {

    /**
     * The passed entity is a filter object whose fields the XML reads.
     */
    List<DlpSpareLedger> queryList(DlpSpareLedger dlpSpareLedger);

    /**
     * 库存管理模块、管理待入库数据时执行的函数
     * @param  buyIds 传入的采购需求id
     * @return 已勾选的待入库采购需求的id
     * */
    @MapKey("queryPutBuyList")
    List<Map<String, Object>> queryPutBuyList(@Param("buyIds") String buyIds,@Param("isPut") String isPut,@Param("name") String name,@Param("code") String code);

    /**
     * 库存管理模块、管理待入库数据时执行的函数
     * @param  buyIds 传入的采购需求id
     * @return 已勾选的待入库采购需求的id
     * */
    @MapKey("spareBuyPutList")
    List<Map<String, Object>> spareBuyPutList(@Param("buyIds")String buyIds,@Param("isPut") String isPut,@Param("name") String name,@Param("code") String code);

    /***
     * 库存管理模块、查询待入库数据时执行的函数
     * @param applyIds 传入的备件id
     * @return 已勾选的待入库备件的id
     * */
    @MapKey("queryPutApplyList")
    List<Map<String, Object>> queryPutApplyList(@Param("applyIds") String applyIds,@Param("isPut") String isPut,@Param("name") String name,@Param("code") String code);

    /**
     * 备件领用管理模块、新增库存领用申请时执行的函数
     * @return 所有待入库的采购需求和领用申请信息
     * */
    @MapKey("queryAllSpareNeedToPutList")
    List<Map<String, Object>> queryAllSpareNeedToPutList(@Param("name") String name,@Param("code") String code);

    /**
     * 设备台账模块、查询备件列表数据、导出数据执行的函数
     * @param dlpSpareLedger 查询备件列表相关的筛选信息
     * @return 查询出的备件数据
     * */
    List<DlpSpareLedgerExcel> queryExcelList(DlpSpareLedger dlpSpareLedger);

    int insertBatch(List<DlpSpareLedger> list);

    int deleteById(String id);

    /**
     * MAX over an empty table yields NULL, so the first caller receives null.
     */
    @Select("SELECT max(code) from dlp_spare_ledger")
    String selectMaxCode();
}
