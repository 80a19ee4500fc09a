/*
 * MyBatis-Plus mapper for DlpDeviceGloableCron records that adds a single-result query to the
 * inherited CRUD methods.
 */
package com.dorretia.sdhxgk.specialDevice.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.specialDevice.domain.DlpDeviceGloableCron;

public interface DlpDeviceGloableCronMapper extends BaseMapper<DlpDeviceGloableCron> {
    /**
     * Returns one object, so MyBatis throws if the statement yields more than one row.
     */
    DlpDeviceGloableCron selectOneByStart();
}
