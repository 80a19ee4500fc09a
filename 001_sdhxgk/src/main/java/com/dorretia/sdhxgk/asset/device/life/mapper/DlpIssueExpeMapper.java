package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpIssueExpe;

import java.util.List;

/**
 * 问题诊断记录（dlp_issue_expe） Mapper 接口
 *
 */
public interface DlpIssueExpeMapper extends BaseMapper<DlpIssueExpe> {

    /**
     * 通过自定义查询分页
     *
     * @param dlpIssueExpe 查询条件
     * @return 对象列表
     */
    List<DlpIssueExpe> queryAll(DlpIssueExpe dlpIssueExpe);

    /**
     * 通过主键id删除
     *
     * @param dlpIssueExpe 主键
     * @return 影响行数
     */
    boolean deleteByIds(DlpIssueExpe dlpIssueExpe);
}
