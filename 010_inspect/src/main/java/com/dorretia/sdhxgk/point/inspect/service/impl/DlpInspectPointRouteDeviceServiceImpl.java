package com.dorretia.sdhxgk.point.inspect.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRouteDevice;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPointRouteDeviceMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPointRouteDeviceService;

import org.springframework.stereotype.Service;

/**
 * @ClassName：巡点检路线与设备关联表
 * @description ：巡点检路线与设备关联表ServiceImpl
 */
@Service
public class DlpInspectPointRouteDeviceServiceImpl
                extends ServiceImpl<DlpInspectPointRouteDeviceMapper, DlpInspectPointRouteDevice>
        implements DlpInspectPointRouteDeviceService {
}
