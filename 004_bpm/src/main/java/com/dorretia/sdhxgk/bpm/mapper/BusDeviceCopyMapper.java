/*
 * MyBatis-Plus mapper for BusDeviceCopy rows. It adds one query returning every device-group row
 * and another returning a single workshop count.
 */
package com.dorretia.sdhxgk.bpm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.bpm.domain.BusDeviceCopy;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("BusDeviceCopyyMapper")
public interface BusDeviceCopyMapper extends BaseMapper<BusDeviceCopy> {
    /**
     * 获取所有的设备分组
     * @return
     */
    List<BusDeviceCopy> getALlDevice();

    /**
     * 获取所有的生产车间数量
     * @return
     */
    int getALlDeviceNums();
}
