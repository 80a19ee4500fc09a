/*
 * Contract for DlpInspectPointRoute in which listing, insert and update take a
 * DlpInspectPointRouteVo, insert and update return String, detail lookups return a map, and review
 * status is changed from a string map.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRoute;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectPointRouteVo;

import java.util.List;
import java.util.Map;

/**
 * 巡检点位路线表(DlpInspectPointRoute)表服务接口
 *
 */
public interface DlpInspectPointRouteService extends IService<DlpInspectPointRoute> {
    List<DlpInspectPointRoute> queryList(DlpInspectPointRouteVo dlpInspectPointRouteVo);

    Map<String, Object> queryInfo(String id);

    String insert(DlpInspectPointRouteVo dlpInspectPointRouteVo);

    String update(DlpInspectPointRouteVo dlpInspectPointRouteVo);

    String updateReviewStatus(Map<String, String> map);

    boolean deleteById(String id);
}
