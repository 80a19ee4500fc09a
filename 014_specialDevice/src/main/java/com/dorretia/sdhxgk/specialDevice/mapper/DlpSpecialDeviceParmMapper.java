/*
 * MyBatis-Plus mapper for DlpSpecialDeviceParm records that adds a batch insert tying the list to
 * one id.
 */
package com.dorretia.sdhxgk.specialDevice.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDeviceParm;

import java.util.List;

public interface DlpSpecialDeviceParmMapper extends BaseMapper<DlpSpecialDeviceParm> {
    Integer insertAll(List<DlpSpecialDeviceParm> dlpSpecialDeviceParms, Long id);
}
