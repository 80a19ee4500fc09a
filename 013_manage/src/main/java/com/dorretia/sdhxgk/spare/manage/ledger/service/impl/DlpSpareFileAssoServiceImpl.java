package com.dorretia.sdhxgk.spare.manage.ledger.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareFileAsso;
import com.dorretia.sdhxgk.spare.manage.ledger.mapper.DlpSpareFileAssoMapper;
import com.dorretia.sdhxgk.spare.manage.ledger.service.DlpSpareFileAssoService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 备件附件关联信息表 服务实现类
 * </p>
 *
 */
@Service("dlpSpareFileAssoService")
public class DlpSpareFileAssoServiceImpl extends ServiceImpl<DlpSpareFileAssoMapper, DlpSpareFileAsso> implements DlpSpareFileAssoService {

}
