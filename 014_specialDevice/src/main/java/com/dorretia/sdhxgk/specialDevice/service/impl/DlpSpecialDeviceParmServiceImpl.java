package com.dorretia.sdhxgk.specialDevice.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDeviceParm;
import com.dorretia.sdhxgk.specialDevice.mapper.DlpSpecialDeviceParmMapper;
import com.dorretia.sdhxgk.specialDevice.service.DlpSpecialDeviceParmService;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class DlpSpecialDeviceParmServiceImpl extends ServiceImpl<DlpSpecialDeviceParmMapper, DlpSpecialDeviceParm> implements DlpSpecialDeviceParmService {

}
