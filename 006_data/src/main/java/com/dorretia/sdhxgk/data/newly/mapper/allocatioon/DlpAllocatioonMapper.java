/*
 * Extends BaseMapper CRUD on DlpAllocatioon with a listing mapped into AllDto, a detail lookup
 * into AllocationInfoDto, batch calls over Long ids, an insert that also takes an orders string,
 * and a status change.
 */
package com.dorretia.sdhxgk.data.newly.mapper.allocatioon;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.newly.domain.allocatioon.DlpAllocatioon;
import com.dorretia.sdhxgk.data.newly.domain.dto.ChangeStatusDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon.AllDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon.AllocationInfoDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon.QueryDto;

import java.util.List;

/**
 * (DlpAllocatioon)表数据库访问层
 *
 */

public interface DlpAllocatioonMapper extends BaseMapper<DlpAllocatioon> {

    List<AllDto> queryAll(QueryDto dlpAllocatioon);

    Integer dels(List<Long> ids);

    String selectBigOrders();

    /**
     * Its two unannotated parameters reach the statement as param1 and param2, unless the code is
     * compiled with real parameter names.
     */
    Integer insertOne(DlpAllocatioon dto, String orders);

    AllocationInfoDto getInfo(Long id);

    Integer changeStatus(ChangeStatusDto changeStatusDto);
}
