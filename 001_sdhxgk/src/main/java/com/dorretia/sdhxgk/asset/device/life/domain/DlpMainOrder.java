/*
 * Maintenance work order in dlp_main_order covering topic, state, team, owner, device, reporter,
 * fault, timing and cost. Because of @ExcelIgnoreUnannotated, EasyExcel reads and writes only the
 * @ExcelProperty fields, using each label as the column header. Jackson formats every Date here as
 * yyyy-MM-dd HH:mm:ss in GMT+8.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import com.alibaba.excel.annotation.ExcelIgnoreUnannotated;
import com.alibaba.excel.annotation.ExcelProperty;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 维修工单(dlp_main_order)
 */
@Data
@TableName("dlp_main_order")
@ExcelIgnoreUnannotated
public class DlpMainOrder implements Serializable {
    private String id;
    @ExcelProperty("工单编号")
    private String orderCode;
    @ExcelProperty("工单主题")
    private String orderTopic;
    @ExcelProperty("状态")
    private String state;
    @ExcelProperty("工单类型")
    private String orderType;
    @ExcelProperty("维修班组")
    private String mainGroup;
    @ExcelProperty("维修负责人")
    private String mainOwner;
    @ExcelProperty("维修开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date mainBeginTime;
    @ExcelProperty("维修结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date mainEndTime;
    /**
     * The total duration is a String stored as given; nothing in this class derives it from the
     * begin and end times.
     */
    @ExcelProperty("维修总时长")
    private String mainTotalTime;
    @ExcelProperty("设备编号")
    private String deviceCode;
    @ExcelProperty("设备名称")
    private String deviceName;
    @ExcelProperty("设备类型")
    private String deviceType;
    @ExcelProperty("使用部门")
    private String useDept;
    private String useDeptCode;
    @ExcelProperty("报修人")
    private String reportMainUser;
    private String reportMainUserCode;
    @ExcelProperty("故障类型")
    private String issueType;
    @ExcelProperty("维修等级")
    private String mainLevel;
    @ExcelProperty("维修类型")
    private String mainType;
    @ExcelProperty("规格型号")
    private String specType;
    @ExcelProperty("位置")
    private String localtion;
    @ExcelProperty("故障时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date issueTime;
    @ExcelProperty("紧急程度")
    private String emerLevel;
    @ExcelProperty("是否停机")
    private String shutdown;
    private String others;
    /**
     * A boxed Double, so a missing value stays null instead of 0.
     */
    @ExcelProperty("费用")
    private Double cost;
    @ExcelProperty("报修单号")
    private String repairOrder;
    @ExcelProperty("是否使用备件")
    private String isSparePart;
    @ExcelProperty("备件单号")
    private String sparePartOrder;
    private String sendUser;
    @ExcelProperty("工作描述")
    private String workDesc;
    @ExcelProperty("故障原因")
    private String issueReason;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    /**
     * deviceCodes and idx are not columns (exist = false) and are never exported.
     */
    @TableField(exist = false)
    private List<String> deviceCodes;
    @TableField(exist = false)
    private List<String> idx;
    private static final long serialVersionUID = 1L;
}
