/*
 * Maps one spreadsheet row of ten columns for EasyExcel. Each field is pinned to a column by its
 * ExcelProperty index from 0 to 9, with a header text and a width of 15.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.taskInfo;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import com.dorretia.sdhxgk.unpeek.config.ExcelTypeExcelConfig;

import java.util.Date;

import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

@Data
public class TaskInfoExcelDto {

    /**
     * Column order comes from index, not field order, so the annotation order varying between
     * fields has no effect.
     */
    @ExcelProperty(value = "行号",index = 0)
    @ColumnWidth(15)
    private Integer row;

    @ExcelProperty(value = "订单号",index = 1)
    @ColumnWidth(15)
    private String orders;

    @ExcelProperty(value = "订单名称", index = 2)
    @ColumnWidth(15)
    private String orderName;

    /**
     * Only taskType names a converter, so its cell text passes through ExcelTypeExcelConfig
     * instead of being copied as-is.
     */
    @ColumnWidth(15)
    @ExcelProperty(value = "计划类型",index = 3,converter = ExcelTypeExcelConfig.class)
    private String taskType;

    @ExcelProperty(value = "规则描述",index = 4)
    @ColumnWidth(15)
    private String rulesDescription;

    @ExcelProperty(value = "设备名称",index = 5)
    @ColumnWidth(15)
    private String deviceName;

    @ExcelProperty(value = "计划预期开始时间", index = 6)
    @ColumnWidth(15)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date taskStarterTime;

    @ColumnWidth(15)
    @ExcelProperty(value = "计划预期结束时间", index = 7)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date taskEndTime;

    @ColumnWidth(15)
    @ExcelProperty(value = "备注", index = 8)
    private String remark;

    @ExcelProperty(value = "创建时间", index = 9)
    @ColumnWidth(15)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date creatTime;
}
