/*
 * Adds one PanNumDto to an inventory task row so both travel as one list item.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory;

import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceInventory;

import lombok.Data;

/**
 * 盘点任务列表（含数量）
 */
@Data
public class DeviceInListDto extends DlpDeviceInventory {
    private PanNumDto panNumDto;
}
