/*
 * Describes one EasyExcel row for importing or exporting spare types. ExcelProperty gives the
 * header and the zero-based column, and ColumnWidth sets the width.
 */
package com.dorretia.sdhxgk.spare.manage.dto;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

/**
 * 备件类型导入导出行, 属性名与 DlpSpareType 相同.
 */
@Data
public class DlpSpareTypeExcelDto {

    /**
     * Serial column. A primitive int reads as 0 when not set.
     */
    @ExcelProperty(value = "序号", index = 0)
    @ColumnWidth(10)
    private int size;

    @ExcelProperty(value = "类型编码", index = 1)
    @ColumnWidth(25)
    private String code;

    @ExcelProperty(value = "类型名称", index = 2)
    @ColumnWidth(20)
    private String name;

    @ExcelProperty(value = "前缀", index = 3)
    @ColumnWidth(15)
    private String prefix;
}
