/*
 * Links a device code to another device code with a StatusEnum status and LocalDateTime create and
 * update times; Lombok @Data generates the accessors, equals and hashCode.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import com.dorretia.sdhxgk.asset.device.life.dto.StatusEnum;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 设备档案附件(bus_device_accessories)
 */
@Data
public class BusDeviceAccessories implements Serializable {
    private String id;
    private String deviceCode;
    private String otherDeviceCode;
    private StatusEnum status;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private static final long serialVersionUID = 1L;
}
