package com.dorretia.sdhxgk.bpm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.bpm.domain.DlpWorkflowInfo;

/**
 * <p>
 * 流程任务表 服务类
 * </p>
 *
 */
public interface DlpWorkflowInfoService extends IService<DlpWorkflowInfo> {
}
