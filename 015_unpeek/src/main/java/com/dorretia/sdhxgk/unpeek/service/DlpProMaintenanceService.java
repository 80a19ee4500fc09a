/*
 * Service contract for DlpProMaintenance adding insert, update, delete over Integer ids, and
 * listing by an entity filter, either unpaged or paged.
 */
package com.dorretia.sdhxgk.unpeek.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.unpeek.domain.DlpProMaintenance;

import java.util.List;

public interface DlpProMaintenanceService extends IService<DlpProMaintenance> {

    Integer dels(List<Integer> ids);

    Integer insert(DlpProMaintenance dlpProMaintenance);

    Integer updateByid(DlpProMaintenance dlpProMaintenance);

    List<DlpProMaintenance> listAll(DlpProMaintenance dlpProMaintenance);

    /**
     * This overload takes the page number and page size ahead of the filter entity.
     */
    List<DlpProMaintenance> listAll(int pageNum, int pageSize, DlpProMaintenance dlpProMaintenance);

}
