package com.dorretia.sdhxgk.spare.manage.ledger.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareInventoryDetail;

/**
*  盘点明细表服务类
*/
public interface DlpSpareInventoryDetailService extends IService<DlpSpareInventoryDetail> {

}
