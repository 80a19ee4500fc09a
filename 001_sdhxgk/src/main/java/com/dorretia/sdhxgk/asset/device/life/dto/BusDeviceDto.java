/*
 * Device tree node that nests children of its own type and carries an Integer alarm count, which
 * may be null.
 */
package com.dorretia.sdhxgk.asset.device.life.dto;

import java.util.List;

import lombok.Data;

/**
 * 设备树节点
 */
@Data
public class BusDeviceDto {
    private String id;
    private String parentId;
    private String label;
    private String deviceType;
    private String state;
    private Integer alarmNums;
    private List<BusDeviceDto> children;
}
