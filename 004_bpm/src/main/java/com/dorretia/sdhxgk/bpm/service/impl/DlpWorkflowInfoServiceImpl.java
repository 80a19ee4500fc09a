package com.dorretia.sdhxgk.bpm.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.bpm.domain.DlpWorkflowInfo;
import com.dorretia.sdhxgk.bpm.mapper.DlpWorkflowInfoMapper;
import com.dorretia.sdhxgk.bpm.service.DlpWorkflowInfoService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 流程表 服务实现类
 * </p>
 *
 */
@Service
public class DlpWorkflowInfoServiceImpl extends ServiceImpl<DlpWorkflowInfoMapper, DlpWorkflowInfo> implements DlpWorkflowInfoService {

}
