/*
 * Maps one row of table bus_kpi, a measurement point, to a MyBatis-Plus entity with Swagger
 * descriptions for API documentation. Lombok generates accessors, equals, hashCode and toString,
 * and the chained setters return this, so calls can be strung together, as in new
 * BusKpi().setCode(c).setVal(v). Fields without their own column annotation map to columns by
 * MyBatis-Plus naming, which by default turns camelCase into snake_case, so collectTime reads
 * column collect_time.
 */
package com.dorretia.sdhxgk.data.query.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * 测点对象，对应表 bus_kpi
 */
@Data
@Accessors(chain = true)
@TableName("bus_kpi")
@ApiModel(value = "BusKpi对象", description = "")
public class BusKpi implements Serializable {

 /**
  * Keeping this fixed at 1 lets serialized instances stay readable after fields change, as long as
  * the value is not altered.
  */
 private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the key to the database on insert, so callers do not set it before
     * saving.
     */
    @ApiModelProperty("编码")
    @TableId(value = "id", type = IdType.AUTO)
    private String id;

    @ApiModelProperty("测点名称")
    private String name;

    @ApiModelProperty("测点编码")
    private String code;

    /**
     * The reading is held as text, while max and min are BigDecimal, so comparing the value
     * against those bounds needs a conversion first.
     */
    @ApiModelProperty("数值")
    private String val;

    @ApiModelProperty("时间戳")
    private LocalDateTime collectTime;

    @ApiModelProperty("最大值")
    private BigDecimal max;

    @ApiModelProperty("最小值")
    private BigDecimal min;

    @ApiModelProperty("数据存档(1表示已存，0表示未存)")
    private Integer isSave;

    @ApiModelProperty("修改时间")
    private LocalDateTime updateTime;

    @ApiModelProperty("测点类型(1表示开关量，0表示模拟量)")
    private Integer kpiType;

    @ApiModelProperty("数据来源")
    private String dataSource;

    @ApiModelProperty("单位")
    private String unit;

    @ApiModelProperty("精度")
    private String prec;

    @ApiModelProperty("调用代码")
    private String invokeCode;

    @ApiModelProperty("表达式")
    private String exp;

    @ApiModelProperty("源端名称")
    private String sourceName;

    @ApiModelProperty("源端编码")
    private String sourceCode;

    @ApiModelProperty("源端精度")
    private String sourcePrecision;

    @ApiModelProperty("源端单位")
    private String sourceUnit;

    @ApiModelProperty("数据状态")
    private Integer dataState;

    @ApiModelProperty("开关状态")
    private Integer state;

    @ApiModelProperty("归属设备编码实际存储的是ID")
    private String deviceCode;

    @ApiModelProperty("归属设备名称")
    private String deviceName;

    @ApiModelProperty("归属车间编码")
    private String factryCode;

    @ApiModelProperty("归属车间名称")
    private String factryName;

    @ApiModelProperty("引用设备编码")
    private String refDeviceCode;

    @ApiModelProperty("引用设备名称")
    private String refDeviceName;

    @ApiModelProperty("引用车间编码")
    private String refFactryCode;

    @ApiModelProperty("引用车间名称")
    private String refFactryName;

    @ApiModelProperty("引用测点名称")
    private String refKpiName;

    @ApiModelProperty("引用测点编码")
    private String refKpiCode;

    @ApiModelProperty("应用测点ID")
    private String refKpiId;

    @ApiModelProperty("重要程度(1重要，2不重要)")
    private Integer importance;
}
