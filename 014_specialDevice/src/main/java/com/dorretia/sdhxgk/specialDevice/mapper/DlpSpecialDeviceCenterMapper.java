/*
 * MyBatis-Plus mapper for DlpSpecialDeviceCenter records that adds a batch insert tied to one id
 * and a delete by a list of ids.
 */
package com.dorretia.sdhxgk.specialDevice.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDeviceCenter;

import java.util.List;

public interface DlpSpecialDeviceCenterMapper extends BaseMapper<DlpSpecialDeviceCenter> {
    Integer insertAll(List<DlpSpecialDeviceCenter> dlpSpecialDeviceCenters, Long id);

    Integer delCheckLogs(List<Long> ids);
}
