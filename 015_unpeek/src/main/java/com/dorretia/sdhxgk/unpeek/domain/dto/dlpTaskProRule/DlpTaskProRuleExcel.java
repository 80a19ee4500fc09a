/*
 * Spreadsheet row for exporting maintenance levels. Each header comes from the field's
 * ExcelProperty, and size holds the row number.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.dlpTaskProRule;

import com.alibaba.excel.annotation.ExcelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 保养级别导出行
 */
@Data
public class DlpTaskProRuleExcel {
    @ExcelProperty("行号")
    private int size;
    @ExcelProperty("编号")
    private String orders;
    @ExcelProperty("操作人")
    private String opration;
    @ExcelProperty("创建时间")
    private Date creatTime;
    @ExcelProperty("更新时间")
    private Date updateTime;
}
