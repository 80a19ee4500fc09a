/*
 * Holds one status change order as seen from a single device. It has the DlpChangeDevStatus
 * columns without maindeparment, delStatus, userId or updateTime, and keeps id as a Long.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto;

import java.util.Date;

import lombok.Data;

/**
 * 某一设备的状态变更单
 */
@Data
public class StatusOnDeviceDto {
    private Long id;
    private String orders;
    private String deviceId;
    private String changeTopic;
    private String deviceName;
    private String oprationPerson;
    private Date createTime;
    private String changeStatus;
    private String description;
    private String workStatus;
}
