package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRouteDevice;

/**
 * 巡检点位巡检路线设备维护表(DlpInspectPointRouteDevice)表服务接口
 *
 */
public interface DlpInspectPointRouteDeviceService extends IService<DlpInspectPointRouteDevice> {

}
