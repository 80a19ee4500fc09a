/*
 * Service for DlpDeviceInventory records; unlike most sibling services it does not extend
 * IService, so callers get only the operations declared here: DTO listing, detail read, insert
 * from a save DTO, update, batch delete, a DlpPanOnDevice detail list and status change.
 */
package com.dorretia.sdhxgk.data.newly.service;

import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceInventory;
import com.dorretia.sdhxgk.data.newly.domain.DlpPanOnDevice;
import com.dorretia.sdhxgk.data.newly.domain.dto.ChangeStatusDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.DeviceInListDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.DlpDeviceInventoryInfoDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.DlpDeviceInventorySaveDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.DlpDeviceInventoryUpdateDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.DlpPanOnDeviceInfoListDto;

import java.util.List;

/**
 * 设备隐患表(DlpDeviceInventory)表服务接口
 *
 */
public interface DlpDeviceInventoryService {

    List<DeviceInListDto> queryAll(DlpDeviceInventory dlpDeviceInventory);

    DlpDeviceInventoryInfoDto queryById(Integer id);

    /**
     * Takes a save DTO but returns the entity type.
     */
    DlpDeviceInventory insert(DlpDeviceInventorySaveDto saveDto);

    Integer update(DlpDeviceInventoryUpdateDto updateDto);

    /**
     * The name suggests one id, but the method takes a list.
     */
    Integer deleteById(List<Integer> ids);

    /**
     * Takes a DlpPanOnDevice entity as input and returns a list DTO.
     */
    DlpPanOnDeviceInfoListDto getInfo(DlpPanOnDevice dto);

    Integer updateStatus(ChangeStatusDto changeStatusDto);

}
