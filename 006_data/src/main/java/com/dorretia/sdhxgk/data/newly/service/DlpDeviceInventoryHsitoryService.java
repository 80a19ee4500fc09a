/*
 * Service over DlpDeviceInventoryHsitory rows that adds one query by a string log id to the
 * generic IService operations.
 */
package com.dorretia.sdhxgk.data.newly.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceInventoryHsitory;

import java.util.List;

/**
 * 设备隐患历史表(DlpDeviceInventoryHsitory)表服务接口
 *
 */
public interface DlpDeviceInventoryHsitoryService extends IService<DlpDeviceInventoryHsitory> {

    List<DlpDeviceInventoryHsitory> getAllLog(String logId);

}
