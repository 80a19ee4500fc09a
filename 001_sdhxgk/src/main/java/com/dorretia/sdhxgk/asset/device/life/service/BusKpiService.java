/*
 * Service contract for DlpBusKpi rows, adding example-based listing and bulk delete to the generic
 * MyBatis-Plus CRUD.
 */
package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpi;

import java.util.List;

/**
 * (DlpBusKpi)表服务接口
 */
public interface BusKpiService extends IService<DlpBusKpi> {

    List<DlpBusKpi> queryAll(DlpBusKpi dlpBusKpi);

    boolean deleteByIds(DlpBusKpi dlpBusKpi);
}
