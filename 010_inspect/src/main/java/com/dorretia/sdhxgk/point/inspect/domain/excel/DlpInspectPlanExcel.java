/*
 * Describes one exported plan row for EasyExcel: each field's index fixes its column, its value
 * fixes the header, and every column is 20 wide. Every value except the serial number is text, so
 * times and statuses must already be formatted before they reach the sheet.
 */
package com.dorretia.sdhxgk.point.inspect.domain.excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

/**
 * 计划导出行 (标签列由导出SQL给出)
 */
@Data
@ColumnWidth(20)
public class DlpInspectPlanExcel {
    /**
     * The plan test reads this layout back: the name from column 2, the start time from column 4
     * and the enable-status label from column 6.
     */
    @ExcelProperty(value = "序号", index = 0)
    private int serialNumber;

    @ExcelProperty(value = "计划编号", index = 1)
    private String code;

    @ExcelProperty(value = "计划名称", index = 2)
    private String name;

    @ExcelProperty(value = "执行规则", index = 3)
    private String ruleName;

    @ExcelProperty(value = "开始时间", index = 4)
    private String startTime;

    @ExcelProperty(value = "结束时间", index = 5)
    private String endTime;

    @ExcelProperty(value = "启用状态", index = 6)
    private String status;

    @ExcelProperty(value = "审核状态", index = 7)
    private String reviewStatus;

    @ExcelProperty(value = "执行状态", index = 8)
    private String executeStatus;

    @ExcelProperty(value = "创建人", index = 9)
    private String createUser;

    @ExcelProperty(value = "创建时间", index = 10)
    private String createTime;
}
