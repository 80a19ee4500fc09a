/*
 * Adds removal by an orders string to BaseMapper CRUD on DlpAllocatioonDeviceCenter rows.
 */
package com.dorretia.sdhxgk.data.newly.mapper.allocatioon;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.newly.domain.allocatioon.DlpAllocatioonDeviceCenter;

/**
 * (DlpAllocatioonDeviceCenter)表数据库访问层
 *
 */
public interface DlpAllocatioonDeviceCenterMapper extends BaseMapper<DlpAllocatioonDeviceCenter> {

    /**
     * Takes the orders value itself as the single parameter.
     */
    int deleteByOrders(String orders);

}
