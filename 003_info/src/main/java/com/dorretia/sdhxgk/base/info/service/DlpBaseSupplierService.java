/*
 * Defines the supplier operations: filtered list, insert that always assigns a generated code,
 * batch update stamped with the current user, and deletion by an id array.
 */
package com.dorretia.sdhxgk.base.info.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseSupplier;

import java.util.List;

/**
 * 供应商 服务类
 */
public interface DlpBaseSupplierService extends IService<DlpBaseSupplier> {

    List<DlpBaseSupplier> queryList(DlpBaseSupplier dlpBaseSupplier);

    String insert(DlpBaseSupplier dlpBaseSupplier);

    String update(List<DlpBaseSupplier> dlpBaseSuppliers);

    boolean deleteById(Long[] ids);
}
