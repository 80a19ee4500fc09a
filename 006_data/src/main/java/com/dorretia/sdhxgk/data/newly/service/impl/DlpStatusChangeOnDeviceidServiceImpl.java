package com.dorretia.sdhxgk.data.newly.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.data.newly.domain.DlpStatusChangeOnDeviceid;
import com.dorretia.sdhxgk.data.newly.mapper.DlpStatusChangeOnDeviceidMapper;
import com.dorretia.sdhxgk.data.newly.service.DlpStatusChangeOnDeviceidService;

import org.springframework.stereotype.Service;

/**
 * （DlpStatusChangeOnDeviceid）表服务实现类
 *
 */
@Service
public class DlpStatusChangeOnDeviceidServiceImpl extends ServiceImpl<DlpStatusChangeOnDeviceidMapper, DlpStatusChangeOnDeviceid> implements DlpStatusChangeOnDeviceidService {

}
