/*
 * Wraps one list of device ids so each JSON element can map onto it.
 */
package com.dorretia.sdhxgk.point.inspect.domain.vo;

import lombok.Data;

import java.util.List;

/**
 * 交接的任务线路设备id (routeDeviceIds 的一个元素)
 */
@Data
public class TaskRouteDeviceIds {
    private List<String> deviceIds;
}
