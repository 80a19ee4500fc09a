/*
 * Contract for DlpInspectPlanDeviceProject that keeps IService's generic operations and adds only
 * queryList, which takes an entity argument.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanDeviceProject;

import java.util.List;

/**
 * (DlpInspectPlanDeviceProject)表服务接口
 *
 */
public interface DlpInspectPlanDeviceProjectService extends IService<DlpInspectPlanDeviceProject> {
    List<DlpInspectPlanDeviceProject> queryList(DlpInspectPlanDeviceProject dlpInspectPlanDeviceProject);
}
