/*
 * Describes one row of the put order export for EasyExcel. Columns 0 to 6 run from a serial number
 * through order number, type, related number and review state to creator and creation time.
 * Headers and positions come from ExcelProperty, and widths from ColumnWidth.
 */
package com.dorretia.sdhxgk.spare.manage.excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

import java.util.Date;

/**
 * 入库单导出行.
 */
@Data
public class DlpPutManageExcel {

    @ExcelProperty(value = "序号", index = 0)
    @ColumnWidth(10)
    private int serialNumber;

    @ExcelProperty(value = "入库单号", index = 1)
    @ColumnWidth(25)
    private String oddNumber;

    @ExcelProperty(value = "入库类型", index = 2)
    @ColumnWidth(15)
    private String type;

    /**
     * Holds the order's buyNumber, written under the related-number header.
     */
    @ExcelProperty(value = "关联单号", index = 3)
    @ColumnWidth(25)
    private String buyNumber;

    @ExcelProperty(value = "审核状态", index = 4)
    @ColumnWidth(15)
    private String reviewStatus;

    @ExcelProperty(value = "创建人", index = 5)
    @ColumnWidth(15)
    private String createUser;

    @ExcelProperty(value = "创建时间", index = 6)
    @ColumnWidth(20)
    private Date createTime;
}
