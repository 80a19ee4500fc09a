/*
 * Service contract for DlpAlarmIssueExpe rows, adding filtered listing and an entity-driven bulk
 * delete to generic MyBatis-Plus CRUD.
 */
package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmIssueExpe;

import java.util.List;

/**
 * (DlpAlarmIssueExpe)表服务接口
 */
public interface DlpAlarmIssueExpeService extends IService<DlpAlarmIssueExpe> {

    List<DlpAlarmIssueExpe> queryAll(DlpAlarmIssueExpe dlpAlarmIssueExpe);

    boolean deleteByIds(DlpAlarmIssueExpe dlpAlarmIssueExpe);
}
