/*
 * Maps one row of the dlp_alarm_records table through MyBatis-Plus and carries the same data as
 * JSON and as an EasyExcel export row. Lombok @Data generates the accessors, equals and hashCode.
 * Because of @ExcelIgnoreUnannotated, only the fields with @ExcelProperty are exported, as columns
 * 0 to 8. Fields marked @TableField(exist = false), such as the start and end time range bounds
 * and the code lists, are not columns; they only travel with the object, for example in a request.
 * Every Date is formatted as yyyy-MM-dd HH:mm:ss in GMT+8.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import com.alibaba.excel.annotation.ExcelIgnoreUnannotated;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 报警测点记录实体
 *
 */
@TableName(value = "dlp_alarm_records", autoResultMap = true)
@Data
@ExcelIgnoreUnannotated
public class DlpAlarmKpiRecords implements Serializable {
    /**
     * id
     */
    @ApiModelProperty(value = "id")
    private String id;

    /**
     * 车间编码
     */
    @ApiModelProperty(value = "车间编码")
    private String workshopCode;

    /**
     * 车间名称
     */
    @ApiModelProperty(value = "车间名称")
    @ExcelProperty(value = "车间名称", index = 0)
    @ColumnWidth(20)
    private String workshopName;

    /**
     * 工段编码
     */
    @ApiModelProperty(value = "工段编码")
    private String sectionCode;


    /**
     * 工段名称
     */
    @ApiModelProperty(value = "工段名称")
    @ExcelProperty(value = "工段名称", index = 1)
    @ColumnWidth(20)
    private String sectionName;



    /**
     * 设备名称
     */
    @ApiModelProperty(value = "设备名称")
    @ExcelProperty(value = "设备名称", index = 2)
    @ColumnWidth(20)
    private String deviceName;

    /**
     * 设备编码
     */
    @ApiModelProperty(value = "设备编码")
    private String deviceCode;

    /**
     * 报警描述
     */
    @ApiModelProperty(value = "报警描述")
    @ExcelProperty(value = "报警描述", index = 3)
    @ColumnWidth(20)
    private String alarmDesc;


    /**
     * 报警类型
     */
    @ApiModelProperty(value = "报警类型")
    @ExcelProperty(value = "报警类型", index = 4)
    @ColumnWidth(20)
    private String alarmType;



    /**
     * 开始时间
     */
    @ApiModelProperty(value = "开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @ExcelProperty(value = "开始时间", index = 5)
    @ColumnWidth(20)
    private Date startTime;

    /**
     * 开始时间开始范围
     */
    @ApiModelProperty(value = "开始时间开始范围")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @TableField(exist = false)
    private Date beginStartTime;

    /**
     * 开始时间结束范围
     */
    @ApiModelProperty(value = "开始时间结束范围")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @TableField(exist = false)
    private Date endStartTime;

    /**
     * 结束时间
     */
    @ApiModelProperty(value = "结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @ExcelProperty(value = "结束时间", index = 6)
    @ColumnWidth(20)
    private Date endTime;

    /**
     * 结束时间开始范围
     */
    @ApiModelProperty(value = "结束时间开始范围")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @TableField(exist = false)
    private Date beginEndTime;

    /**
     * 结束时间结束范围
     */
    @ApiModelProperty(value = "结束时间结束范围")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @TableField(exist = false)
    private Date endEndTime;

    /**
     * 状态
     */
    @ApiModelProperty(value = "状态")
    @ExcelProperty(value = "状态", index = 7)
    @ColumnWidth(20)
    private String state;



    /**
     * 是否处理
     */
    @ApiModelProperty(value = "是否处理")
    @ExcelProperty(value = "是否处理", index = 8)
    @ColumnWidth(20)
    private String handleResult;

    /**
     * As a primitive double this field can never be null, so an unset instance holds 0.0, which
     * looks the same as a real zero reading. It is mapped to a column but is not exported.
     */
    @ApiModelProperty(value = "报警值")
    private double alarmVal;

    /**
     * Changing this value stops previously serialized instances from deserializing into this
     * class.
     */
    private static final long serialVersionUID = 1123123524234L;

    /**
     * 归属设备编码集合
     */
    @ApiModelProperty(value = "归属设备编码")
    @TableField(exist = false)
    private List<String> deviceCodes;


    /**
     * 报警标签
     */
    @ApiModelProperty(value = "报警标签")
    private String flag;

    /**
     * 报警标签用户编码
     */
    @ApiModelProperty(value = "报警标签用户编码")
    private String flagUserId;

    /**
     * 报警标签用户名称
     */
    @ApiModelProperty(value = "报警标签用户名称")
    private String flagUserName;

    /**
     * 报警标签时间
     */
    @ApiModelProperty(value = "报警标签时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date flagTime;


    /**
     * Marked exist = false, so MyBatis-Plus neither selects nor writes it. The list only travels
     * with the object.
     */
    @ApiModelProperty("集合")
    @TableField(exist = false)
    private List<String> alarmDescs;

    /**
     * This field and the count, length and duration fields after it are stored as String rather
     * than numbers, so callers must parse them before doing arithmetic. None of them is exported.
     */
    @ApiModelProperty("报警最大值")
    private String maxVal;

    @ApiModelProperty("报警最长次数")
    private String countVal;

    @ApiModelProperty("报警最长时间")
    private String maxLen;

    @ApiModelProperty("报警持续时间")
    private String continuVal;

    /**
     * Persisted as a plain column, with no Excel column.
     */
    @ApiModelProperty("报警判据")
    private String judge;

    @ApiModelProperty("报警位置")
    private String issueLoca;

    /**
     * This field and alarmLevel below share the same API label, and nothing in this class links or
     * syncs their values.
     */
    @ApiModelProperty("报警等级")
    private String issueLeveName;

    @ApiModelProperty("报警等级")
    private String alarmLevel;

    @ApiModelProperty("报警标签说明")
    private String flagDesc;

    @ApiModelProperty("故障类型")
    private String issueType;

    /**
     * This is a free String, and nothing here limits it to the two values named in the label.
     */
    @ApiModelProperty("类型: warn:预警, alarm: 报警")
    private String type;

    /**
     * The code and name are both persisted but left out of the Excel export.
     */
    @ApiModelProperty("测点编码")
    private String kpiCode;

    @ApiModelProperty("测点名称")
    private String kpiName;

    /**
     * The label is empty, so generated API docs give no description. The field is still mapped to
     * a column.
     */
    @ApiModelProperty("")
    private String counts;


}
