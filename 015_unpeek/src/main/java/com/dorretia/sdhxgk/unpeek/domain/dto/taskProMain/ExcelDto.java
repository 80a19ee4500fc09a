/*
 * Spreadsheet row for exporting maintenance tasks.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import java.util.Date;

import lombok.Data;

/**
 * 保养任务导出行
 */
@Data
public class ExcelDto {
    /**
     * Explicit indexes pin the seven columns to positions 0 to 6 whatever the field order. Most
     * text columns are widened to 15 and the creation time to 20.
     */
    @ExcelProperty(value = "行号", index = 0)
    private int row;
    @ColumnWidth(15)
    @ExcelProperty(value = "任务编号", index = 1)
    private String orders;
    @ColumnWidth(15)
    @ExcelProperty(value = "计划编号", index = 2)
    private String taskId;
    @ColumnWidth(15)
    @ExcelProperty(value = "计划名称", index = 3)
    private String taskName;
    @ColumnWidth(15)
    @ExcelProperty(value = "设备名称", index = 4)
    private String deviceName;
    @ExcelProperty(value = "状态", index = 5)
    private String status;
    @ColumnWidth(20)
    @ExcelProperty(value = "创建时间", index = 6)
    private Date creatTime;
}
