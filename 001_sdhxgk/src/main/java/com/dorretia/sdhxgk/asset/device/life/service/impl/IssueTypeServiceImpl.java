/*
 * Issue-type service that forwards lookups and deletes to its mapper: queryById fetches one type
 * by id, queryAll lists types matching an entity filter, and deleteByIds removes rows by the
 * entity's criteria. Generic CRUD comes from ServiceImpl.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.IssueType;
import com.dorretia.sdhxgk.asset.device.life.mapper.IssueTypeMapper;
import com.dorretia.sdhxgk.asset.device.life.service.IssueTypeService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class IssueTypeServiceImpl extends ServiceImpl<IssueTypeMapper, IssueType> implements IssueTypeService {

    @Resource
    private IssueTypeMapper issueTypeMapper;

    @Override
    public IssueType queryById(String id) {
        // Returns whatever the mapper query yields for this id; there is no null or existence
        // check here.
        return issueTypeMapper.queryById(id);
    }


    @Override
    public List<IssueType> queryAll(IssueType issueType) {
        return issueTypeMapper.queryAll(issueType);
    }

    @Override
    public boolean deleteByIds(IssueType issueType) {
        return issueTypeMapper.deleteByIds(issueType);
    }
}
