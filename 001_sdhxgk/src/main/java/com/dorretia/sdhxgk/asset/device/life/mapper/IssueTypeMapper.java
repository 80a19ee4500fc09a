package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.IssueType;

import java.util.List;

/**
 * 问题类型数据表（issue_type） Mapper 接口
 *
 */
public interface IssueTypeMapper extends BaseMapper<IssueType> {


    /**
     * 通过主键id查询
     * @param id 主键
     * @return 实例对象
     */
    IssueType queryById(String id);


    /**
     * 通过自定义查询分页
     * @param issueType 查询条件
     * @return 对象列表
     */
    List<IssueType> queryAll(IssueType issueType);



    /**
     * 通过ID批量逻辑删除
     *
     * @param issueType  主键
     * @return 是否成功
     */
    boolean deleteByIds(IssueType issueType);
}
