/*
 * Spring service bean that gives application device records the generic MyBatis-Plus create, read,
 * update and delete operations through their mapper, and adds no methods of its own.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.spare.manage.domain.DlpApplyDevice;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpApplyDeviceMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpApplyDeviceService;

import org.springframework.stereotype.Service;

@Service
public class DlpApplyDeviceServiceImpl extends ServiceImpl<DlpApplyDeviceMapper, DlpApplyDevice> implements DlpApplyDeviceService {
}
