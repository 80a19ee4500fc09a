/*
 * Contract for DlpInspectPlanPerson that adds only a queryList taking an entity argument to
 * IService's generic operations.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanPerson;

import java.util.List;

/**
 * (DlpInspectPlanPerson)表服务接口
 *
 */
public interface DlpInspectPlanPersonService extends IService<DlpInspectPlanPerson> {
    List<DlpInspectPlanPerson> queryList(DlpInspectPlanPerson dlpInspectPlanPerson);
}
