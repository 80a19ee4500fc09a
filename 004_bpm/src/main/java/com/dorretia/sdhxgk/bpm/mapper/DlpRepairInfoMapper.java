/*
 * Mapper for DlpRepairInfo rows that adds three read queries: the current device-status count, the
 * same count for a given number of days back, and a fault ranking list.
 */
package com.dorretia.sdhxgk.bpm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.bpm.domain.DlpRepairInfo;
import com.dorretia.sdhxgk.bpm.domain.dto.ErrorTopDto;

import java.util.List;

public interface DlpRepairInfoMapper extends BaseMapper<DlpRepairInfo> {

    /**
     * 查询当前各个设备的状态
     * @return
     */
    Integer getAllDeviceStatusNow();

    /**
     * 查询指定天数前的设备状态数据
     * @return
     */
    Integer getAllDeviceStatusTime(int count);

    /**
     * 查询故障排行
     * @return
     */
    List<ErrorTopDto> getErrorTop();
}
