/*
 * Service contract for DlpSpecTool rows, adding filtered listing and an entity-driven bulk delete
 * to MyBatis-Plus CRUD.
 */
package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpSpecTool;

import java.util.List;

/**
 * (DlpSpecTool)表服务接口
 */
public interface DlpSpecToolService extends IService<DlpSpecTool> {

    List<DlpSpecTool> queryAll(DlpSpecTool dlpSpecTool);

    boolean deleteByIds(DlpSpecTool dlpSpecTool);
}
