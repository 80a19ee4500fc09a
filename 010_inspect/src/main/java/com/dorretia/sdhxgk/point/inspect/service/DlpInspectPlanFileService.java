/*
 * Contract for DlpInspectPlanFile in which IService supplies the generic CRUD, and queryList,
 * insert and update are declared here, with insert and update returning int.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanFile;

import java.util.List;

/**
 * (DlpInspectPlanFile)表服务接口
 *
 */
public interface DlpInspectPlanFileService extends IService<DlpInspectPlanFile> {
    List<DlpInspectPlanFile> queryList(DlpInspectPlanFile dlpInspectPlanFile);

    int insert(DlpInspectPlanFile dlpInspectPlanFile);

    int update(DlpInspectPlanFile dlpInspectPlanFile);

}
