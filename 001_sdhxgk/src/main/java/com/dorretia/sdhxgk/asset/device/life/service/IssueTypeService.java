/*
 * Service contract for issue-analysis records, adding lookup by id, filtered listing and an
 * entity-driven bulk delete to MyBatis-Plus CRUD.
 */
package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.IssueType;

import java.util.List;

/**
 * 问题分析表(IssueType)表服务接口
 */
public interface IssueTypeService extends IService<IssueType> {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    IssueType queryById(String id);

    List<IssueType> queryAll(IssueType issueType);


    boolean deleteByIds(IssueType issueType);
}
