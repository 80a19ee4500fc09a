/*
 * Thin service over the issue-expense mapper. Each method forwards its argument unchanged to the
 * mapper, and the generic MyBatis-Plus CRUD methods come from the ServiceImpl base.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpIssueExpe;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpIssueExpeMapper;
import com.dorretia.sdhxgk.asset.device.life.service.DlpIssueExpeService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DlpIssueExpeServiceImpl extends ServiceImpl<DlpIssueExpeMapper,DlpIssueExpe> implements DlpIssueExpeService {

    @Resource
    private DlpIssueExpeMapper  dlpIssueExpeMapper;

    @Override
    public List<DlpIssueExpe> queryAll(DlpIssueExpe dlpIssueExpe) {
        return dlpIssueExpeMapper.queryAll(dlpIssueExpe);
    }

    @Override
    public boolean deleteByIds(DlpIssueExpe dlpIssueExpe) {
        // Returns the mapper's boolean as is; the mapper decides which rows are deleted from the
        // fields set on the argument.
        return dlpIssueExpeMapper.deleteByIds(dlpIssueExpe);
    }
}
