/*
 * Contract for DlpTaskHandover in which queryList takes a DlpTaskHandoverVo and queryInfo returns
 * a single entity by id. Insert, update and handoverTask return String, and deleteById takes a
 * String id.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpTaskHandover;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpTaskHandoverVo;

import java.util.List;

/**
 * (DlpTaskHandover)表服务接口
 *
 */
public interface DlpTaskHandoverService extends IService<DlpTaskHandover> {
    List<DlpTaskHandover> queryList(DlpTaskHandoverVo dlpTaskHandover);

    DlpTaskHandover queryInfo(String id);

    String insert(DlpTaskHandover dlpTaskHandover);

    String update(DlpTaskHandover dlpTaskHandover);

    String handoverTask(String id);

    boolean deleteById(String id);
}
