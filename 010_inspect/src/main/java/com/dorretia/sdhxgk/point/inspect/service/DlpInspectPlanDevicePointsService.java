/*
 * Contract for DlpInspectPlanDevicePoints that inherits IService's generic save, update, remove
 * and list operations and adds one queryList that takes an entity argument.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanDevicePoints;

import java.util.List;

/**
 * (DlpInspectPlanDevicePoints)表服务接口
 *
 */
public interface DlpInspectPlanDevicePointsService extends IService<DlpInspectPlanDevicePoints> {
    List<DlpInspectPlanDevicePoints> queryList(DlpInspectPlanDevicePoints dlpInspectPlanDevicePoints);


}
