/*
 * Describes one row of an EasyExcel sheet of device fault records. Each field is tied to a column
 * by the header text in its @ExcelProperty. Lombok @Data supplies the getters and setters that
 * EasyExcel uses to move cell values in and out. Every field is a String except the row number,
 * which is an Integer. Several measuring points are kept together as one comma-separated string,
 * which this class does not split.
 */
package com.dorretia.sdhxgk.asset.device.life.dto.excel;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

@Data
public class DlpAlarmIssueExpeDto {

    /**
     * 行号
     */
    @ExcelProperty("行号")
    private Integer size;

    /**
     * 车间编码
     */
    @ExcelProperty("车间编码")
    private String workshopCode;

    /**
     * 车间名称
     */
    @ExcelProperty("车间名称")
    private String workshopName;

    /**
     * 工段编码
     */
    @ExcelProperty("工段编码编号")
    private String sectionCode;

    /**
     * 工段名称
     */
    @ExcelProperty("工段编码名称")
    private String sectionName;

    /**
     * 装置名称
     */
    @ExcelProperty("设备名称")
    private String deviceName;

    /**
     * 装置编码
     */
    @ExcelProperty("设备编码")
    private String deviceCode;

    /**
     * 故障位置
     */
    @ExcelProperty("故障位置")
    private String issueLoca;

    /**
     * 故障描述
     */
    @ExcelProperty("故障描述")
    private String issueDesc;


    /**
     * 故障等级编码
     */
    @ExcelProperty("故障等级编码")
    private String issueLeveCode;

    /**
     * 故障等级名称
     */
    @ExcelProperty("故障等级名称")
    private String issueLeveName;


    /**
     * 故障判据
     */
    @ExcelProperty("故障判据")
    private String issueJudg;

    /**
     * 故障原因
     */
    @ExcelProperty("故障原因")
    private String issueReason;

    /**
     * 处理意见
     */
    @ExcelProperty("处理意见")
    private String handleSugg;

    /**
     * 多个测点(多个测点以逗号分割)
     */
    @ExcelProperty("多个测点(多个测点以逗号分割)")
    private String relaKpis;

    /**
     * 标准值
     */
    @ExcelProperty("标准值")
    private String standVal;


    /**
     * 监控KPI
     */
    @ExcelProperty("监控KPI")
    private String kpi;


}
