/*
 * Contract for DlpInspectTaskProject in which IService supplies the generic CRUD, and queryList,
 * insert and update are declared here, the latter two returning int.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskProject;

import java.util.List;

public interface DlpInspectTaskProjectService extends IService<DlpInspectTaskProject> {
    List<DlpInspectTaskProject> queryList(DlpInspectTaskProject dlpInspectTaskProject);

    int insert(DlpInspectTaskProject dlpInspectTaskProject);

    int update(DlpInspectTaskProject dlpInspectTaskProject);
}
