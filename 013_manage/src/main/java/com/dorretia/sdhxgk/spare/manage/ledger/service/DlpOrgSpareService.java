package com.dorretia.sdhxgk.spare.manage.ledger.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpOrgSpare;

/**
 * <p>
 *  备件关联信息表 服务类
 * </p>
 *
 *
 */
public interface DlpOrgSpareService extends IService<DlpOrgSpare> {
}
