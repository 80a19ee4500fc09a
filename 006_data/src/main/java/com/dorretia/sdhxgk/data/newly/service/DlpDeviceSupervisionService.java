/*
 * Service for DlpDeviceSupervision on top of IService: filtered listing, an update and a save from
 * the same add DTO, and a detail read.
 */
package com.dorretia.sdhxgk.data.newly.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceSupervision;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceSupervision.DlpDeviceSupervisionAddDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceSupervision.DlpDeviceSupervisionInfoDto;

import java.util.List;

/**
 * (DlpDeviceSupervision)表服务接口
 *
 */
public interface DlpDeviceSupervisionService extends IService<DlpDeviceSupervision> {

    List<DlpDeviceSupervision> queryAll(DlpDeviceSupervision dlpDeviceSupervision);

    /**
     * Shares DlpDeviceSupervisionAddDto with saveAll but returns an int instead of the entity.
     */
    int updateValue(DlpDeviceSupervisionAddDto dto);

    DlpDeviceSupervision saveAll(DlpDeviceSupervisionAddDto dto);

    // 查询一个信息及其历史日志
    DlpDeviceSupervisionInfoDto getInfo(Long id);

}
