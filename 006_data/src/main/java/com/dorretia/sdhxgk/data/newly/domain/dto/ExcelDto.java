/*
 * Describes one spreadsheet row for EasyExcel, used for reading or writing. Each field is bound to
 * a fixed column by its index, from 0 through 15, under the given header text, and every column
 * gets a width of 15. Changing an index moves that column. Lombok's @Data supplies the getters and
 * setters through which the library reads and fills the fields.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

import java.math.BigDecimal;

/**
 * excel模板
 *
 */
@Data
public class ExcelDto {
    /**
     * Because row is a primitive long, an unset value comes out as 0 rather than null, unlike the
     * Long id at index 1.
     */
    @ExcelProperty(value = "序号", index = 0)
    @ColumnWidth(15)
    private long row;
    @ExcelProperty(value = "id号", index = 1)
    @ColumnWidth(15)
    private Long id;
    @ExcelProperty(value = "采购单号", index = 2)
    @ColumnWidth(15)
    private String orders;
    @ExcelProperty(value = "采购主题", index = 3)
    @ColumnWidth(15)
    private String topic;
    @ExcelProperty(value = "采购部门", index = 4)
    @ColumnWidth(15)
    private String dept;
    @ExcelProperty(value = "采购部门名称", index = 5)
    @ColumnWidth(15)
    private String deptName;
    @ExcelProperty(value = "负责人", index = 6)
    @ColumnWidth(15)
    private String curator;
    @ExcelProperty(value = "手机", index = 7)
    @ColumnWidth(15)
    private String phone;
    @ExcelProperty(value = "供应商", index = 8)
    @ColumnWidth(15)
    private String supplier;
    @ExcelProperty(value = "采购设备", index = 9)
    @ColumnWidth(15)
    private String buyDevice;
    @ExcelProperty(value = "设备名称", index = 10)
    @ColumnWidth(15)
    private String deviceName;
    /**
     * Price and total have the entity's BigDecimal type so the property copy fills them; the count
     * is kept as text.
     */
    @ExcelProperty(value = "采购单价", index = 11)
    @ColumnWidth(15)
    private BigDecimal price;
    @ExcelProperty(value = "采购个数", index = 12)
    @ColumnWidth(15)
    private String num;
    @ExcelProperty(value = "总价", index = 13)
    @ColumnWidth(15)
    private BigDecimal countPrice;
    /**
     * The operator is stored as a numeric Long, and its readable name sits in the next column at
     * index 15. A missing value stays null.
     */
    @ExcelProperty(value = "操作人", index = 14)
    @ColumnWidth(15)
    private Long oprationMan;
    @ExcelProperty(value = "操作人名称", index = 15)
    @ColumnWidth(15)
    private String oprationManName;
}
