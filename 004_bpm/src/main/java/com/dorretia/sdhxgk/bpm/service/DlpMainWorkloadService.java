/*
 * Service contract for DlpMainWorkload that adds one query returning work-order creation
 * statistics as lists keyed by string.
 */
package com.dorretia.sdhxgk.bpm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.bpm.domain.DlpMainWorkload;
import com.dorretia.sdhxgk.bpm.domain.dto.DlpMainWorkloadDto;

import java.util.HashMap;
import java.util.List;

public interface DlpMainWorkloadService extends IService<DlpMainWorkload> {
    /**
     * 查询工单创建信息
     * @return
     */
    HashMap<String, List<DlpMainWorkloadDto>> getRePairInfo();
}
