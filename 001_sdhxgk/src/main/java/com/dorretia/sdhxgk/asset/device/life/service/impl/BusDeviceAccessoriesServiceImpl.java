/*
 * Registers a Spring service for device accessory records. All of its create, read, update and
 * delete behaviour comes from the MyBatis-Plus ServiceImpl base class working through
 * BusDeviceAccessoriesMapper.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceAccessories;
import com.dorretia.sdhxgk.asset.device.life.mapper.BusDeviceAccessoriesMapper;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceAccessoriesService;

import org.springframework.stereotype.Service;

@Service
public class BusDeviceAccessoriesServiceImpl extends ServiceImpl<BusDeviceAccessoriesMapper, BusDeviceAccessories> implements BusDeviceAccessoriesService {
}
