package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmIssueExpe;

import java.util.List;

/**
 * 预警问题诊断记录表（dlp_alarm_issue_expe） Mapper 接口
 *
 */
public interface DlpAlarmIssueExpeMapper extends BaseMapper<DlpAlarmIssueExpe> {

    /**
     * 通过自定义查询分页
     *
     * @param dlpAlarmIssueExpe 查询条件
     * @return 对象列表
     */
    List<DlpAlarmIssueExpe> queryAll(DlpAlarmIssueExpe dlpAlarmIssueExpe);

    /**
     * 通过主键id删除
     *
     * @param dlpAlarmIssueExpe 主键
     * @return 影响行数
     */
    boolean deleteByIds(DlpAlarmIssueExpe dlpAlarmIssueExpe);
}
