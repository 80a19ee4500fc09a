/*
 * Describes one row of a spare-parts ledger spreadsheet for EasyExcel, which maps each field to a
 * column by its fixed index and header text. Every column is 15 characters wide. Columns 7 to 9
 * hold stock limits and totals as Long, and 10 and 11 hold amount and unit price as BigDecimal.
 * The declared field order is not the column order: replaceCycleNum is column 12 and replaceCycle
 * is column 13. The explicit index values decide placement, so keep them unique and contiguous
 * from 0 to 16 when adding columns.
 */
package com.dorretia.sdhxgk.spare.manage.excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates getters, setters, equals, hashCode and toString. Because no field is final, it
 * also generates a public no-argument constructor, which lets EasyExcel create a row object before
 * filling its fields.
 */
@Data
public class DlpSpareLedgerImportExcel {


    /**
     * 前缀
     */
    @ExcelProperty(value = "前缀(如备件前缀可命名为BJTZ,物料前缀可命名为WLTZ)",index = 0)
    @ColumnWidth(15)
    private String prefix;


    /**
     * 编码
     */
    @ExcelProperty(value = "备件编码",index = 1)
    @ColumnWidth(15)
    private String code;

    /**
     * 名称
     */
    @ExcelProperty(value = "备件名称",index = 2)
    @ColumnWidth(15)
    private String name;

    /**
     * 规格型号
     */
    @ExcelProperty(value = "规格型号",index = 3)
    @ColumnWidth(15)
    private String specification;

    /**
     * 类型编码
     */
    @ExcelProperty(value = "备件类型编码",index = 4)
    @ColumnWidth(15)
    private String typeCode;

    /**
     * 类型名称
     */
    @ExcelProperty(value = "备件类型名称",index = 5)
    @ColumnWidth(15)
    private String typeName;




    /**
     * 计量单位
     */
    @ExcelProperty(value = "备件单位",index = 6)
    @ColumnWidth(15)
    private String unit;



    /**
     * 库存上限
     */
    @ExcelProperty(value = "库存上限",index = 7)
    @ColumnWidth(15)
    private Long inventoryUpper;



    /**
     * 库存下限
     */
    @ExcelProperty(value = "库存下限",index = 8)
    @ColumnWidth(15)
    private Long inventoryLower;


    /**
     * 库存总量
     */
    @ExcelProperty(value = "总库存",index = 9)
    @ColumnWidth(15)
    private Long totalInventory;


    /**
     * 库存金额
     */
    @ExcelProperty(value = "库存金额",index = 10)
    @ColumnWidth(15)
    private BigDecimal inventoryAmount;


    /**
     * 单价
     */
    @ExcelProperty(value = "备件单价",index = 11)
    @ColumnWidth(15)
    private BigDecimal sparePrice;


    /**
     * 更换周期单位
     */
    @ExcelProperty(value = "更换周期单位",index = 13)
    @ColumnWidth(15)
    private String replaceCycle;



    /**
     * 更换周期数量
     */
    @ExcelProperty(value = "更换周期数量",index = 12)
    @ColumnWidth(15)
    private Integer replaceCycleNum;


    /**
     * 生产厂商
     */
    @ExcelProperty(value = "生产厂商",index = 14)
    @ColumnWidth(15)
    private String manufacturer;



    /**
     * 备注
     */
    @ExcelProperty(value = "备注",index = 15)
    @ColumnWidth(15)
    private String remark;


    /**
     * 组织机构id
     */
    @ExcelProperty(value = "组织机构id(设备资产树编码多个用英文逗号隔开)",index = 16)
    @ColumnWidth(15)
    private String orgId;



}
