/*
 * Carries @Mapper so MyBatis scanning registers it, and adds list, detail, batch and status
 * statements that return DTOs to BaseMapper CRUD on DlpDeviceInventory.
 */
package com.dorretia.sdhxgk.data.newly.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceInventory;
import com.dorretia.sdhxgk.data.newly.domain.dto.ChangeStatusDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.DeviceInListDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.DlpDeviceInventoryInfoDto;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 设备隐患表(DeviceInventory)表数据库访问层
 *
 */
@Mapper
public interface DlpDeviceInventoryMapper extends BaseMapper<DlpDeviceInventory> {

    Integer updateStatus(ChangeStatusDto changeStatusDto);

    /**
     * Takes the entity as a filter and returns DeviceInListDto rows, not entities, like getAll
     * below.
     */
    List<DeviceInListDto> selectListByNameOrTaskName(DlpDeviceInventory dlpDeviceInventory);

    List<DeviceInListDto> getAll(DlpDeviceInventory dto);

    /**
     * MyBatis returns null when no row matches and throws TooManyResultsException if more than one
     * row comes back.
     */
    DlpDeviceInventoryInfoDto getOneById(Integer id);

    Integer dels(List<Integer> ids);

    String selectByOrdersAfter();
}
