/*
 * Mapper for DlpTaskExpAndBak rows, with custom statements that list by parent id, delete and
 * select by an order string, and insert a whole list at once.
 */
package com.dorretia.sdhxgk.unpeek.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpAndBak;

import java.util.List;

/**
* @Entity com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpAndBak
*/
public interface DlpTaskExpAndBakMapper extends BaseMapper<DlpTaskExpAndBak> {

    List<DlpTaskExpAndBak> getAllOrder(String parentId);

    Integer delByOrders(String taskOrderId);

    List<DlpTaskExpAndBak> selectByOrders(String order);


    /**
     * The list argument is exposed to the SQL as list or collection, so the batch insert's
     * statement must loop over one of those names.
     */
    int insertBatch(List<DlpTaskExpAndBak> bakList);

}
