/*
 * Contract for DlpInspectPlanDevice that adds list, insert, update and String-keyed delete methods
 * to IService's generic operations.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanDevice;

import java.util.List;

/**
 * (DlpInspectPlanDevice)表服务接口
 *
 */
public interface DlpInspectPlanDeviceService extends IService<DlpInspectPlanDevice> {
    List<DlpInspectPlanDevice> queryList(DlpInspectPlanDevice dlpInspectPlanDeviceService);

    /**
     * Returns an int, unlike the boolean returned by IService's save.
     */
    int insert(DlpInspectPlanDevice dlpInspectPlanDeviceService);

    int update(DlpInspectPlanDevice dlpInspectPlanDeviceService);

    boolean deleteById(String id);
}
