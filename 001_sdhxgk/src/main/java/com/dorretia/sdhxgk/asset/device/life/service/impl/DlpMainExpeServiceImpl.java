/*
 * Service for maintenance expense records that passes query and delete requests straight to its
 * mapper and inherits the other CRUD methods from the MyBatis-Plus ServiceImpl base.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainExpe;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpMainExpeMapper;
import com.dorretia.sdhxgk.asset.device.life.service.DlpMainExpeService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DlpMainExpeServiceImpl  extends ServiceImpl<DlpMainExpeMapper,DlpMainExpe> implements DlpMainExpeService {
    @Resource
    DlpMainExpeMapper dlpMainExpeMapper;

    @Override
    public List<DlpMainExpe> queryAll(DlpMainExpe dlpMainExpe) {
        // Nothing is filtered or checked here; the mapper decides how the entity's fields are
        // used.
        return dlpMainExpeMapper.queryAll(dlpMainExpe);
    }

    @Override
    public boolean deleteByIds(DlpMainExpe dlpMainExpe) {
        // The delete criteria are whatever the argument carries, and the mapper's boolean is
        // returned unchanged.
        return dlpMainExpeMapper.deleteByIds(dlpMainExpe);
    }
}
