/*
 * Extends the inventory task row with its DlpPanOnDevice list, so the task and its entries come
 * back together.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory;

import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceInventory;
import com.dorretia.sdhxgk.data.newly.domain.DlpPanOnDevice;

import java.util.List;

import lombok.Data;

/**
 * 盘点任务详情
 */
@Data
public class DlpDeviceInventoryInfoDto extends DlpDeviceInventory {
    private List<DlpPanOnDevice> list;
}
