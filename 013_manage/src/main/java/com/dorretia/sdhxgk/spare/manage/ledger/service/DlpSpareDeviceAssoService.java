package com.dorretia.sdhxgk.spare.manage.ledger.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareDeviceAsso;

/**
 * <p>
 * 备件设备关联信息表 服务类
 * </p>
 *
 *
 */
public interface DlpSpareDeviceAssoService extends IService<DlpSpareDeviceAsso> {
}
