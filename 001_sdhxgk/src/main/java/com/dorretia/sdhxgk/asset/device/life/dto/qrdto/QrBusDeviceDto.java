/*
 * Small device view with id, code, label and specialType, all as text.
 */
package com.dorretia.sdhxgk.asset.device.life.dto.qrdto;

import lombok.Data;

/**
 * 设备二维码内容
 */
@Data
public class QrBusDeviceDto {
    private String id;
    private String code;
    private String label;
    private String specialType;
}
