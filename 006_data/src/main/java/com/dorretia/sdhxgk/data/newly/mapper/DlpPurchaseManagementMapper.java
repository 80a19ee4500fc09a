/*
 * Registered by @Mapper, it extends BaseMapper CRUD on DlpPurchaseManagement with a filtered
 * listing, a lookup by a long id, batch calls over Long ids and a status change.
 */
package com.dorretia.sdhxgk.data.newly.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.newly.domain.DlpPurchaseManagement;
import com.dorretia.sdhxgk.data.newly.domain.dto.ChangeStatusDto;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 设备采购管理模块：(DlpPurchaseManagement)表数据库访问层
 *
 */

@Mapper
public interface DlpPurchaseManagementMapper extends BaseMapper<DlpPurchaseManagement> {

    List<DlpPurchaseManagement> queryAll(DlpPurchaseManagement dlpPurchaseManagement);

    /**
     * The parameter is a primitive long, so callers cannot pass null.
     */
    DlpPurchaseManagement queryOnFileId(long rId);

    Integer updateByIds(List<Long> ids);

    String getBigOrders();

    /**
     * Takes the same ChangeStatusDto as the status updates in sibling mappers.
     */
    Integer changeStatus(ChangeStatusDto changeStatusDto);

}
