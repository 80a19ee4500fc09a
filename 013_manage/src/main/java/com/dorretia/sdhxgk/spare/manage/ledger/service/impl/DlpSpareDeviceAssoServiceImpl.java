package com.dorretia.sdhxgk.spare.manage.ledger.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareDeviceAsso;
import com.dorretia.sdhxgk.spare.manage.ledger.mapper.DlpSpareDeviceAssoMapper;
import com.dorretia.sdhxgk.spare.manage.ledger.service.DlpSpareDeviceAssoService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 备件设备关联信息表 服务实现类
 * </p>
 *
 *
 */
@Service
public class DlpSpareDeviceAssoServiceImpl extends ServiceImpl<DlpSpareDeviceAssoMapper, DlpSpareDeviceAsso> implements DlpSpareDeviceAssoService {

}
