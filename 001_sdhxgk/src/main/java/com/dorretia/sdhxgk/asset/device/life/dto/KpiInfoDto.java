/*
 * Carries one measuring point's settings, range limits, alarm thresholds and alarm statistics as a
 * plain data object. Lombok generates its accessors, equals, hashCode and toString, and the
 * Swagger annotations label each field in generated API docs.
 */
package com.dorretia.sdhxgk.asset.device.life.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class KpiInfoDto {
    @ApiModelProperty(value = "单位")
    private String unit;
    @ApiModelProperty(value = "测点编码")
    private String kpiCode;
    @ApiModelProperty(value = "测点名称")
    private String kpiName;
    @ApiModelProperty(value = "精度")
    private String prec;
    @ApiModelProperty(value = "量程下限")
    private Double lowLimit;
    @ApiModelProperty(value = "量程上限")
    private Double heighLimit;
    @ApiModelProperty(value = "低报")
    private Double lowAlarm;
    @ApiModelProperty(value = "低低报")
    private Double lowLowAlarm;
    @ApiModelProperty(value = "高报")
    private Double heighAlarm;
    @ApiModelProperty(value = "高高报")
    private Double heighHeighAlarm;
    @ApiModelProperty(value = "变化率")
    private String changeNum;
    @ApiModelProperty(value = "健康度")
    private String health;

    /**
     * These counts and the five-minute value are held as String, so any arithmetic first needs
     * parsing.
     */
    @ApiModelProperty(value = "下限报警")
    private String lowCount;
    @ApiModelProperty(value = "上限报警")
    private String upCount;
    @ApiModelProperty(value = "变化率报警次数")
    private String changeCount;
    @ApiModelProperty(value = "5分钟变化率数值")
    private String val;
}
