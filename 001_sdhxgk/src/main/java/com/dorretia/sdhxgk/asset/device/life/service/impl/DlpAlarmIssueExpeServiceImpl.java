/*
 * Service for alarm issue experience rows. queryAll and deleteByIds pass the entity straight to
 * the injected mapper and return its result unchanged, and the generic CRUD methods come from
 * ServiceImpl.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmIssueExpe;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpAlarmIssueExpeMapper;
import com.dorretia.sdhxgk.asset.device.life.service.DlpAlarmIssueExpeService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 数据表(DlpAlarmIssueExpe)表服务实现类
 *
 */
@Service
public class DlpAlarmIssueExpeServiceImpl extends ServiceImpl<DlpAlarmIssueExpeMapper,DlpAlarmIssueExpe> implements DlpAlarmIssueExpeService {

    /**
     * Injected by type; both methods call this field rather than the inherited baseMapper.
     */
    @Resource
    DlpAlarmIssueExpeMapper dlpAlarmIssueExpeMapper;

    @Override
    public List<DlpAlarmIssueExpe> queryAll(DlpAlarmIssueExpe dlpAlarmIssueExpe) {
        return dlpAlarmIssueExpeMapper.queryAll(dlpAlarmIssueExpe);
    }

    @Override
    public boolean deleteByIds(DlpAlarmIssueExpe dlpAlarmIssueExpe) {
        return dlpAlarmIssueExpeMapper.deleteByIds(dlpAlarmIssueExpe);
    }
}
