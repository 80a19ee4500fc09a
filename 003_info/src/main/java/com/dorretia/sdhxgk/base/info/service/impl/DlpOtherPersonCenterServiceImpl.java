/*
 * Checks an external person's identity by delegating to a BaseAdapter that BaseBean looks up by
 * work-order type, passing through the id card, name and work-order id.
 */
package com.dorretia.sdhxgk.base.info.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.base.info.cofigration.BaseAdapter;
import com.dorretia.sdhxgk.base.info.cofigration.BaseBean;
import com.dorretia.sdhxgk.base.info.domain.DlpOtherPersonCenter;
import com.dorretia.sdhxgk.base.info.mapper.DlpOtherPersonCenterMapper;
import com.dorretia.sdhxgk.base.info.service.DlpOtherPersonCenterService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 外部人员中心登记 服务实现类
 */
@Service
public class DlpOtherPersonCenterServiceImpl extends ServiceImpl<DlpOtherPersonCenterMapper, DlpOtherPersonCenter> implements DlpOtherPersonCenterService {

    @Autowired
    private BaseBean baseBean;

    /**
     * type 选择校验适配器(maintain / overhaul / awaitingRepair), id 为对应工单id
     */
    @Override
    public boolean checkSecurity(String idCar, String name, String type, String id) {
        BaseAdapter adapter = baseBean.get(type);
        // An unknown type yields no adapter and is reported as a failed check; the && keeps check
        // from being called on null.
        return adapter != null && adapter.check(idCar, name, id);
    }
}
