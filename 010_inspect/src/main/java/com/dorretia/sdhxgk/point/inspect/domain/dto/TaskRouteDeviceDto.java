/*
 * Pairs a task id with a route id; setters chain, so both can be set in one expression.
 */
package com.dorretia.sdhxgk.point.inspect.domain.dto;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 按任务和路线查询任务线路设备的条件
 */
@Data
@Accessors(chain = true)
public class TaskRouteDeviceDto {
    private String taskId;
    private String routeId;
}
