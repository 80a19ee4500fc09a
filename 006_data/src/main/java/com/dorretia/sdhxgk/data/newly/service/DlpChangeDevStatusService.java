/*
 * Service for DlpChangeDevStatus records: on top of IService it declares filtered listing, saving
 * from a DTO, single and batch removal, export rows, detail reads and status updates, each typed
 * by its own DTO.
 */
package com.dorretia.sdhxgk.data.newly.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.data.newly.domain.DlpChangeDevStatus;
import com.dorretia.sdhxgk.data.newly.domain.dto.ChangeStatusDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.DlpChangeDevStatusSaveDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.ExcelStatusDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.StatusOnDeviceDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.UpdateStatusDto;

import java.util.List;

/**
 * (DlpChangeDevStatus)表服务接口
 *
 */
public interface DlpChangeDevStatusService extends IService<DlpChangeDevStatus> {

    List<DlpChangeDevStatus> getAll(DlpChangeDevStatus dlpChangeDevStatus);

    /**
     * Returns the saved entity rather than a count.
     */
    DlpChangeDevStatus saveDto(DlpChangeDevStatusSaveDto dto);

    int delById(Long id);

    // 导出信息
    List<ExcelStatusDto> queryAll(List<DlpChangeDevStatus> vos);

    // 查询一条信息与历史内容
    Object getOne(Long id, String logId);

    // 查询某一装置台账的所有状态
    List<StatusOnDeviceDto> getAllByDeviceId(String id);

    Integer UpdateBy(UpdateStatusDto dto);

    /**
     * Returns Object, so callers must cast the result to the concrete type.
     */
    Object getIdInfo(Long id);

    /**
     * Batch counterpart of delById, taking Long ids.
     */
    Integer delbyIds(List<Long> ids);

    Integer updateStatus(ChangeStatusDto changeStatusDto);

}
