/*
 * Mapper for inventory-wait rows that adds a batch insert and a filtered list query to inherited
 * CRUD.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpInventoryWait;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DlpInventoryWaitMapper extends BaseMapper<DlpInventoryWait> {
    /**
     * The statement must refer to the bound list by the name entities.
     */
    void insertBatch(@Param("entities") List<DlpInventoryWait> inventoryWaitDataList);

    List<DlpInventoryWait> queryList(DlpInventoryWait filter);
}
