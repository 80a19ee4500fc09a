/*
 * Carries one special-device type paired with its count.
 */
package com.dorretia.sdhxgk.specialDevice.domain.dto;

import lombok.Data;

/**
 * 台账柱状图: 每种特种设备类型的数量
 */
@Data
public class CountTypeDto {
    private String specialType;
    private Integer nums;
}
