package com.dorretia.sdhxgk.spare.manage.ledger.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareInventoryDetail;
import com.dorretia.sdhxgk.spare.manage.ledger.mapper.DlpSpareInventoryDetailMapper;
import com.dorretia.sdhxgk.spare.manage.ledger.service.DlpSpareInventoryDetailService;

import org.springframework.stereotype.Service;

/**
*  盘点明细表服务实现类
*/
@Service
public class DlpSpareInventoryDetailServiceImpl extends ServiceImpl<DlpSpareInventoryDetailMapper, DlpSpareInventoryDetail> implements DlpSpareInventoryDetailService {

}
