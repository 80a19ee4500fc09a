/*
 * Defines one EasyExcel row for the device status change export: ten columns at indexes 0 to 9,
 * each 15 wide. size fills column 0 and the record id fills column 1.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import java.util.Date;

import lombok.Data;

/**
 * 设备状态变更 excel
 */
@Data
@ColumnWidth(15)
public class ExcelStatusDto {
    /**
     * size is a String, whereas ExcelRemodelDto and AllocationInfoDtoExportDto use an int row for
     * column 0.
     */
    @ExcelProperty(value = "序号", index = 0)
    private String size;
    /**
     * Integer here while DlpChangeDevStatus.id is Long, so copying the entity's id needs a
     * conversion.
     */
    @ExcelProperty(value = "id号", index = 1)
    private Integer id;
    @ExcelProperty(value = "变更单号", index = 2)
    private String orders;
    @ExcelProperty(value = "变更主题", index = 3)
    private String changeTopic;
    @ExcelProperty(value = "设备名称", index = 4)
    private String deviceName;
    @ExcelProperty(value = "操作人", index = 5)
    private String oprationPerson;
    @ExcelProperty(value = "变更状态", index = 6)
    private String changeStatus;
    @ExcelProperty(value = "工作状态", index = 7)
    private String workStatus;
    @ExcelProperty(value = "描述", index = 8)
    private String description;
    @ExcelProperty(value = "创建时间", index = 9)
    private Date createTime;
}
