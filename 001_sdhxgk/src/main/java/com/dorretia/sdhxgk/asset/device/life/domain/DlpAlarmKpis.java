/*
 * Alarm measurement point from dlp_alarm_kpi that names its device and keeps warnCount as text;
 * extending PageDg lets the same object also carry whatever PageDg adds.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.dorretia.sdhxgk.ds.utils.PageDg;
import lombok.Data;

import java.io.Serializable;

/**
 * 报警测点(dlp_alarm_kpi)
 */
@Data
@TableName("dlp_alarm_kpi")
public class DlpAlarmKpis extends PageDg implements Serializable {
    private String kpiCode;
    private String kpiName;
    private String deviceCode;
    private String deviceName;
    private String warnCount;
    private static final long serialVersionUID = 1L;
}
