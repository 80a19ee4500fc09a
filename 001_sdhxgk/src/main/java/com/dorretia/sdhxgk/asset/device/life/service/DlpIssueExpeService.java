/*
 * Service contract for DlpIssueExpe rows, adding filtered listing and an entity-driven bulk delete
 * to MyBatis-Plus CRUD.
 */
package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpIssueExpe;

import java.util.List;

/**
 * (DlpIssueExpe)表服务接口
 */
public interface DlpIssueExpeService extends IService<DlpIssueExpe> {

    List<DlpIssueExpe> queryAll(DlpIssueExpe dlpIssueExpe);

    boolean deleteByIds(DlpIssueExpe dlpIssueExpe);
}
