/*
 * Service for maintenance workload rows. Listing, deleting and a separate user query are each
 * forwarded to the mapper with the argument unchanged, alongside the inherited MyBatis-Plus CRUD
 * methods.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainExpe;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainWorkload;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpMainWorkloadMapper;
import com.dorretia.sdhxgk.asset.device.life.service.DlpMainWorkloadService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DlpMainWorkloadServiceImpl extends ServiceImpl<DlpMainWorkloadMapper,DlpMainWorkload> implements DlpMainWorkloadService {
    @Resource
    DlpMainWorkloadMapper dlpMainWorkloadMapper;


    @Override
    public List<DlpMainWorkload> queryAll(DlpMainWorkload dlpMainWorkload) {
        return dlpMainWorkloadMapper.queryAll(dlpMainWorkload);
    }

    @Override
    public boolean deleteByIds(DlpMainExpe dlpMainExpe) {
        // The delete criteria arrive as a DlpMainExpe object, the type the mapper's deleteByIds
        // takes, and its boolean is returned as is.
        return dlpMainWorkloadMapper.deleteByIds(dlpMainExpe);
    }

    @Override
    public List<DlpMainWorkload> queryMainWorkloadUsers(DlpMainWorkload dlpMainWorkload) {
        // Runs the mapper's separate user query, using the same filter entity that queryAll
        // accepts.
        return dlpMainWorkloadMapper.queryMainWorkloadUsers(dlpMainWorkload);
    }
}
