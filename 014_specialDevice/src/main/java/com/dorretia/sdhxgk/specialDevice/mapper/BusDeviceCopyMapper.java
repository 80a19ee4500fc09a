/*
 * MyBatis-Plus mapper for BusDeviceCopy rows that adds one custom list query to the inherited CRUD
 * methods.
 */
package com.dorretia.sdhxgk.specialDevice.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.specialDevice.domain.BusDeviceCopy;

import java.util.List;

public interface BusDeviceCopyMapper extends BaseMapper<BusDeviceCopy> {
    List<BusDeviceCopy> getAllSpecialDevice();
}
