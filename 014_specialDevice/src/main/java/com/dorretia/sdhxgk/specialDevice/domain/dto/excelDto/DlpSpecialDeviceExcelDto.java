/*
 * Defines the export sheet's columns by header text. DlpSpecialDevice binds the same headers on
 * import, so a downloaded sheet can be filled in and read back. Dates are written as yyyy-MM-dd.
 */
package com.dorretia.sdhxgk.specialDevice.domain.dto.excelDto;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.format.DateTimeFormat;
import lombok.Data;

import java.util.Date;

/**
 * 特种设备导出行 and import template (DlpSpecialDevice reads the same headers back).
 */
@Data
public class DlpSpecialDeviceExcelDto {
    /**
     * Fills the 序号 column, which DlpSpecialDevice has no field for, so an import skips it; as a
     * primitive int it is 0 unless set.
     */
    @ExcelProperty("序号")
    private int size;
    @ExcelProperty("设备编号")
    private String deviceId;
    @ExcelProperty("设备名称")
    private String label;
    @ExcelProperty("特种设备类型")
    private String specialType;
    @ExcelProperty("规格型号")
    private String specModel;
    @ExcelProperty("安装地点")
    private String location;
    @ExcelProperty("使用部门")
    private String useDept;
    @ExcelProperty("负责人")
    private String owner;
    @ExcelProperty("出厂编号")
    private String outManCode;
    @ExcelProperty("出厂日期")
    @DateTimeFormat("yyyy-MM-dd")
    private Date outFactDate;
    @ExcelProperty("安装日期")
    @DateTimeFormat("yyyy-MM-dd")
    private Date instDate;
    @ExcelProperty("检验日期")
    @DateTimeFormat("yyyy-MM-dd")
    private Date checkTime;
    @ExcelProperty("检验周期")
    private String period;
    @ExcelProperty("周期类型")
    private String periodType;
    @ExcelProperty("下次检验日期")
    @DateTimeFormat("yyyy-MM-dd")
    private Date nextCheckTime;
}
