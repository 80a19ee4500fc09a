/*
 * Contract for DlpPointProject that adds a queryList taking an entity argument, String-returning
 * insert and update, and a String-keyed delete to IService's generic operations.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpPointProject;

import java.util.List;

/**
 * (DlpPointProject)表服务接口
 *
 */
public interface DlpPointProjectService extends IService<DlpPointProject> {
    List<DlpPointProject> queryList(DlpPointProject dlpPointProject);

    String insert(DlpPointProject dlpPointProject);

    String update(DlpPointProject dlpPointProject);

    boolean deleteById(String id);
}
