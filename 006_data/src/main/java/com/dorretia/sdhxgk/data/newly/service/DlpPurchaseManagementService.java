/*
 * Service for DlpPurchaseManagement that does not extend IService; it declares listing, lookup,
 * insert, update, batch delete over Long ids and status change.
 */
package com.dorretia.sdhxgk.data.newly.service;

import com.dorretia.sdhxgk.data.newly.domain.DlpPurchaseManagement;
import com.dorretia.sdhxgk.data.newly.domain.dto.ChangeStatusDto;

import java.util.List;

/**
 * 设备采购管理模块：(DlpPurchaseManagement)表服务接口
 *
 */
public interface DlpPurchaseManagementService {

    List<DlpPurchaseManagement> queryAll(DlpPurchaseManagement dlpPurchaseManagement);

    DlpPurchaseManagement queryById(Long rId);

    /**
     * Returns the entity, while update returns an int.
     */
    DlpPurchaseManagement insert(DlpPurchaseManagement dlpPurchaseManagement);

    int update(DlpPurchaseManagement dlpPurchaseManagement);

    Integer deleteById(List<Long> ids);

    Integer changeStatus(ChangeStatusDto changeStatusDto);
}
