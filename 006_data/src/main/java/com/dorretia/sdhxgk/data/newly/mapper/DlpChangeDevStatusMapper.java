/*
 * Extends BaseMapper CRUD on DlpChangeDevStatus with custom statements for device listings, batch
 * removal by id and status changes driven by ChangeStatusDto.
 */
package com.dorretia.sdhxgk.data.newly.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.newly.domain.DlpChangeDevStatus;
import com.dorretia.sdhxgk.data.newly.domain.dto.ChangeStatusDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.StatusOnDeviceDto;

import java.util.List;

/**
 * (DlpChangeDevStatus)表数据库访问层
 *
 */
public interface DlpChangeDevStatusMapper extends BaseMapper<DlpChangeDevStatus> {

    List<StatusOnDeviceDto> getALlDevice(String id);

    /**
     * Takes Long ids, unlike the Integer id lists of some sibling mappers.
     */
    Integer delByIds(List<Long> ids);

    String getNameIsBig();

    Integer updateStatus(ChangeStatusDto changeStatusDto);

}
