/*
 * Defines one EasyExcel row for the allocation export, with five columns at indexes 0 to 4. The
 * allocation test reads the exported file back into this class and checks orders.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import java.util.Date;

import lombok.Data;

/**
 * 设备调拨 excel
 */
@Data
@ColumnWidth(15)
public class AllocationInfoDtoExportDto {
    @ExcelProperty(value = "序号", index = 0)
    private int row;
    @ExcelProperty(value = "调拨单号", index = 1)
    private String orders;
    @ExcelProperty(value = "状态", index = 2)
    private String status;
    @ExcelProperty(value = "申请人", index = 3)
    private String createName;
    @ExcelProperty(value = "创建时间", index = 4)
    private Date createTime;
}
