/*
 * Declares the allocation-request service: list query, bulk delete by ids, save and update of a
 * request together with its file and device links, a detail lookup and a status change. Generic
 * single-entity CRUD comes from the extended MyBatis-Plus IService.
 */
package com.dorretia.sdhxgk.data.newly.service.allocatioon;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.data.newly.domain.allocatioon.DlpAllocatioon;
import com.dorretia.sdhxgk.data.newly.domain.dto.ChangeStatusDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon.AllDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon.AllocationInfoDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon.QueryDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon.SaveDto;

import java.util.List;

/**
 * <p>
 * 设备调配申请表 服务类
 * </p>
 *
 */
public interface DlpAllocatioonService extends IService<DlpAllocatioon> {

    List<AllDto> getAll(QueryDto queryDto);

    Integer dels(List<Long> idx);

    DlpAllocatioon saveAll(SaveDto sava);

    Integer updateAll(SaveDto saveDto);

    AllocationInfoDto getInfo(Long id);

    Integer changeStatus(ChangeStatusDto changeStatusDto);
}
