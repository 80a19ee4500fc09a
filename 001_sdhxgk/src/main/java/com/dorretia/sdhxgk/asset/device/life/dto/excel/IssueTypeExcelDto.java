/*
 * One sheet row for a fault type; parentId takes the parent-code column, size the row number, and
 * enable keeps the cell's text.
 */
package com.dorretia.sdhxgk.asset.device.life.dto.excel;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

/**
 * 故障类型导入导出行
 */
@Data
public class IssueTypeExcelDto {
    @ExcelProperty("行号")
    private Integer size;
    @ExcelProperty("上级编码")
    private String parentId;
    @ExcelProperty("故障类型名称")
    private String issueName;
    @ExcelProperty("故障类型描述")
    private String issueDesc;
    @ExcelProperty("是否启用")
    private String enable;
}
