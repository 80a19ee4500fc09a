/*
 * Data access for purchase-to-spare association rows, where each row ties one purchase ledger
 * (buy_ledger_id) to one spare (foreign_id) with its price. The inherited BaseMapper CRUD sits
 * alongside a batch insert, a batch delete by ledger id and a price lookup.
 */
package com.dorretia.sdhxgk.spare.manage.buy.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpBuyAssociation;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * getSparePrice joins ledger to association on the ledger id and returns a single row as a map
 * keyed sparePrice. It returns null when nothing matches, and MyBatis throws when several rows
 * match.
 */
@Mapper
public interface DlpBuyAssociationMapper extends BaseMapper<DlpBuyAssociation> {
    /**
     * 批量插入
     *
     * @param list
     * @return int
     */
    int insertBatch(List<DlpBuyAssociation> list);

    /**
     * 根据id删除
     *
     * @param id
     * @return int
     */
    int deleteById(Integer id);

    /**
     * 批量删除
     *
     * @param buyIds
     * @return int
     */
    int deleteBatchByBuyIds(List<String> buyIds);

    /**
     * 根据采购编号查询备件采购价格
     *
     * @param buyNumber 采购编号
     * @param spareId   备件id
     */
    @Select("select spare_price as sparePrice from dlp_buy_ledger ledger left join dlp_buy_association asso on " +
            "ledger.id = asso.buy_ledger_id where ledger.buy_number = #{buyNumber} and asso.foreign_id = #{spareId}")
    Map<String, BigDecimal> getSparePrice(@Param("buyNumber") String buyNumber, @Param("spareId") String spareId);
}
