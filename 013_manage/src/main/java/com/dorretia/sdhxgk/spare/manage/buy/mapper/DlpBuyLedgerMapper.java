package com.dorretia.sdhxgk.spare.manage.buy.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpBuyLedger;
import com.dorretia.sdhxgk.spare.manage.excel.DlpBuyLedgerExcel;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * Mapper for purchase ledger rows, with list, export, detail and number lookups.
 */
@Mapper
public interface DlpBuyLedgerMapper extends BaseMapper<DlpBuyLedger> {

    /**
     * 采购台账列表展示
     *
     * @param dlpBuyLedger 采购台账实体类
     */
    List<DlpBuyLedger> queryList(DlpBuyLedger dlpBuyLedger);

    /**
     * 采购台账导出数据列表
     *
     * @param dlpBuyLedger 采购台账实体类
     */
    List<DlpBuyLedgerExcel> queryExcelList(DlpBuyLedger dlpBuyLedger);

    /**
     * 采购台账备件详情列表
     *
     * @param buyId 采购台账id
     */
    @MapKey("key")
    List<Map<String, Object>> queryDetailList(String buyId);

    /**
     * 采购台账附件/图片/证书列表展示
     *
     * @param buyId 采购台账id
     * @param type  类型
     */
    @MapKey("key")
    List<Map<String, Object>> selectFileAndPictureInfo(@Param("buyId") String buyId, @Param("type") String type);

    /**
     * 根据id删除
     *
     * @param id 采购台账id
     * @return int
     */
    int deleteById(String id);


    /**
     * 查询最大的采购编号
     *
     * @return
     */
    @Select("SELECT max(buy_number) from dlp_buy_ledger")
    String selectMaxCode();
}
