package com.dorretia.sdhxgk.specialDevice.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.specialDevice.domain.DlpWorkflowInfo;

/**
 * Uses only IService defaults for workflow info.
 */
public interface DlpWorkflowInfoService extends IService<DlpWorkflowInfo> {
}
