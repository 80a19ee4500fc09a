/*
 * Defines one EasyExcel row for the retrofit tracking export: five columns at fixed indexes 0 to
 * 4, each 15 wide, with headers taken from the annotations.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import java.util.Date;

import lombok.Data;

/**
 * 装备改造跟踪 excel
 */
@Data
@ColumnWidth(15)
public class ExcelRemodelDto {
    /**
     * row is a primitive int, so a value never set is written as 0 rather than as an empty cell.
     */
    @ExcelProperty(value = "序号", index = 0)
    private int row;
    @ExcelProperty(value = "单号", index = 1)
    private String orders;
    @ExcelProperty(value = "申请人", index = 2)
    private String applicant;
    @ExcelProperty(value = "位置", index = 3)
    private String location;
    @ExcelProperty(value = "创建时间", index = 4)
    private Date creatTime;
}
