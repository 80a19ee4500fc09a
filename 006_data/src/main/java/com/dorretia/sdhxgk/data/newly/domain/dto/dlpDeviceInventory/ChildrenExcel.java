/*
 * Defines one EasyExcel row of the inventory detail export, with nine columns at indexes 0 to 8.
 * label, nodeCode, specModel and location match BusDeviceCopy field names. panStatus, panMan and
 * panCreattime are not BusDeviceCopy fields.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import java.util.Date;

import lombok.Data;

/**
 * 盘点明细 excel
 */
@Data
@ColumnWidth(15)
public class ChildrenExcel {
    /**
     * A String, so a numeric row number must be converted before it is set.
     */
    @ExcelProperty(value = "序号", index = 0)
    private String id;
    @ExcelProperty(value = "盘点单号", index = 1)
    private String orders;
    @ExcelProperty(value = "设备名称", index = 2)
    private String label;
    @ExcelProperty(value = "设备编码", index = 3)
    private String nodeCode;
    @ExcelProperty(value = "型号", index = 4)
    private String specModel;
    @ExcelProperty(value = "安装地点", index = 5)
    private String location;
    @ExcelProperty(value = "盘点状态", index = 6)
    private String panStatus;
    @ExcelProperty(value = "盘点人", index = 7)
    private String panMan;
    @ExcelProperty(value = "盘点时间", index = 8)
    private Date panCreattime;
}
