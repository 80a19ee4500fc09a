/*
 * Service contract for devices: per-workshop device counts keyed by workshop code and a total
 * workshop count, on top of IService CRUD.
 */
package com.dorretia.sdhxgk.bpm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.bpm.domain.BusDeviceCopy;

import java.util.Map;

public interface BusDeviceCopyService extends IService<BusDeviceCopy> {
    /**
     * 查询各车间设备数量
     * @return
     */
    Map<String,Object> getDistributionOnDevice();

    /**
     * 查询所有车间数量
     * @return
     */
    int getALlDevice();
}
