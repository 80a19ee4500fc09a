/*
 * Mapper for DlpTaskProOnMaintenanceCenter rows that adds a list insert and a select by a parent
 * id string to the inherited CRUD.
 */
package com.dorretia.sdhxgk.unpeek.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProOnMaintenanceCenter;

import java.util.List;

/**
* @Entity com.dorretia.sdhxgk.unpeek.domain.DlpTaskProOnMaintenanceCenter
*/
public interface DlpTaskProOnMaintenanceCenterMapper extends BaseMapper<DlpTaskProOnMaintenanceCenter> {

    /**
     * The single List parameter is visible to the statement as list or collection, which its loop
     * must use.
     */
    int insertBatch(List<DlpTaskProOnMaintenanceCenter> dlpTaskProOnMaintenanceCenterList);


    List<DlpTaskProOnMaintenanceCenter> selectByOrders(String parentId);
}
