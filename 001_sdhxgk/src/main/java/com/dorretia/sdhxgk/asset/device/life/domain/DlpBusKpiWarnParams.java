/*
 * Warning parameter row in bus_kpi_warn_params; val stays text while alarmVal is a Double, so only
 * alarmVal can be compared numerically without parsing.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 预警参数(bus_kpi_warn_params)
 */
@Data
@TableName("bus_kpi_warn_params")
public class DlpBusKpiWarnParams implements Serializable {
    /**
     * ASSIGN_ID: MyBatis-Plus generates the id on insert when it is null.
     */
    @TableId(type = IdType.ASSIGN_ID)
    private String id;
    private String code;
    private String name;
    private String deviceCode;
    private String val;
    private Double alarmVal;
    @TableField(exist = false)
    private List<String> idx;
    private static final long serialVersionUID = 1L;
}
