/*
 * Mapper for DlpProMaintenance that adds a delete over a list of Integer ids, a list query taking
 * an entity as its criteria, and a query returning one String.
 */
package com.dorretia.sdhxgk.unpeek.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.unpeek.domain.DlpProMaintenance;

import java.util.List;

/**
* @Entity com.dorretia.sdhxgk.unpeek.domain.DlpProMaintenance
*/
public interface DlpProMaintenanceMapper extends BaseMapper<DlpProMaintenance> {

    /**
     * A lone List argument reaches the mapped statement under the names list and collection, so
     * the SQL must iterate over one of those.
     */
    Integer dels(List<Integer> ids);

    List<DlpProMaintenance> selectListOn(DlpProMaintenance parentId);

    String getOrders();
}
