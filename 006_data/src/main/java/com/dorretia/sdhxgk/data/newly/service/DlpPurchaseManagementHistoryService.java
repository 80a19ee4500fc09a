/*
 * Service over DlpPurchaseManagementHistory rows whose only addition to IService is a list lookup
 * keyed by a string file id.
 */
package com.dorretia.sdhxgk.data.newly.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.data.newly.domain.DlpPurchaseManagementHistory;

import java.util.List;

/**
 * 设备采购管理模块：(DlpPurchaseManagementHistory)表服务接口
 *
 */
public interface DlpPurchaseManagementHistoryService extends IService<DlpPurchaseManagementHistory> {

    List<DlpPurchaseManagementHistory> getLogInfo(String fileId);

}
