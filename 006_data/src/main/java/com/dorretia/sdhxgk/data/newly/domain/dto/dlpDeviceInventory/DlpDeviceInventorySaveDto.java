/*
 * Pairs a new inventory task with its DlpPanOnDevice rows, so one request body can create both
 * together.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory;

import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceInventory;
import com.dorretia.sdhxgk.data.newly.domain.DlpPanOnDevice;

import java.util.List;

import lombok.Data;

@Data
public class DlpDeviceInventorySaveDto {
    private DlpDeviceInventory dlpDeviceInventory;
    private List<DlpPanOnDevice> list;
}
