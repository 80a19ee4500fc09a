/*
 * Mapper for BusDeviceAccessories rows, with only the generic BaseMapper CRUD methods.
 */
package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceAccessories;

public interface BusDeviceAccessoriesMapper extends BaseMapper<BusDeviceAccessories> {

}
