/*
 * Contract for DlpInspectTaskPerson that adds a queryList taking an entity argument and
 * int-returning insert and update methods alongside the generic operations inherited from
 * IService.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskPerson;

import java.util.List;

/**
 * (DlpInspectTaskPerson)表服务接口
 *
 */
public interface DlpInspectTaskPersonService extends IService<DlpInspectTaskPerson> {
    List<DlpInspectTaskPerson> queryList(DlpInspectTaskPerson dlpInspectTaskPerson);

    int insert(DlpInspectTaskPerson dlpInspectTaskPerson);

    int update(DlpInspectTaskPerson dlpInspectTaskPerson);
}
