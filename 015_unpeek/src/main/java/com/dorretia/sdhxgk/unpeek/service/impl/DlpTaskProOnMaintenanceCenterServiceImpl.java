package com.dorretia.sdhxgk.unpeek.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProOnMaintenanceCenter;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskProOnMaintenanceCenterMapper;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskProOnMaintenanceCenterService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 保养任务工况表 服务实现类
 * </p>
 *
 */
@Service
public class DlpTaskProOnMaintenanceCenterServiceImpl extends ServiceImpl<DlpTaskProOnMaintenanceCenterMapper, DlpTaskProOnMaintenanceCenter> implements DlpTaskProOnMaintenanceCenterService {

}
