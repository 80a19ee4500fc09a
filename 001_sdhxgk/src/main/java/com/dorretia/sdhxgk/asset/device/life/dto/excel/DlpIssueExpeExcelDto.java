/*
 * One sheet row for fault experience; each @ExcelProperty label names its column, and size takes
 * the row-number column rather than a count.
 */
package com.dorretia.sdhxgk.asset.device.life.dto.excel;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

/**
 * 故障经验导入导出行
 */
@Data
public class DlpIssueExpeExcelDto {
    @ExcelProperty("行号")
    private Integer size;
    @ExcelProperty("设备编码")
    private String deviceCode;
    @ExcelProperty("设备名称")
    private String deviceName;
    @ExcelProperty("故障类型")
    private String issueType;
    @ExcelProperty("故障描述")
    private String issueDesc;
    @ExcelProperty("故障原因")
    private String issueReason;
    @ExcelProperty("处理意见")
    private String handleSugg;
}
