/*
 * Service contract for DlpMainHandover rows. Listing is filtered by a DlpMainHandoverVo, while
 * insert and update take the entity and return a String rather than the saved row.
 */
package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainHandover;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpMainHandoverVo;

import java.util.List;

/**
 * (DlpMainHandover)表服务接口
 */
public interface DlpMainHandoverService extends IService<DlpMainHandover> {

    List<DlpMainHandover> queryList(DlpMainHandoverVo dlpMainHandoverVo);

    String insert(DlpMainHandover dlpMainHandover);

    String update(DlpMainHandover dlpMainHandover);

    boolean deleteById(String id);
}
