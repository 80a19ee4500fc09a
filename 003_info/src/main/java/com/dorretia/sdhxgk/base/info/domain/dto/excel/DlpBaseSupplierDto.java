/*
 * EasyExcel row for supplier import and export: a serial column plus the supplier's code, name,
 * contacts, phone and address under their header texts.
 */
package com.dorretia.sdhxgk.base.info.domain.dto.excel;

import com.alibaba.excel.annotation.ExcelProperty;

import lombok.Data;

/**
 * 供应商导入导出行
 */
@Data
public class DlpBaseSupplierDto {

    @ExcelProperty("序号")
    private Integer size;

    @ExcelProperty("编码")
    private String code;

    @ExcelProperty("名称")
    private String name;

    @ExcelProperty("联系人")
    private String contacts;

    @ExcelProperty("联系电话")
    private String phone;

    @ExcelProperty("地址")
    private String address;
}
