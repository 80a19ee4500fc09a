/*
 * Service contract for DlpBusKpiState rows, adding example-based listing and a bulk delete driven
 * by an entity argument rather than an id list.
 */
package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiState;

import java.util.List;

/**
 * 设备管理-设备故障事件关联的KPI指标(DlpBusKpiState)表服务接口
 */
public interface BusKpiStateService extends IService<DlpBusKpiState> {

    List<DlpBusKpiState> queryAll(DlpBusKpiState dlpBusKpiState);

    boolean deleteByIds(DlpBusKpiState dlpBusKpiState);
}
