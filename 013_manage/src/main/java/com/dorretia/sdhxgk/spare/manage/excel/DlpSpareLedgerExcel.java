/*
 * Describes one row of the spare ledger export for EasyExcel. ExcelProperty gives each header and
 * its zero-based column, and ColumnWidth its width. The 18 columns run 0 to 17 in field order
 * without gaps: a serial number, then prefix, code and name, specification, type, unit, stock
 * limits, total stock, amount and price, node ids, and creator and last editor with their times.
 * Changing an index moves that column in every exported file.
 */
package com.dorretia.sdhxgk.spare.manage.excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 备件台账导出行.
 */
@Data
public class DlpSpareLedgerExcel {

    /**
     * Primitive int, so a row left unset shows 0 here.
     */
    @ExcelProperty(value = "序号", index = 0)
    @ColumnWidth(10)
    private int serialNumber;

    @ExcelProperty(value = "前缀", index = 1)
    @ColumnWidth(15)
    private String prefix;

    @ExcelProperty(value = "备件编码", index = 2)
    @ColumnWidth(25)
    private String code;

    @ExcelProperty(value = "备件名称", index = 3)
    @ColumnWidth(15)
    private String name;

    @ExcelProperty(value = "规格型号", index = 4)
    @ColumnWidth(15)
    private String specification;

    @ExcelProperty(value = "备件类型编码", index = 5)
    @ColumnWidth(15)
    private String typeCode;

    @ExcelProperty(value = "备件类型名称", index = 6)
    @ColumnWidth(15)
    private String typeName;

    @ExcelProperty(value = "备件单位", index = 7)
    @ColumnWidth(15)
    private String unit;

    @ExcelProperty(value = "库存上限", index = 8)
    @ColumnWidth(15)
    private Long inventoryUpper;

    @ExcelProperty(value = "库存下限", index = 9)
    @ColumnWidth(15)
    private Long inventoryLower;

    @ExcelProperty(value = "总库存", index = 10)
    @ColumnWidth(15)
    private Long totalInventory;

    @ExcelProperty(value = "库存金额", index = 11)
    @ColumnWidth(15)
    private BigDecimal inventoryAmount;

    @ExcelProperty(value = "备件单价", index = 12)
    @ColumnWidth(15)
    private BigDecimal sparePrice;

    /**
     * Same name and type as DlpSpareLedger.orgId, which can hold several node ids joined by
     * commas.
     */
    @ExcelProperty(value = "组织机构id", index = 13)
    @ColumnWidth(15)
    private String orgId;

    @ExcelProperty(value = "创建人", index = 14)
    @ColumnWidth(15)
    private String createUser;

    @ExcelProperty(value = "创建时间", index = 15)
    @ColumnWidth(20)
    private Date createTime;

    @ExcelProperty(value = "修改人", index = 16)
    @ColumnWidth(15)
    private String updateUser;

    @ExcelProperty(value = "修改时间", index = 17)
    @ColumnWidth(20)
    private Date updateTime;
}
