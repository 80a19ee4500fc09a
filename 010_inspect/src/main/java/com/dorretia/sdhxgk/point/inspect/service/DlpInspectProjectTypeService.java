/*
 * Contract for DlpInspectProjectType that adds list, int-returning insert and update, and delete
 * methods to IService's generic operations.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectProjectType;

import java.util.List;

/**
 * (DlpInspectProjectType)表服务接口
 *
 */
public interface DlpInspectProjectTypeService extends IService<DlpInspectProjectType> {
    List<DlpInspectProjectType> queryList(DlpInspectProjectType dlpInspectProjectType);

    int insert(DlpInspectProjectType dlpInspectProjectType);

    int update(DlpInspectProjectType dlpInspectProjectType);

    /**
     * Keyed by Integer, unlike the String ids taken by every other deleteById in these services.
     */
    boolean deleteById(Integer id);
}
