/*
 * Row model for moving maintenance records through spreadsheets with EasyExcel. Each
 * @ExcelProperty value is the header text that a field is written under, and reading matches
 * columns by that text. Headers marked "导入不填写" only label the column; nothing in this class
 * ignores or clears those values on import.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.dlpProMaintenance;

import com.alibaba.excel.annotation.ExcelProperty;

import lombok.Data;

import java.util.Date;

/**
 * The fields do not line up one-to-one with DlpTaskProOnMaintenanceCenter. This class adds
 * deviceId, deviceName, statues, operMan, operManName and the two timestamps, and it has no
 * proMen, proType, isOperation or centerId.
 */
@Data
public class ExportDto {


    /**
     * 序号
     */
    @ExcelProperty("行号")
    private Integer size;
    /**
     * 名称
     */
    @ExcelProperty("名称(导入不填写)")
    private String orders;



    /**
     * 订单名称
     */
    @ExcelProperty("订单名称")
    private String ordersName;

    /**
     * 保养部位
     */
    @ExcelProperty("保养部位")
    private String parts;
    /**
     * 关联的设备id
     */
    @ExcelProperty("关联的设备id")
    private String deviceId;
    /**
     * 设备名称
     */
    @ExcelProperty("设备名称")
    private String deviceName;
    /**
     * 保养级别
     */
    @ExcelProperty("保养级别")
    private String levels;
    /**
     * 状态
     */
    @ExcelProperty("状态 (默认关闭 (0)  开启(1) )")
    private String statues;
    /**
     * 要求
     */
    @ExcelProperty("要求")
    private String requires;
    /**
     * 操作人id
     */
    @ExcelProperty("操作人id(导入不填写)")
    private String operMan;
    /**
     * 操作人姓名
     */
    @ExcelProperty("操作人名称(导入不填写)")
    private String operManName;
    /**
     * 创建时间
     */
    @ExcelProperty("创建时间(导入不填写)")
    private Date createTime;
    /**
     * 更新时间
     */
    @ExcelProperty("更新时间(导入不填写)")
    private Date updateTime;
    /**
     * 备注
     */
    @ExcelProperty("备注")
    private String bak;

}
