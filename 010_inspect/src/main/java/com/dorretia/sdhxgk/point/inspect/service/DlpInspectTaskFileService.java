/*
 * Contract for DlpInspectTaskFile that adds a queryList taking an entity argument, plus
 * int-returning insert and update, to IService's generic save, update, remove and list methods.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskFile;

import java.util.List;

public interface DlpInspectTaskFileService extends IService<DlpInspectTaskFile> {
    List<DlpInspectTaskFile> queryList(DlpInspectTaskFile dlpInspectTaskFile);

    int insert(DlpInspectTaskFile dlpInspectTaskFile);

    int update(DlpInspectTaskFile dlpInspectTaskFile);
}
