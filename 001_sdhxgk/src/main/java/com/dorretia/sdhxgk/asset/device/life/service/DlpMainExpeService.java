/*
 * Service contract for DlpMainExpe rows, adding filtered listing and an entity-driven bulk delete
 * to MyBatis-Plus CRUD.
 */
package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainExpe;

import java.util.List;

/**
 * (DlpMainExpe)表服务接口
 */
public interface DlpMainExpeService extends IService<DlpMainExpe> {

    List<DlpMainExpe> queryAll(DlpMainExpe dlpMainExpe);

    boolean deleteByIds(DlpMainExpe dlpMainExpe);
}
