/*
 * Mapper for DlpMainWorkload rows. Besides the inherited MyBatis-Plus CRUD, it adds one query
 * returning work-order creation statistics filtered by a given date.
 */
package com.dorretia.sdhxgk.bpm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.bpm.domain.DlpMainWorkload;
import com.dorretia.sdhxgk.bpm.domain.dto.DlpMainWorkloadDto;

import java.util.Date;
import java.util.List;

public interface DlpMainWorkloadMapper extends BaseMapper<DlpMainWorkload> {
    /**
     * 获取创建工单统计信息
     * @return
     */
    public List<DlpMainWorkloadDto> getRePairInfo(Date selectTime);
}
