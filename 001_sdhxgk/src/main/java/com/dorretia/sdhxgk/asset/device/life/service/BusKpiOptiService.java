/*
 * Service contract for DlpBusKpiOpti rows, adding filtered listing, bulk delete and a batch value
 * update to MyBatis-Plus CRUD.
 */
package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiOpti;

import java.util.List;

/**
 * (DlpBusKpiOpti)表服务接口
 */
public interface BusKpiOptiService extends IService<DlpBusKpiOpti> {

    List<DlpBusKpiOpti> queryAll(DlpBusKpiOpti dlpBusKpiOpti);

    boolean deleteByIds(DlpBusKpiOpti dlpBusKpiOpti);

    boolean updateOptiValById(List<DlpBusKpiOpti> list);
}
