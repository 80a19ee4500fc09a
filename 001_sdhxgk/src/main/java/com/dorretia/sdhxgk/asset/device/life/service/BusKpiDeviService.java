/*
 * Service contract for DlpBusKpiDevi rows: generic MyBatis-Plus CRUD plus filtered listing, bulk
 * delete and per-year queries.
 */
package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiDevi;
import com.dorretia.sdhxgk.asset.device.life.dto.TimeChainDto;

import java.util.List;
import java.util.Map;

/**
 * (DlpBusKpiDevi)表服务接口
 */
public interface BusKpiDeviService extends IService<DlpBusKpiDevi> {
    List<DlpBusKpiDevi> queryAll(DlpBusKpiDevi dlpBusKpiDevi);

    boolean deleteByIds(DlpBusKpiDevi dlpBusKpiDevi);

    Map<String,String> queryYearEventType(String year);

    /**
     * The year is passed as a String, and results come back as TimeChainDto entries.
     */
    List<TimeChainDto> queryYearNum(String year);
}
