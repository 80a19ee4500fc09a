/*
 * Lombok data row of three String fields; NUMS yields accessors getNUMS and setNUMS.
 */
package com.dorretia.sdhxgk.asset.device.life.dto;

import lombok.Data;

@Data
public class WarningCountType {
    private String deviceType;
    private String NUMS;
    private String issueLeveName;
}
