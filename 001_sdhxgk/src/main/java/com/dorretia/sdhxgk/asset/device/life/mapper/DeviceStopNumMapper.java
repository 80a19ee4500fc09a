package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DeviceStopNum;

/**
 * (DeviceStopNum)表数据库访问层
 *
 */
public interface DeviceStopNumMapper extends BaseMapper<DeviceStopNum> {

}
