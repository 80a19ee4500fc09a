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
 * 生命周期-报警管理
 */
@Data
@TableName(value = "dlp_alarm_records", autoResultMap = true)
@ExcelIgnoreUnannotated
public class DlpAlarmRecords implements Serializable {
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
    @ExcelProperty(value = "车间名称", index = 0)
    @ColumnWidth(20)
    @ApiModelProperty(value = "车间名称")
    private String workshopName;

    /**
     * 工段编码
     */
    @ApiModelProperty(value = "工段编码")
    private String sectionCode;

    /**
     * 工段名称
     */
    @ExcelProperty(value = "工段名称", index = 1)
    @ColumnWidth(20)
    @ApiModelProperty(value = "工段名称")
    private String sectionName;

    /**
     * 设备名称
     */
    @ExcelProperty(value = "设备名称", index = 2)
    @ColumnWidth(20)
    @ApiModelProperty(value = "设备名称")
    private String deviceName;

    /**
     * 设备编码
     */
    @ApiModelProperty(value = "设备编码")
    private String deviceCode;

    /**
     * 报警描述
     */
    @ExcelProperty(value = "报警描述", index = 3)
    @ColumnWidth(20)
    @ApiModelProperty(value = "报警描述")
    private String alarmDesc;

    /**
     * 报警类型
     */
    @ExcelProperty(value = "报警类型", index = 4)
    @ColumnWidth(20)
    @ApiModelProperty(value = "报警类型")
    private String alarmType;

    /**
     * 开始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @ExcelProperty(value = "开始时间", index = 5)
    @ColumnWidth(20)
    @ApiModelProperty(value = "开始时间")
    private Date startTime;

    /**
     * 开始时间开始范围
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @TableField(exist = false)
    @ApiModelProperty(value = "开始时间开始范围")
    private Date beginStartTime;

    /**
     * 开始时间结束范围
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @TableField(exist = false)
    @ApiModelProperty(value = "开始时间结束范围")
    private Date endStartTime;

    /**
     * 结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @ExcelProperty(value = "结束时间", index = 6)
    @ColumnWidth(20)
    @ApiModelProperty(value = "结束时间")
    private Date endTime;

    /**
     * 结束时间开始范围
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @TableField(exist = false)
    @ApiModelProperty(value = "结束时间开始范围")
    private Date beginEndTime;

    /**
     * 结束时间结束范围
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @TableField(exist = false)
    @ApiModelProperty(value = "结束时间结束范围")
    private Date endEndTime;

    /**
     * 状态
     */
    @ExcelProperty(value = "状态", index = 7)
    @ColumnWidth(20)
    @ApiModelProperty(value = "状态")
    private String state;


    /**
     * 是否处理
     */
    @ExcelProperty(value = "是否处理", index = 8)
    @ColumnWidth(20)
    @ApiModelProperty(value = "是否处理")
    private String handleResult;

    /**
     * 报警值
     */
    @ApiModelProperty(value = "报警值")
    private double alarmVal;

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1123123524234L;

    /**
     * 归属设备编码
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "归属设备编码")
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
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @ApiModelProperty(value = "报警标签时间")
    private Date flagTime;

    /**
     * 报警描述数组
     */
    @TableField(exist = false)
    private List<String> alarmDescs;

    /**
     * 报警最大值
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "报警最大值")
    private String maxVal;

    /**
     * 报警最长次数
     */
    @ApiModelProperty(value = "报警最长次数")
    private String countVal;

    /**
     * 报警最长时间
     */
    @ApiModelProperty(value = "报警最长时间")
    @TableField(exist = false)
    private String maxLen;

    /**
     * 报警持续时间
     */
    @ApiModelProperty(value = "报警持续时间")
    private String continuVal;

    /**
     * 报警判据
     */
    @ApiModelProperty(value = "报警判据")
    private String judge;

    /**
     * 报警位置
     */
    @ApiModelProperty(value = "报警位置")
    private String issueLoca;

    /**
     * 报警等级
     */
    @ApiModelProperty(value = "报警等级")
    private String issueLeveName;

    /**
     * 报警等级
     */
    @ApiModelProperty(value = "报警等级")
    @TableField(exist = false)
    private String alarmLevel;

    /**
     * 报警标签说明
     */
    @ApiModelProperty(value = "报警标签说明")
    private String flagDesc;

    /**
     * 故障类型
     */
    @ApiModelProperty(value = "故障类型")
    private String issueType;

    /**
     * 类型: warn:预警, alarm: 报警
     */
    @ApiModelProperty(value = "类型: warn:预警, alarm: 报警")
    private String type;

    /**
     * 设备类型
     */
    @ApiModelProperty(value = "设备类型")
    @TableField(exist = false)
    private String deviceType;

    /**
     * 报警时长
     */
    @ApiModelProperty(value = "报警时长")
    @TableField(exist = false)
    private Long time;

    /**
     * 测点编码
     */
    @ApiModelProperty(value = "测点编码")
    private String kpiCode;

    /**
     * 测点名称
     */
    @ApiModelProperty(value = "测点名称")
    private String kpiName;


}
