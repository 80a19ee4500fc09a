/*
 * EasyExcel row for execution rules: a serial column plus rule name, cron expression and
 * description, each headed by its @ExcelProperty text.
 */
package com.dorretia.sdhxgk.base.info.domain.dto.excel;

import com.alibaba.excel.annotation.ExcelProperty;

import lombok.Data;

/**
 * 执行规则导入导出行
 */
@Data
public class ExecuteRuleExcelDto {

    @ExcelProperty("序号")
    private Integer idSize;

    @ExcelProperty("规则名称")
    private String ruleName;

    @ExcelProperty("cron表达式")
    private String cron;

    @ExcelProperty("规则描述")
    private String ruleDescription;
}
