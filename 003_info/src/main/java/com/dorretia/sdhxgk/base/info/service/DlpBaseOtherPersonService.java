/*
 * Defines the external-person operations: filtered list, type options as string maps, batch update
 * reporting a status message, and deletion by an id array.
 */
package com.dorretia.sdhxgk.base.info.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseOtherPerson;

import java.util.List;
import java.util.Map;

/**
 * 外部人员 服务类
 */
public interface DlpBaseOtherPersonService extends IService<DlpBaseOtherPerson> {

    List<DlpBaseOtherPerson> queryList(DlpBaseOtherPerson dlpBaseOtherPerson);

    List<Map<String, String>> queryTypeList();

    String update(List<DlpBaseOtherPerson> dlpBaseOtherPeople);

    boolean deleteById(Long[] ids);
}
