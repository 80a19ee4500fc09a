/*
 * Describes one exported task row for EasyExcel: a numeric serial followed by six text columns,
 * each 20 wide. Column 5 holds the status label; the task test expects 待审核 there for a task whose
 * review_status is 0.
 */
package com.dorretia.sdhxgk.point.inspect.domain.excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

/**
 * 任务导出行 (标签列由导出SQL给出)
 */
@Data
@ColumnWidth(20)
public class DlpInspectTaskExcel {
    @ExcelProperty(value = "序号", index = 0)
    private int serialNumber;

    @ExcelProperty(value = "任务编号", index = 1)
    private String taskCode;

    @ExcelProperty(value = "任务名称", index = 2)
    private String taskName;

    @ExcelProperty(value = "执行规则", index = 3)
    private String ruleName;

    @ExcelProperty(value = "执行人员", index = 4)
    private String executeUser;

    @ExcelProperty(value = "任务状态", index = 5)
    private String reviewStatus;

    @ExcelProperty(value = "生成时间", index = 6)
    private String createTime;
}
