/*
 * One list row of the special-device ledger. It has the ledger's display fields without audit,
 * cron or paging fields, under the names the export copy matches, plus id and status, which have
 * no Excel column.
 */
package com.dorretia.sdhxgk.specialDevice.domain.dto;

import lombok.Data;

import java.util.Date;

/**
 * 台账列表行; property names match DlpSpecialDeviceExcelDto for the export copy.
 */
@Data
public class DlpSpecialDeviceListDto {
    private Long id;
    private String deviceId;
    private String label;
    private String specialType;
    private String specModel;
    private String location;
    private String useDept;
    private String owner;
    private String outManCode;
    private Date outFactDate;
    private Date instDate;
    private Date checkTime;
    private String period;
    private String periodType;
    private Date nextCheckTime;
    private String status;
}
