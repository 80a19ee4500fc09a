/*
 * Contract for DlpInspectProject that adds a queryList taking an entity argument, String-returning
 * insert and update, and a String-keyed delete to IService's generic operations.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectProject;

import java.util.List;

/**
 * (DlpInspectProject)表服务接口
 *
 */
public interface DlpInspectProjectService extends IService<DlpInspectProject> {
    List<DlpInspectProject> queryList(DlpInspectProject dlpInspectProject);

    String insert(DlpInspectProject dlpInspectProject);

    String update(DlpInspectProject dlpInspectProject);

    boolean deleteById(String id);
}
