package com.dorretia.sdhxgk.unpeeks.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskProOnMaintenanceCenters;
import com.dorretia.sdhxgk.unpeeks.mapper.DlpTaskProOnMaintenanceCenterMapper;
import com.dorretia.sdhxgk.unpeeks.service.DlpTaskProOnMaintenanceCenterService;

import org.springframework.stereotype.Service;

/**
 * @className DlpTaskProOnMaintenanceCenterServiceImpl
 */
@Service
public class DlpTaskProOnMaintenanceCenterServiceImpl extends ServiceImpl<DlpTaskProOnMaintenanceCenterMapper, DlpTaskProOnMaintenanceCenters> implements DlpTaskProOnMaintenanceCenterService {
}
