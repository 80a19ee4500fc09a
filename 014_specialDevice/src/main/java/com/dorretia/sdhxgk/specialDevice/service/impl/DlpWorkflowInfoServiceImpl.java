package com.dorretia.sdhxgk.specialDevice.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.specialDevice.domain.DlpWorkflowInfo;
import com.dorretia.sdhxgk.specialDevice.mapper.DlpWorkflowInfoMapper;
import com.dorretia.sdhxgk.specialDevice.service.DlpWorkflowInfoService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class DlpWorkflowInfoServiceImpl extends ServiceImpl<DlpWorkflowInfoMapper, DlpWorkflowInfo> implements DlpWorkflowInfoService {

}
