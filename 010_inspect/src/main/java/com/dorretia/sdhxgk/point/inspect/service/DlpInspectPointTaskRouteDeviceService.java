/*
 * Contract for DlpInspectPointTaskRouteDevice that adds list, insert, update and a three-key
 * delete to IService; update returns a fastjson JSONObject rather than a count or string.
 */
package com.dorretia.sdhxgk.point.inspect.service;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointTaskRouteDevice;

import java.util.List;

/**
 * (DlpInspectPointTaskRouteDevice)表服务接口
 *
 */
public interface DlpInspectPointTaskRouteDeviceService extends IService<DlpInspectPointTaskRouteDevice> {
    List<DlpInspectPointTaskRouteDevice> queryList(DlpInspectPointTaskRouteDevice dlpInspectPointTaskRouteDevice);

    String insert(DlpInspectPointTaskRouteDevice dlpInspectPointTaskRouteDevice);

    JSONObject update(DlpInspectPointTaskRouteDevice dlpInspectPointTaskRouteDevice);

    /**
     * All three parameters are Strings, so swapping the arguments still compiles.
     */
    boolean deleteByMoreId(String id, String inspectPointType, String id1);
}
