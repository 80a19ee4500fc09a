/*
 * Describes one patrol project row for EasyExcel reads and writes, using fixed column indexes 0 to
 * 7 at width 20.
 */
package com.dorretia.sdhxgk.point.inspect.domain.excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

/**
 * 巡检项目导入导出行, 表头同 /template/巡检项目导入模板.xlsx
 */
@Data
@ColumnWidth(20)
public class DlpInspectProjectExcel {
    @ExcelProperty(value = "序号", index = 0)
    private int serialNumber;

    @ExcelProperty(value = "项目编号", index = 1)
    private String code;

    @ExcelProperty(value = "项目名称", index = 2)
    private String name;

    @ExcelProperty(value = "标准", index = 3)
    private String standard;

    @ExcelProperty(value = "单位", index = 4)
    private String unit;

    @ExcelProperty(value = "结果类型", index = 5)
    private String type;

    /**
     * All options share one text cell, and the abnormal options get a separate cell of their own.
     */
    @ExcelProperty(value = "结果选项", index = 6)
    private String resultOption;

    @ExcelProperty(value = "异常选项", index = 7)
    private String abnormalOption;
}
