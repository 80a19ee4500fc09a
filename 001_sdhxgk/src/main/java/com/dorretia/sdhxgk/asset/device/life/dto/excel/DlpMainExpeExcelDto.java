/*
 * One sheet row for maintenance experience with device code and name, fault description, repair
 * method and spare parts; size takes the row-number column rather than a count.
 */
package com.dorretia.sdhxgk.asset.device.life.dto.excel;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

/**
 * 维修经验导入导出行
 */
@Data
public class DlpMainExpeExcelDto {
    @ExcelProperty("行号")
    private Integer size;
    @ExcelProperty("设备编码")
    private String deviceCode;
    @ExcelProperty("设备名称")
    private String deviceName;
    @ExcelProperty("故障描述")
    private String issueDesc;
    @ExcelProperty("维修方法")
    private String mainMethod;
    @ExcelProperty("所需备件")
    private String mainSpare;
}
