package com.dorretia.sdhxgk.spare.manage.ledger.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.spare.manage.domain.DlpOrgSpare;
import com.dorretia.sdhxgk.spare.manage.ledger.mapper.DlpOrgSpareMapper;
import com.dorretia.sdhxgk.spare.manage.ledger.service.DlpOrgSpareService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 备件关联信息表 服务实现类
 * </p>
 *
 *
 */
@Service
public class DlpOrgSpareServiceImpl extends ServiceImpl<DlpOrgSpareMapper, DlpOrgSpare> implements DlpOrgSpareService {

}
