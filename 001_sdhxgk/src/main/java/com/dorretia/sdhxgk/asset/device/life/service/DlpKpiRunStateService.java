/*
 * Service contract for DlpKpiRunState rows, adding only a filtered listing to the generic
 * MyBatis-Plus CRUD.
 */
package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpKpiRunState;

import java.util.List;

/**
 * (DlpKpiRunState)表服务接口
 */
public interface DlpKpiRunStateService extends IService<DlpKpiRunState> {

    List<DlpKpiRunState> queryAll(DlpKpiRunState dlpKpiRunState);


}
