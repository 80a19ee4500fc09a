/*
 * EasyExcel row for store import and export. Each @ExcelProperty text is the column header, and
 * the fields mirror DlpBaseStore plus an idSize serial column.
 */
package com.dorretia.sdhxgk.base.info.domain.dto;

import com.alibaba.excel.annotation.ExcelProperty;

import lombok.Data;

/**
 * 仓库导入导出行
 */
@Data
public class BaseStoreExcelDto {

    @ExcelProperty("序号")
    private Integer idSize;

    @ExcelProperty("ID")
    private Long id;

    @ExcelProperty("编码")
    private String code;

    @ExcelProperty("名称")
    private String name;

    @ExcelProperty("类型(0仓库,1货位)")
    private String type;

    @ExcelProperty("上级ID")
    private Long parentId;

    @ExcelProperty("状态(0启用,1禁用)")
    private String status;
}
