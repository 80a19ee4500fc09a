package com.dorretia.sdhxgk.base.info.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.base.info.domain.DlpOtherPersonCenter;

/**
 * 外部人员中心登记 服务类
 */
public interface DlpOtherPersonCenterService extends IService<DlpOtherPersonCenter> {

    /**
     * 按工单类型校验外部人员身份
     */
    boolean checkSecurity(String idCar, String name, String type, String id);
}
