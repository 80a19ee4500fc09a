/*
 * Defines one EasyExcel row for the inventory task export, with twelve columns at indexes 0 to 11.
 * The first seven mirror the task's own fields. The last five are Integer counts that
 * DlpDeviceInventory does not have, so the caller must set them, and a null count leaves its cell
 * empty.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import java.util.Date;

import lombok.Data;

/**
 * 设备盘点任务 excel
 */
@Data
@ColumnWidth(15)
public class ExcelDevicePanDto {
    /**
     * id is a String here, so a numeric key or row number must be converted before it is set.
     */
    @ExcelProperty(value = "序号", index = 0)
    private String id;
    @ExcelProperty(value = "盘点单号", index = 1)
    private String orders;
    @ExcelProperty(value = "任务名称", index = 2)
    private String taskName;
    @ExcelProperty(value = "盘点部门", index = 3)
    private String dept;
    @ExcelProperty(value = "状态", index = 4)
    private String orderStatus;
    @ExcelProperty(value = "创建时间", index = 5)
    private Date creatTime;
    @ExcelProperty(value = "修改记录", index = 6)
    private String orderRanges;
    @ExcelProperty(value = "计划总数", index = 7)
    private Integer num;
    @ExcelProperty(value = "已盘", index = 8)
    private Integer can;
    @ExcelProperty(value = "未盘", index = 9)
    private Integer noCan;
    @ExcelProperty(value = "盘盈", index = 10)
    private Integer yin;
    @ExcelProperty(value = "盘亏", index = 11)
    private Integer kui;
}
