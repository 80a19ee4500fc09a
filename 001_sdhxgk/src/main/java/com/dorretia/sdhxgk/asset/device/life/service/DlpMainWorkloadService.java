/*
 * Service contract for DlpMainWorkload rows, adding filtered listing and a user-oriented workload
 * query to MyBatis-Plus CRUD.
 */
package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainExpe;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainWorkload;

import java.util.List;

/**
 * (DlpMainWorkload)表服务接口
 */
public interface DlpMainWorkloadService extends IService<DlpMainWorkload> {

    List<DlpMainWorkload> queryAll(DlpMainWorkload dlpMainWorkload);

    /**
     * Its argument type is DlpMainExpe, so callers pass that entity here.
     */
    boolean deleteByIds(DlpMainExpe dlpMainExpe);

    List<DlpMainWorkload> queryMainWorkloadUsers(DlpMainWorkload dlpMainWorkload);
}
