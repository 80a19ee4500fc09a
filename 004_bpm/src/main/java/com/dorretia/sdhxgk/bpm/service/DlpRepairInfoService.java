/*
 * Service contract over DlpRepairInfo that adds the live device-status count, a string-keyed map
 * of status counts from seven days back, and the fault ranking.
 */
package com.dorretia.sdhxgk.bpm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.bpm.domain.DlpRepairInfo;
import com.dorretia.sdhxgk.bpm.domain.dto.ErrorTopDto;

import java.util.List;
import java.util.Map;

public interface DlpRepairInfoService extends IService<DlpRepairInfo> {
    /**
     * 查询实时的设备数据
     * @return
     */
    Integer getAllDeviceStatus();

    /**
     * 查询七天前的设备数据
     * @return
     */
    Map<String, Integer> getSevenDeviceStatus();

    /**
     * 查询故障排行
     *
     * @return
     */
    List<ErrorTopDto> getErrorTop();
}
