/*
 * Defines the store and storage-location operations: tree listing, insert with code generation for
 * stores, audited batch update, enableBatch as a plain batch update, and deletion by ids.
 */
package com.dorretia.sdhxgk.base.info.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseStore;

import java.util.List;

/**
 * 仓库管理 服务类
 */
public interface DlpBaseStoreService extends IService<DlpBaseStore> {

    List<DlpBaseStore> queryList(DlpBaseStore dlpBaseStore);

    String insert(DlpBaseStore dlpBaseStore);

    String update(List<DlpBaseStore> dlpBaseStores);

    String enableBatch(List<DlpBaseStore> dlpBaseStores);

    boolean deleteById(Long[] ids);
}
