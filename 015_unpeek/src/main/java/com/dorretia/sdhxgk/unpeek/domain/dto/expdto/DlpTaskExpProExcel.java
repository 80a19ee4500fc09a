/*
 * Spreadsheet row for importing and exporting experience records. ListConverter converts the
 * spare-part list, while codes holds spare-part codes as one comma-separated string.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.expdto;

import com.alibaba.excel.annotation.ExcelProperty;
import com.dorretia.sdhxgk.unpeek.conver.ListConverter;

import java.util.List;

import lombok.Data;

/**
 * 保养经验导入导出行
 */
@Data
public class DlpTaskExpProExcel {
    @ExcelProperty("行号")
    private int size;
    @ExcelProperty("编号")
    private String orders;
    @ExcelProperty("设备id")
    private String deviceId;
    @ExcelProperty("状态")
    private String status;
    @ExcelProperty(value = "备件", converter = ListConverter.class)
    private List<String> dlpSpareLedgers;
    @ExcelProperty("备件编码(逗号分隔)")
    private String codes;
}
