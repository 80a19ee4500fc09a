/*
 * Carries a device id with its status and its next check date.
 */
package com.dorretia.sdhxgk.specialDevice.domain.dto;

import lombok.Data;

import java.util.Date;

@Data
public class CronNowDto {
    private Long id;
    private String status;
    private Date nextCheckTime;
}
