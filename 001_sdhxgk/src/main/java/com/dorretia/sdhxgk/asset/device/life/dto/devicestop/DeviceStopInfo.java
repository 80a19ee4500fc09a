/*
 * Per-device row giving its place in the tree, type, state and factory name with four Integer
 * counters, any of which is null when unset.
 */
package com.dorretia.sdhxgk.asset.device.life.dto.devicestop;

import lombok.Data;

/**
 * 设备启停详情
 */
@Data
public class DeviceStopInfo {
    private String id;
    private String label;
    private String parentId;
    private String deviceType;
    private String state;
    private String factoryName;
    private Integer timeCount;
    private Integer timeErrorCount;
    private Integer timeStopCount;
    private Integer count;
}
