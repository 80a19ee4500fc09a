/*
 * Holds one device fault-experience record as plain string fields: where the fault occurs, its
 * description, level, criterion, cause, handling advice and related monitoring points. It also
 * extends PageDg, so it carries that base type's state alongside these fields.
 */
package com.dorretia.sdhxgk.asset.device.life.vo;

import com.dorretia.sdhxgk.ds.utils.PageDg;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString for the fields declared
 * here.
 */
@Data
public class DlpAlarmIssueExpeVo extends PageDg implements Serializable {

    @ApiModelProperty("编码")
    private String id;

    @ApiModelProperty("车间编码")
    private String workshopCode;

    @ApiModelProperty("车间名称")
    private String workshopName;

    @ApiModelProperty("工段编码")
    private String sectionCode;

    @ApiModelProperty("工段名称")
    private String sectionName;

    @ApiModelProperty("设备名称")
    private String deviceName;

    @ApiModelProperty("设备编码")
    private String deviceCode;

    @ApiModelProperty("故障位置")
    private String issueLoca;

    @ApiModelProperty("故障描述")
    private String issueDesc;

    @ApiModelProperty("故障等级编码")
    private String issueLeveCode;

    @ApiModelProperty("故障等级名称")
    private String issueLeveName;

    @ApiModelProperty("故障判据")
    private String issueJudg;

    @ApiModelProperty("故障原因")
    private String issueReason;

    @ApiModelProperty("处理意见")
    private String handleSugg;

    /**
     * One string may hold several point codes, separated by commas, so readers must split it.
     */
    @ApiModelProperty("多个测点以逗号分割")
    private String relaKpis;

    @ApiModelProperty("标准值")
    private String standVal;

    @ApiModelProperty("监控KPI")
    private String kpi;

    /**
     * Kept fixed so serialized instances stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
}
