/*
 * Service contract for DlpBusKpiWarnParams rows: filtered listing, bulk delete and a list-based
 * save-or-update on top of MyBatis-Plus CRUD.
 */
package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiWarnParams;

import java.util.List;

/**
 * (DlpBusKpiWarnParams)表服务接口
 */
public interface BusKpiWarnParamsService extends IService<DlpBusKpiWarnParams> {

    List<DlpBusKpiWarnParams> queryAll(DlpBusKpiWarnParams dlpBusKpiWarnParams);

    boolean deleteByIds(DlpBusKpiWarnParams dlpBusKpiWarnParams);
    /**
     * Returns a single boolean for the whole list.
     */
    boolean saveOrUpdateBatchList(List<DlpBusKpiWarnParams> dlpBusKpiWarnParams);
}
