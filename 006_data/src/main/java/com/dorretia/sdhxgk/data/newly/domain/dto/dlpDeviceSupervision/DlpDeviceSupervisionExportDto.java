/*
 * Defines one EasyExcel row for the supervision export, with five columns at indexes 0 to 4. size
 * is a primitive int in column 0, so an unset value exports as 0. The other four mirror
 * DlpDeviceSupervision fields.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceSupervision;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import java.util.Date;

import lombok.Data;

/**
 * 设备监造 excel
 */
@Data
@ColumnWidth(15)
public class DlpDeviceSupervisionExportDto {
    @ExcelProperty(value = "序号", index = 0)
    private int size;
    @ExcelProperty(value = "单号", index = 1)
    private String orders;
    @ExcelProperty(value = "编号", index = 2)
    private String onlyId;
    @ExcelProperty(value = "创建人", index = 3)
    private String creatName;
    @ExcelProperty(value = "创建时间", index = 4)
    private Date creatTime;
}
