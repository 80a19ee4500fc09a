package com.dorretia.sdhxgk.data.newly.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.newly.domain.DlpPurchaseManagementHistory;

/**
 * 设备采购管理模块：(DlpPurchaseManagementHistory)表数据库访问层
 *
 */
public interface DlpPurchaseManagementHistoryMapper extends BaseMapper<DlpPurchaseManagementHistory> {

}
