/*
 * Measurement point row in bus_kpi_opti that keeps val and optiVal side by side as text, together
 * with the time the value was collected.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 运行优化测点(bus_kpi_opti)
 */
@Data
@TableName("bus_kpi_opti")
public class DlpBusKpiOpti implements Serializable {
    /**
     * ASSIGN_ID: MyBatis-Plus generates the id on insert when it is null.
     */
    @TableId(type = IdType.ASSIGN_ID)
    private String id;
    private String code;
    private String name;
    private String deviceCode;
    private String val;
    private String optiVal;
    /**
     * Jackson reads and writes this as yyyy-MM-dd HH:mm:ss in GMT+8.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date collectTime;
    /**
     * Not a column, so MyBatis-Plus skips idx in generated SQL.
     */
    @TableField(exist = false)
    private List<String> idx;
    private static final long serialVersionUID = 1L;
}
