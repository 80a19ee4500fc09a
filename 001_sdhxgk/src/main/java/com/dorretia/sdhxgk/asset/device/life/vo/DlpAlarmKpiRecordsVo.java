/*
 * Carries one device alarm record between layers: as a JSON payload, as a row mapped by
 * MyBatis-Plus, and as a row of an EasyExcel export. Fields marked @TableField(exist = false) are
 * not table columns. They hold query filters, such as time ranges and code lists, or aggregated
 * totals. Nine fields carry @ExcelProperty with indexes 0 through 8, which fix the order of the
 * export columns. Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.dorretia.sdhxgk.asset.device.life.vo;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.dorretia.sdhxgk.ds.utils.PageDg;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * <p>
 * 设备报警信息 Vo类
 * </p>
 *
 */
@Data
public class DlpAlarmKpiRecordsVo extends PageDg {

    @ApiModelProperty(value = "id")
    private String id;

    @ApiModelProperty(value = "车间编码")
    private String workshopCode;

    /**
     * The index, not the field order, decides the spreadsheet column, so workshop name is always
     * the first column; a new exported field needs an unused index.
     */
    @ExcelProperty (value = "车间名称",index = 0)
    @ColumnWidth(20)
    @ApiModelProperty(value = "车间名称")
    private String workshopName;

    @ApiModelProperty(value = "工段编码")
    private String sectionCode;

    @ApiModelProperty(value = "工段名称")
    @ExcelProperty(value = "工段名称",index = 1)
    @ColumnWidth(20)
    private String sectionName;

    @ExcelProperty (value = "设备名称",index = 2)
    @ColumnWidth(20)
    @ApiModelProperty(value = "设备名称")
    private String deviceName;

    @ApiModelProperty(value = "设备编码")
    private String deviceCode;

    @ApiModelProperty(value = "报警描述")
    @ExcelProperty(value = "报警描述",index = 3)
    @ColumnWidth(20)
    private String alarmDesc;

    @ApiModelProperty(value = "报警类型")
    @ExcelProperty(value = "报警类型",index = 4)
    @ColumnWidth(20)
    private String alarmType;

    /**
     * Dates are read from and written to JSON as text such as 2024-01-05 08:30:00, interpreted in
     * GMT+8 rather than the server's zone.
     */
    @ApiModelProperty(value = "开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @ExcelProperty(value = "开始时间",index = 5)
    @ColumnWidth(20)
    private Date startTime;

    /**
     * This field and endStartTime bound a filter on startTime; beginEndTime and endEndTime do the
     * same for endTime. None of them is persisted, and none is exported.
     */
    @ApiModelProperty(value = "开始时间开始范围")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @TableField(exist = false)
    private Date beginStartTime;

    @ApiModelProperty(value = "开始时间结束范围")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @TableField(exist = false)
    private Date endStartTime;

    @ApiModelProperty(value = "结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @ExcelProperty(value = "结束时间",index = 6)
    @ColumnWidth(20)
    private Date endTime;

    @ApiModelProperty(value = "结束时间开始范围")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @TableField(exist = false)
    private Date beginEndTime;

    @ApiModelProperty(value = "结束时间结束范围")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @TableField(exist = false)
    private Date endEndTime;

    @ApiModelProperty(value = "状态")
    @ExcelProperty(value = "状态",index = 7)
    @ColumnWidth(20)
    private String state;

    @ApiModelProperty(value = "是否处理")
    @ExcelProperty(value = "是否处理",index = 8)
    @ColumnWidth(20)
    private String handleResult;

    /**
     * As a primitive double, this defaults to 0.0 when no value is set and can never be null, so a
     * missing reading looks the same as a zero reading.
     */
    @ApiModelProperty(value = "报警值")
    private double alarmVal;

    /**
     * Because this field is static, Lombok generates no accessor for it and leaves it out of
     * equals and hashCode.
     */
    private static final long serialVersionUID = 1123123524234L;

    /**
     * This list of device codes is only a filter input and maps to no column.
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
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date flagTime;

    /**
     * This list of alarm descriptions is likewise a non-persisted filter input.
     */
    @TableField(exist = false)
    private List<String> alarmDescs;

    /**
     * 报警最大值
     */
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
     * 设备问题等级描述
     */
    @ApiModelProperty(value = "报警等级")
    private String issueLeveName;

    /**
     * 报警等级
     */
    @ApiModelProperty(value = "报警等级")
    private String alarmLevel;

    /**
     * 报警标签描述
     */
    @ApiModelProperty(value = "报警标签说明")
    private String flagDesc;

    @ApiModelProperty(value = "故障类型")
    private String issueType;

    /**
     * The API documentation lists warn (pre-warning) and alarm as values, but the field is a free
     * string, so nothing here enforces them.
     */
    @ApiModelProperty(value = "类型: warn:预警, alarm: 报警")
    private String type;

    @ApiModelProperty(value = "测点编码")
    private String kpiCode;

    @ApiModelProperty(value = "测点名称")
    private String kpiName;

    /**
     * This total and count below are excluded from table mapping, so they are filled only by
     * queries that compute them; both are held as strings.
     */
    @ApiModelProperty(value = "累计报警时间")
    @TableField(exist = false)
    private String warnCount;

    @ApiModelProperty(value = "累计报警次数")
    @TableField(exist = false)
    private String count;
}
