/*
 * Alarm-record filter extending PageDg, with workshop, section, device, description, type, state,
 * fault, level and point fields as Strings.
 */
package com.dorretia.sdhxgk.asset.device.life.vo;

import com.dorretia.sdhxgk.ds.utils.PageDg;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 报警记录查询条件
 */
@Data
public class DlpAlarmRecordsVo extends PageDg implements Serializable {
    private String id;
    private String workshopCode;
    private String sectionCode;
    private String deviceCode;
    private String deviceName;
    private String alarmDesc;
    private String alarmType;
    private String state;
    private String type;
    private String issueType;
    private String issueLeveName;
    private String kpiCode;
    /**
     * Both date fields are read from JSON with the pattern yyyy-MM-dd HH:mm:ss in GMT+8, so a
     * request must send them in that form and zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date beginStartTime;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date endStartTime;
    private static final long serialVersionUID = 1L;
}
